/*
 * When a player dies, this reopens the plugin's shared MySQL connection, stores a timed ban row
 * for the player's name and IP in the prefixed bans table, and then kicks the player.
 */
package co.talmetor.spHC;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener{
    spHC pl;

    public DeathListener(spHC sphc) {
    pl = sphc;
    }
    
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) throws SQLException, ClassNotFoundException{
	// The old connection is closed before a new one is opened, and the new one is stored in pl.c
	// so the join listener uses it too.
	pl.MySQL.closeConnection();
	pl.c = pl.MySQL.openConnection();
	Player player = e.getEntity();
	Long bantime = System.currentTimeMillis();
	String ip = e.getEntity().getAddress().getAddress().getHostAddress();
	PreparedStatement ps = pl.c.prepareStatement("INSERT INTO `"+pl.getConfig().getString("mysql.prefix")+"bans` VALUES (0, ?, ?, ?, ?,0);");
	ps.setString(1,e.getEntity().getName());
	ps.setLong(2,bantime);
	// The pardon time is in milliseconds and bantime is in seconds; for example, with bantime 3600
	// a death at time t gives t + 3,600,000.
	ps.setLong(3,bantime+(pl.getConfig().getLong("bantime")*1000));
	ps.setString(4,ip);
	ps.executeUpdate();
                
	player.kickPlayer(pl.getConfig().getString("kick.death"));
    }      
}
