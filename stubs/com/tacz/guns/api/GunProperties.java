// Stand-in for TaCZ's GunProperties: the cache key of a gun's damage.
package com.tacz.guns.api;

public class GunProperties {
    public static final String DAMAGE = "damage";
}
