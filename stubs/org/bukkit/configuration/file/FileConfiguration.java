// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
    Object root;

    public FileConfiguration(java.io.InputStream in) { root = new org.yaml.snakeyaml.Yaml().load(in); }

    Object get(String path) {
	Object v = root;
	for (String key : path.split("\\.")) v = v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
	return v;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }
    /**
     * A missing path throws here, whereas Bukkit returns 0.
     */
    public long getLong(String path) { return ((Number) get(path)).longValue(); }
}
