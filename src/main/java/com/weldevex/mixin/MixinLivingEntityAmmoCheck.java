/*
 * Makes needCheckAmmo report false when the shooter's main-hand item has infinity active, so the
 * ammo check is skipped for that entity.
 */
package com.weldevex.mixin;

import com.tacz.guns.entity.shooter.LivingEntityAmmoCheck;
import com.weldevex.util.InfinityGunHelper;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = LivingEntityAmmoCheck.class, remap = false)
public class MixinLivingEntityAmmoCheck {

    /**
     * Shadowed so the injection can read the shooter field of the target class.
     */
    @Shadow
    private LivingEntity shooter;

    @Inject(method = "needCheckAmmo", at = @At("HEAD"), cancellable = true)
    private void onNeedCheckAmmo(CallbackInfoReturnable<Boolean> cir) {
        if (this.shooter != null) {
            // Only the main hand is checked; a null shooter keeps the original logic.
            ItemStack mainHand = this.shooter.m_21205_();
            if (InfinityGunHelper.isInfinityActive(mainHand)) {
                // Return false so the ammo check is skipped
                cir.setReturnValue(false);
            }
        }
    }
}
