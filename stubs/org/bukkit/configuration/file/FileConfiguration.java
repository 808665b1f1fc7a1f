// Stand-in for Bukkit's FileConfiguration: YAML, read by dotted paths.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

public class FileConfiguration {
    Object root;

    public FileConfiguration(InputStream in) { root = new org.yaml.snakeyaml.Yaml().load(in); }

    Object get(String path) {
	Object v = root;
	for (String key : path.split("\\.")) v = v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
	return v;
    }

    public String getString(String path) { return get(path) == null ? null : get(path).toString(); }

    public long getLong(String path) { return get(path) instanceof Number n ? n.longValue() : 0; }
}
