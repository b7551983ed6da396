// Stand-in for TaCZ's LivingEntityAmmoCheck: whether a shot must find ammo; creative players need none.
package com.tacz.guns.entity.shooter;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class LivingEntityAmmoCheck {
    private LivingEntity shooter;

    public LivingEntityAmmoCheck(LivingEntity shooter) { this.shooter = shooter; }
    public boolean needCheckAmmo() { return !(shooter instanceof Player player && player.m_7500_()); }
}
