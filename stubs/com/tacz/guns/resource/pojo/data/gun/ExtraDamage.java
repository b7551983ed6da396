// Stand-in for TaCZ's ExtraDamage: a damage at a distance.
package com.tacz.guns.resource.pojo.data.gun;

public class ExtraDamage {
    public record DistanceDamagePair(float getDistance, float getDamage) {
    }
}
