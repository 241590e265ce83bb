// Stand-in for Bukkit's Player, not the real API: what the plug-in does to a player prints with its name.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements Entity {

    private final String name;
    private final InetSocketAddress address;
    private Location location = new Location(0, 64, 0, 0, 0);

    public Player(String name, InetSocketAddress address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /**
     * Location, volume and pitch are ignored here, where Bukkit plays the sound at that spot with
     * that volume and pitch.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(name + " hears " + sound);
    }

    public void addPotionEffect(PotionEffect effect) {
        System.out.println(name + " gets " + effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        System.out.println(name + " loses " + type);
    }
}
