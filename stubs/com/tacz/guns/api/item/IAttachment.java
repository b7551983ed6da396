// Stand-in for TaCZ's IAttachment: the id and slot type of an attachment stack.
package com.tacz.guns.api.item;

import com.tacz.guns.api.item.attachment.AttachmentType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IAttachment {
    static IAttachment getIAttachmentOrNull(ItemStack stack) { return stack.m_41720_() instanceof IAttachment attachment ? attachment : null; }

    ResourceLocation getAttachmentId(ItemStack attachment);

    AttachmentType getType(ItemStack attachment);
}
