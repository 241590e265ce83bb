// Stand-in for Bukkit's JavaPlugin, not the real API: a plug-in with its server and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private Server server;
    private String name;
    private FileConfiguration config;

    // Called by the server before onEnable
    public void init(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    private File getConfigFile() {
        return new File("plugins" + File.separator + name, "config.yml");
    }

    /**
     * No defaults from the jar's config.yml are attached here, so a key missing from the file
     * reads as absent, while Bukkit falls back to those defaults.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(getConfigFile());
        }
        return config;
    }

    // Copies the jar's config.yml to plugins/<name>/ when it is missing there
    public void saveDefaultConfig() {
        File file = getConfigFile();
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
