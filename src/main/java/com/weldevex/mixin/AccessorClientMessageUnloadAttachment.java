/*
 * Mixin accessor exposing the gun slot index and attachment type of a
 * ClientMessageUnloadAttachment, so MixinClientMessageUnloadAttachment can cast the message and
 * read them.
 */
package com.weldevex.mixin;

import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.network.message.ClientMessageUnloadAttachment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = ClientMessageUnloadAttachment.class, remap = false)
public interface AccessorClientMessageUnloadAttachment {
    @Accessor("gunSlotIndex")
    int getGunSlotIndex();

    @Accessor("attachmentType")
    AttachmentType getAttachmentType();
}
