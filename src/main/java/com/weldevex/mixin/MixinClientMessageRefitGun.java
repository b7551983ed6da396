/*
 * Brackets the refit handler with two injections that manage PREVIOUS_ATTACHMENT_WAS_DISABLING.
 * Before the handler runs, if the stack being fitted is an extended magazine and the gun has
 * infinity, the flag records whether the extended magazine now on the gun is a disabling ammo mod;
 * the dropAllAmmo hook in MixinAbstractGunItem reads and clears it, keeping default dropping when
 * it was set. After the handler returns, the flag is removed.
 */
package com.weldevex.mixin;

import com.tacz.guns.api.item.IAttachment;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.network.message.ClientMessageRefitGun;
import com.weldevex.util.InfinityGunHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts when the player equips/swaps an attachment to check if a disable mod is removed/swapped out.
 */
@Mixin(value = ClientMessageRefitGun.class, remap = false)
public class MixinClientMessageRefitGun {

    @Inject(method = "lambda$handle$0", at = @At("HEAD"))
    private static void onHandleHead(NetworkEvent.Context context, ClientMessageRefitGun message, CallbackInfo ci) {
        // The message is cast to the accessor interface that Mixin applies to
        // ClientMessageRefitGun, giving access to its slot indices.
        AccessorClientMessageRefitGun accessor = (AccessorClientMessageRefitGun) message;
        ServerPlayer sender = context.getSender();
        if (sender != null) {
            ItemStack attachmentStack = sender.m_150109_().m_8020_(accessor.getAttachmentSlotIndex());
            IAttachment iAttachment = IAttachment.getIAttachmentOrNull(attachmentStack);
            // Only extended-magazine refits set the flag; any other attachment type leaves it
            // untouched.
            if (iAttachment != null && iAttachment.getType(attachmentStack) == AttachmentType.EXTENDED_MAG) {
                ItemStack gunStack = sender.m_150109_().m_8020_(accessor.getGunSlotIndex());
                if (InfinityGunHelper.hasInfinityEnchantment(gunStack)) {
                    IGun iGun = IGun.getIGunOrNull(gunStack);
                    if (iGun != null) {
                        ItemStack currentAttachment = iGun.getAttachment(gunStack, AttachmentType.EXTENDED_MAG);
                        boolean wasDisabling = InfinityGunHelper.isDisablingAmmoMod(currentAttachment);
                        InfinityGunHelper.PREVIOUS_ATTACHMENT_WAS_DISABLING.set(wasDisabling);
                    }
                }
            }
        }
    }

    @Inject(method = "lambda$handle$0", at = @At("RETURN"))
    private static void onHandleReturn(NetworkEvent.Context context, ClientMessageRefitGun message, CallbackInfo ci) {
        // Removing the flag here keeps a value set for this message from carrying over to a later
        // dropAllAmmo call.
        InfinityGunHelper.PREVIOUS_ATTACHMENT_WAS_DISABLING.remove();
    }
}
