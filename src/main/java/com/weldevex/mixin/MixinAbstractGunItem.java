package com.weldevex.mixin;

import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.gun.AbstractGunItem;
import com.weldevex.util.InfinityGunHelper;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces dropping the ammo of an infinity gun with emptying it, unless the previous attachment was disabling.
 */
@Mixin(value = AbstractGunItem.class, remap = false)
public abstract class MixinAbstractGunItem {

    @Inject(method = "dropAllAmmo", at = @At("HEAD"), cancellable = true)
    private void onDropAllAmmo(Player player, ItemStack gunStack, CallbackInfo ci) {
        if (InfinityGunHelper.hasInfinityEnchantment(gunStack)) {
            // Creative players keep the default behaviour
            if (player != null && player.m_7500_()) {
                return;
            }

            // Read and cleared together, so one signal affects at most one dropAllAmmo call.
            boolean wasDisabling = InfinityGunHelper.PREVIOUS_ATTACHMENT_WAS_DISABLING.get();
            InfinityGunHelper.PREVIOUS_ATTACHMENT_WAS_DISABLING.set(false);
            
            if (wasDisabling) {
                // Previous attachment was disabling, so consume the signal and keep the default behaviour
                return;
            }

            // Empty the gun instead of dropping its ammo
            IGun iGun = IGun.getIGunOrNull(gunStack);
            if (iGun != null) {
                // Both the magazine count and the chambered round are cleared, so nothing is left
                // to drop.
                iGun.setCurrentAmmoCount(gunStack, 0);
                iGun.setBulletInBarrel(gunStack, false);
            }
            // Cancelling skips the original drop even when the stack is not an IGun.
            ci.cancel();
        }
    }
}
