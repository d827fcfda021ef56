// Stand-in for the Spigot API: snakeyaml parses the file; a missing or unreadable file reads as empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private Object root;

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try (Reader reader = new FileReader(file)) {
            configuration.root = new Yaml().load(reader);
        } catch (IOException e) {
            // A missing file also prints a stack trace here, where Bukkit ignores
            // FileNotFoundException silently.
            e.printStackTrace();
        }
        return configuration;
    }

    public boolean getBoolean(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return Boolean.TRUE.equals(value);
    }
}
