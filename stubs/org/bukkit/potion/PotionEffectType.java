// Stand-in for Bukkit's PotionEffectType, not the real API: the effects the plug-in uses.
package org.bukkit.potion;

public enum PotionEffectType {
    BLINDNESS, CONFUSION
}
