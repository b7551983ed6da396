// Stand-in for TaCZ's GunData: magazine size, its size for each extended mag level, and damage.
package com.tacz.guns.resource.pojo.data.gun;

public record GunData(int getAmmoAmount, int[] getExtendedMagAmmoAmount, float getDamage) {
}
