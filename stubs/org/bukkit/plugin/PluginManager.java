// Stand-in for Bukkit's PluginManager, with the server's loading of the plug-in.
package org.bukkit.plugin;

import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    Map<JavaPlugin, List<Listener>> enabled = new HashMap<>();

    public JavaPlugin load() throws Exception {
	JavaPlugin pl = (JavaPlugin) Class.forName(new PluginDescriptionFile().getString("main")).getConstructor().newInstance();
	enabled.put(pl, new ArrayList<>());
	pl.onEnable();
	return pl;
    }

    public void registerEvents(Listener l, JavaPlugin pl) { enabled.get(pl).add(l); }
    public void disablePlugin(JavaPlugin pl) { if (enabled.remove(pl) != null) pl.onDisable(); }

    public void callEvent(Object e) {
	// Unlike Bukkit, handlers are found by reflection on every call and ignore priority order.
	for (List<Listener> ls : enabled.values())
	    for (Listener l : ls)
		for (var m : l.getClass().getMethods())
		    if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(e))
			try { m.invoke(l, e); } catch (Exception x) { x.getCause().printStackTrace(); }
    }
}
