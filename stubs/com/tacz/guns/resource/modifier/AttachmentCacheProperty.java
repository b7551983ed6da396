// Stand-in for TaCZ's AttachmentCacheProperty: a gun's properties with its attachments.
package com.tacz.guns.resource.modifier;

import java.util.HashMap;
import java.util.Map;

public class AttachmentCacheProperty {
    private final Map<String, Object> cache = new HashMap<>();

    public Object getCache(String property) { return cache.get(property); }
    public void setCache(String property, Object value) { cache.put(property, value); }
}
