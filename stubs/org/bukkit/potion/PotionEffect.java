// Stand-in for Bukkit's PotionEffect, not the real API.
package org.bukkit.potion;

/**
 * Holds a potion effect's type, duration and amplifier; its toString format differs from Bukkit's.
 */
public class PotionEffect {

    private final PotionEffectType type;
    private final int duration, amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() {
        return type + " for " + duration + " ticks, amplifier " + amplifier;
    }
}
