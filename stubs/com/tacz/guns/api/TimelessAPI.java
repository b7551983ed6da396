// Stand-in for TaCZ's TimelessAPI: the gun and attachment indexes that the host registers.
package com.tacz.guns.api;

import com.tacz.guns.resource.index.CommonAttachmentIndex;
import com.tacz.guns.resource.index.CommonGunIndex;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class TimelessAPI {
    /**
     * Filled by hand here, while TaCZ's TimelessAPI looks guns and attachments up in its loaded
     * gun packs.
     */
    public static final Map<ResourceLocation, CommonGunIndex> GUNS = new HashMap<>();
    public static final Map<ResourceLocation, CommonAttachmentIndex> ATTACHMENTS = new HashMap<>();

    public static Optional<CommonGunIndex> getCommonGunIndex(ResourceLocation gunId) { return Optional.ofNullable(GUNS.get(gunId)); }
    public static Optional<CommonAttachmentIndex> getCommonAttachmentIndex(ResourceLocation attachmentId) { return Optional.ofNullable(ATTACHMENTS.get(attachmentId)); }
}
