// Stand-in for Bukkit's FileConfiguration, not the real API: the top-level keys of a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    protected final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String path) {
        return values.containsKey(path);
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    /**
     * Only a stored Boolean true gives true, and there is no default to fall back on, where Bukkit
     * would use a default set from the jar.
     */
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    // null removes the key
    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.write(file.toPath(), new Yaml(options).dump(values).getBytes(StandardCharsets.UTF_8));
    }
}
