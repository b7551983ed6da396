// Stand-in for TaCZ's AttachmentData: an attachment's extended mag level and its modifiers.
package com.tacz.guns.resource.pojo.data.attachment;

import com.tacz.guns.api.modifier.JsonProperty;

import java.util.Map;

public record AttachmentData(int getExtendedMagLevel, Map<String, JsonProperty<?>> getModifier) {
}
