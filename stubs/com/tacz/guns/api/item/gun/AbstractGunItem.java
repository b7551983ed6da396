// Stand-in for TaCZ's AbstractGunItem: unloading hands the rounds in the gun back to the player as ammo.
package com.tacz.guns.api.item.gun;

import com.tacz.guns.api.item.IGun;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractGunItem extends Item implements IGun {
    public static final Item AMMO = new Item("Ammo");

    protected AbstractGunItem(String name) { super(name); }

    public void dropAllAmmo(Player player, ItemStack gunStack) {
        int rounds = getCurrentAmmoCount(gunStack) + (hasBulletInBarrel(gunStack) ? 1 : 0);
        setCurrentAmmoCount(gunStack, 0);
        setBulletInBarrel(gunStack, false);
        if (rounds > 0) player.m_150109_().m_36054_(new ItemStack(AMMO, rounds));
    }
}
