// Stand-in for TaCZ's JsonProperty: one modifier value of an attachment.
package com.tacz.guns.api.modifier;

public record JsonProperty<T>(T getValue) {
}
