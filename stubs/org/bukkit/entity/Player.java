// Stand-in for Bukkit's Player: a kick is printed and kept.
package org.bukkit.entity;

import java.net.InetSocketAddress;

public class Player {
    String name;
    InetSocketAddress address;
    public String kicked;

    public Player(String name, String ip) { this.name = name; address = new InetSocketAddress(ip, 25565); }

    public String getName() { return name; }

    public String getPlayerListName() { return name; }

    public InetSocketAddress getAddress() { return address; }

    public void kickPlayer(String msg) { System.out.println(name+" was kicked: "+(kicked = msg)); }
}
