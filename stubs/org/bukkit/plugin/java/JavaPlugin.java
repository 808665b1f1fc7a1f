// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    PluginDescriptionFile pdf = new PluginDescriptionFile();
    File file = new File("plugins/"+pdf.getString("name"), "config.yml");
    FileConfiguration config;

    public PluginDescriptionFile getDescription() { return pdf; }

    public FileConfiguration getConfig() {
	// Unlike Bukkit, the bundled config.yml is not used as defaults when the file exists, so
	// missing keys read null.
	if (config == null) try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml")) {
	    config = new FileConfiguration(in);
	} catch (IOException e) { throw new UncheckedIOException(e); }
	return config;
    }

    public void saveDefaultConfig() {
	file.getParentFile().mkdirs();
	try {
	    if (!file.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
	} catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
}
