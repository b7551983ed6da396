// Stand-in for TaCZ's GunReloadEvent: a reload about to start, which a listener may cancel.
package com.tacz.guns.api.event.common;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class GunReloadEvent extends Event {
    private final ItemStack gunItemStack;

    public GunReloadEvent(ItemStack gunItemStack) { this.gunItemStack = gunItemStack; }
    public ItemStack getGunItemStack() { return gunItemStack; }
}
