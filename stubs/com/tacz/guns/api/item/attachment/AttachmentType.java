// Stand-in for TaCZ's AttachmentType: the attachment slots.
package com.tacz.guns.api.item.attachment;

public enum AttachmentType {
    SCOPE, EXTENDED_MAG
}
