// Stand-in for TaCZ's attachment item: an attachment of one id and slot type.
package com.tacz.guns.item;

import com.tacz.guns.api.item.IAttachment;
import com.tacz.guns.api.item.attachment.AttachmentType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AttachmentItem extends Item implements IAttachment {
    private final ResourceLocation attachmentId;
    private final AttachmentType type;

    public AttachmentItem(ResourceLocation attachmentId, AttachmentType type) {
        super(attachmentId.toString());
        this.attachmentId = attachmentId;
        this.type = type;
    }

    /**
     * Ignores the stack and returns a fixed id, whereas TaCZ reads the id from the stack's data.
     */
    public ResourceLocation getAttachmentId(ItemStack attachment) { return attachmentId; }

    public AttachmentType getType(ItemStack attachment) { return type; }
}
