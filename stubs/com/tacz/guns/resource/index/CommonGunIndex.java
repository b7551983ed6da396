// Stand-in for TaCZ's CommonGunIndex: the data of a registered gun.
package com.tacz.guns.resource.index;

import com.tacz.guns.resource.pojo.data.gun.GunData;

public record CommonGunIndex(GunData getGunData) {
}
