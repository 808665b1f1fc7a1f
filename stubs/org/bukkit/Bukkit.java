// Stand-in for Bukkit, and the server's console (see README).
package org.bukkit;

import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
    static PluginManager pm = new PluginManager();

    public static PluginManager getPluginManager() { return pm; }

    /**
     * Not part of Bukkit: loads the plug-in, then feeds console lines as join/death events or its
     * commands.
     */
    public static void main(String[] args) throws Exception {
	JavaPlugin pl = pm.load();
	for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
	    String[] w = in.nextLine().trim().split(" +");
	    if (w.length > 1 && w[0].matches("join|death")) {
		Player p = new Player(w[1], w.length > 2 ? w[2] : "127.0.0.1");
		pm.callEvent(w[0].equals("join") ? new PlayerJoinEvent(p) : new PlayerDeathEvent(p));
	    }
	    else if (!w[0].isEmpty() && !pl.onCommand(System.out::println, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length)))
		System.out.println("Unknown command: "+w[0]);
	}
	pm.disablePlugin(pl);
    }
}
