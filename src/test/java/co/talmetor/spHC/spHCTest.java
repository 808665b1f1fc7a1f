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
	sql("DELETE FROM sphc_bans");
    }

    @After
    public void disable() {
	pl.pm.disablePlugin(pl);
    }

    ResultSet sql(String sql, Object... values) throws SQLException {
	PreparedStatement ps = pl.c.prepareStatement(sql);
	for (int i = 0; i < values.length; i++)
	    ps.setObject(i+1, values[i]);
	return ps.execute() ? ps.getResultSet() : null;
    }

    String event(boolean join, String name) {
	Player player = new Player(name, "127.0.0.1");
	pl.pm.callEvent(join ? new PlayerJoinEvent(player) : new PlayerDeathEvent(player));
	return player.kicked;
    }

    @Test
    public void deathBansAndKicks() throws Exception {
	assertEquals("You died and are banned.", event(false, "Steve"));
	ResultSet res = sql("SELECT CONCAT_WS(' ', playername, pardontime-bantime, ip, forgiven), bantime FROM sphc_bans");
	assertTrue(res.next());
	assertEquals("Steve 3600000 "+new Player("", "127.0.0.1").getAddress().getHostName()+" 0", res.getString(1));
	assertEquals(System.currentTimeMillis(), res.getLong(2), 5000);
	assertFalse(res.next());
    }

    @Test
    public void joinKicksWhileBannedAndForgivesServedBan() throws Exception {
	long now = System.currentTimeMillis();
	// Alex: a served ban and one with 90.9 s left; Herobrine: a served ban.
	sql("INSERT INTO sphc_bans VALUES (0, ?, 0, ?, '', 0), (0, ?, 0, ?, '', 0), (0, ?, 0, ?, '', 0)", "Alex", now-1000, "Alex", now+90900, "Herobrine", now-1000);
	assertEquals("You are banned for 90 more seconds.", event(true, "Alex"));
	assertNull(event(true, "Herobrine"));
	assertNull(event(true, "Notch"));
	ResultSet res = sql("SELECT GROUP_CONCAT(forgiven ORDER BY id SEPARATOR '') FROM sphc_bans");
	res.next();
	assertEquals("001", res.getString(1));
    }

    @Test
    public void sphcShowsBannerAndPardonAnswers() {
	List<String> said = new ArrayList<>();
	Command sphc = new Command("sphc");
	assertTrue(pl.onCommand(said::add, sphc, "sphc", new String[0]));
	assertTrue(pl.onCommand(said::add, sphc, "sphc", new String[] {"pardon"}));
	assertFalse(pl.onCommand(said::add, new Command("spawn"), "spawn", new String[0]));
	String line = "§8§l==============[§c*§8§l] §6sp§cHC §8§l[§c*§8§l]==============";
	assertEquals(Arrays.asList(line, "Staraprochownia HardCore", line, "pardon"), said);
    }

    @Test
    public void startWritesConfigAndFailedConnectionDisables() throws Exception {
	pl.pm.disablePlugin(pl);
	List<String> log = new ArrayList<>();
	pl.log.addHandler(new StreamHandler() { public void publish(LogRecord r) { log.add(r.getMessage()); } });
	Path config = Paths.get("plugins/spHC/config.yml");
	byte[] kept = Files.readAllBytes(config);
	try {
	    Files.delete(config);
	    pl.pm.disablePlugin(pl.pm.load());
	    assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(config));
	    Files.write(config, new String(kept).replaceAll("port: .*", "port: 1").getBytes());
	    pl.pm.load();
	} finally {
	    Files.write(config, kept);
	}
	assertEquals(Arrays.asList("[spHC] Connected to MySQL database", "[spHC] MySQL connection failed.", "[spHC] Disabled"), Arrays.asList(log.get(0), log.get(3), log.get(5)));
	assertNull(event(false, "Steve"));
	assertFalse(sql("SELECT * FROM sphc_bans").next());
    }
}
