// Stand-in for Bukkit's YamlConfiguration, not the real API: reads a YAML file with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    // A missing file loads empty
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (InputStream in = Files.newInputStream(file.toPath())) {
                Map<String, Object> loaded = new Yaml().load(in);
                if (loaded != null) {
                    config.values.putAll(loaded);
                }
            } catch (IOException e) {
                System.out.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }
}
