// Stand-in for Minecraft's LivingEntity: the item in its main hand.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public class LivingEntity {
    public ItemStack mainHand = ItemStack.EMPTY;

    public ItemStack m_21205_() { return mainHand; }
}
