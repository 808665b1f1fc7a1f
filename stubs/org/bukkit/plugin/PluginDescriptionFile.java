// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

/**
 * This stub loads /plugin.yml from the classpath itself, whereas Bukkit's class is built from a
 * given stream or reader.
 */
public class PluginDescriptionFile extends org.bukkit.configuration.file.FileConfiguration {
    public PluginDescriptionFile() { super(PluginDescriptionFile.class.getResourceAsStream("/plugin.yml")); }
    public String getVersion() { return getString("version"); }
}
