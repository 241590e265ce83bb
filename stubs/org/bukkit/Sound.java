// Stand-in for Bukkit's Sound, not the real API: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
    SUCCESSFUL_HIT, ANVIL_BREAK
}
