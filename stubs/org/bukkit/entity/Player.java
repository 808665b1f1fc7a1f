// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.net.InetSocketAddress;

public class Player {
    String name, ip;
    public String kicked;

    public Player(String name, String ip) { this.name = name; this.ip = ip; }
    public String getName() { return name; }
    public String getPlayerListName() { return name; }
    public InetSocketAddress getAddress() { return new InetSocketAddress(ip, 25565); }
    /**
     * Only records and prints; Bukkit disconnects the player.
     */
    public void kickPlayer(String msg) { System.out.println(name+" was kicked: "+(kicked = msg)); }
}
