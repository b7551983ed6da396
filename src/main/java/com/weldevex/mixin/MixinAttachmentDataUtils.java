/*
 * Scales the value returned by getDamageWithAttachment by INFINITY_DAMAGE_MULTIPLIER whenever
 * infinity is active on the gun, leaving the damage of other guns untouched.
 */
package com.weldevex.mixin;

import com.tacz.guns.resource.pojo.data.gun.GunData;
import com.tacz.guns.util.AttachmentDataUtils;
import com.weldevex.util.InfinityGunHelper;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AttachmentDataUtils.class, remap = false)
public class MixinAttachmentDataUtils {

    /**
     * Reduces the damage with attachments by 25% for infinity guns.
     */
    @Inject(method = "getDamageWithAttachment", at = @At("RETURN"), cancellable = true)
    private static void onGetDamageWithAttachment(ItemStack gun, GunData gunData, CallbackInfoReturnable<Double> cir) {
        if (InfinityGunHelper.isInfinityActive(gun)) {
            // Injecting at RETURN lets the original calculation finish first, so this scales the
            // final result: a returned 10.0 becomes 10.0 × INFINITY_DAMAGE_MULTIPLIER.
            double original = cir.getReturnValue();
            cir.setReturnValue(original * InfinityGunHelper.INFINITY_DAMAGE_MULTIPLIER);
        }
    }
}
