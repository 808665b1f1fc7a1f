/*
 * Drives the spHC plug-in through the stub server against the sphc_bans table: each test loads a
 * fresh instance and empties the table, fires fake join or death events or commands, then checks
 * kick messages, replies and rows read back with sql.
 */
package co.talmetor.spHC;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.sql.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.*;

public class spHCTest {
    spHC pl;

    @Before
    public void enable() throws Exception {
	pl = (spHC) Bukkit.getPluginManager().load();
	// Must follow the load, since sql uses the new instance's pl.c.
	sql("DELETE FROM sphc_bans");
    }

    @After
    public void disable() {
	pl.pm.disablePlugin(pl);
    }

    String sql(String query) throws SQLException {
	Statement st = pl.c.createStatement();
	// Gives the first column of the first row, or null for an update or an empty result.
	return st.execute(query) && st.getResultSet().next() ? st.getResultSet().getString(1) : null;
    }

    String event(boolean join, String name) {
	// The list name '~'+name differs from getName, so storing the list name would fail the
	// playername check.
	Player player = new Player(name, "127.0.0.1") { public String getPlayerListName() { return "~" + name; } };
	pl.pm.callEvent(join ? new PlayerJoinEvent(player) : new PlayerDeathEvent(player));
	// Null when the plug-in did not kick.
	return player.kicked;
    }

    @Test
    public void deathBansAndKicks() throws Exception {
	assertEquals(pl.getConfig().getString("kick.death"), event(false, "Steve"));
	// One row: a 3600000 ms (one hour) ban, the stub's IP, forgiven 0, and bantime within 5000 ms
	// of now.
	assertEquals("Steve 3600000 127.0.0.1 0 1", sql("SELECT GROUP_CONCAT(playername, ' ', pardontime-bantime, ' ', ip, ' ', forgiven, ' ', ABS(UNIX_TIMESTAMP(NOW(3))*1000-bantime) < 5000) FROM sphc_bans"));
	assertNotNull(event(true, "Steve"));
    }

    @Test
    public void joinKicksWhileBannedAndForgivesServedBan() throws Exception {
	// The fourth value of Alex's second row lies about 90.9 s ahead, which is expected as 90 whole
	// seconds in {TIMELEFT}.
	sql("INSERT INTO sphc_bans VALUES (0, 'Alex', 0, 0, '', 0), (0, 'Alex', 0, UNIX_TIMESTAMP(NOW(3))*1000+90900, '', 0), (0, 'Herobrine', 0, 0, '', 0)");
	assertEquals(pl.getConfig().getString("msg.kick.join").replace("{TIMELEFT}", "90"), event(true, "Alex"));
	assertNull(event(true, "Herobrine"));
	assertNull(event(true, "Notch"));
	// In insert order, Alex's rows stay 0 and Herobrine's ended ban becomes 1.
	assertEquals("001", sql("SELECT GROUP_CONCAT(forgiven ORDER BY id SEPARATOR '') FROM sphc_bans"));
    }

    @Test
    public void sphcShowsBannerAndPardonAnswers() {
	List<String> said = new ArrayList<>();
	assertTrue(pl.onCommand(said::add, new Command("sphc"), "sphc", new String[0]));
	assertTrue(pl.onCommand(said::add, new Command("sphc"), "sphc", new String[] {"pardon"}));
	assertFalse(pl.onCommand(said::add, new Command("spawn"), "spawn", new String[0]));
	String line = "§8§l==============[§c*§8§l] §6sp§cHC §8§l[§c*§8§l]==============";
	assertEquals(Arrays.asList(line, "Staraprochownia HardCore", line, "pardon"), said);
    }

    @Test
    public void startWritesConfigAndFailedConnectionDisables() throws Exception {
	List<String> log = new ArrayList<>();
	pl.log.addHandler(new StreamHandler() { public void publish(LogRecord r) { log.add(r.getMessage()); } });
	// The @After call then does nothing, since the stub skips plug-ins that are no longer enabled.
	pl.pm.disablePlugin(pl);
	Path config = Paths.get("plugins/spHC/config.yml");
	byte[] kept = Files.readAllBytes(config);
	try {
	    Files.delete(config);
	    // This load must rewrite the deleted config, since the next step reads it back.
	    pl.pm.disablePlugin(pl.pm.load());
	    // Port 3306 becomes 1, so the next start cannot connect.
	    Files.write(config, new String(Files.readAllBytes(config)).replace("3306", "1").getBytes());
	    pl.pm.load();
	} finally {
	    Files.write(config, kept);
	}
	assertEquals("[spHC] Disabled", log.get(6));
	assertNull(event(false, "Steve"));
	assertEquals("0", sql("SELECT COUNT(*) FROM sphc_bans"));
    }
}
