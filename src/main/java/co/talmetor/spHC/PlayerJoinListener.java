/*
 * When a player joins, this reconnects the shared MySQL connection and reads the player's
 * unforgiven bans, newest pardon time first, so the first row is the ban that ends last. If that
 * ban still has time left, the player is kicked with the remaining seconds put into the join
 * message. Otherwise the row is marked forgiven. SQL errors are only logged, so the player stays
 * on.
 */
package co.talmetor.spHC;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener{
    spHC pl;

    public PlayerJoinListener(spHC sphc) {
    pl = sphc;
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) throws ClassNotFoundException, SQLException {
	pl.MySQL.closeConnection();
	try {
	    pl.c = pl.MySQL.openConnection();
	    pl.log.info("[spHC] MySQL reconnected");
	    Statement statement = pl.c.createStatement();
	    PreparedStatement select = pl.c.prepareStatement("SELECT * FROM `"+pl.getConfig().getString("mysql.prefix")+"bans` WHERE playername = ? AND forgiven=0 ORDER BY `pardontime` DESC");
	    select.setString(1, e.getPlayer().getName());
	    ResultSet res = select.executeQuery();
	    res.next();
	    Long pardontime = res.getLong("pardontime");
	    Long timeleft = pardontime - System.currentTimeMillis();
	    // Integer division truncates: 2,500 ms left becomes 2 seconds, while 999 ms becomes 0,
	    // which counts as expired.
	    timeleft = timeleft/1000;
	    if(timeleft>0){
		String joinstring = pl.getConfig().getString("msg.kick.join");
		joinstring=Utils.replace(joinstring, "{TIMELEFT}", timeleft.toString());
		e.getPlayer().kickPlayer(joinstring);
	    }
	    else
		statement.executeUpdate("UPDATE `"+pl.getConfig().getString("mysql.prefix")+"bans` SET `forgiven`=1 WHERE `id`="+res.getInt("id"));
	    
	} catch (SQLException e1) {
	    pl.log.info("[spHC] "+e1.getMessage());
	}
    }
}
