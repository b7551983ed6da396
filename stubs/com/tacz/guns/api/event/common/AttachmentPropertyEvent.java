// Stand-in for TaCZ's AttachmentPropertyEvent: a gun and its property cache.
package com.tacz.guns.api.event.common;

import com.tacz.guns.resource.modifier.AttachmentCacheProperty;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class AttachmentPropertyEvent extends Event {
    private final ItemStack gunItem;
    private final AttachmentCacheProperty cacheProperty;

    public AttachmentPropertyEvent(ItemStack gunItem, AttachmentCacheProperty cacheProperty) {
        this.gunItem = gunItem;
        this.cacheProperty = cacheProperty;
    }

    public ItemStack getGunItem() { return gunItem; }
    public AttachmentCacheProperty getCacheProperty() { return cacheProperty; }
}
