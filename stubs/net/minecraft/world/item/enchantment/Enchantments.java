// Stand-in for Minecraft's Enchantments: Infinity.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44952_ = new Enchantment();
}
