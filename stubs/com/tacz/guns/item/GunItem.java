// Stand-in for TaCZ's gun item: a gun of one gun id.
package com.tacz.guns.item;

import com.tacz.guns.api.item.gun.AbstractGunItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GunItem extends AbstractGunItem {
    private final ResourceLocation gunId;

    public GunItem(ResourceLocation gunId) {
        super(gunId.toString());
        this.gunId = gunId;
    }

    public ResourceLocation getGunId(ItemStack gun) { return gunId; }
}
