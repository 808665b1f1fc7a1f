/*
 * This is the plugin entry point. It holds the logger, the config-driven MySQL helper and the
 * connection, which both listeners reach through their pl field. On enable it writes the default
 * config, registers the death and join listeners, and opens the connection, and it disables itself
 * if the SQL connect fails. The sphc command prints a banner when it has no arguments.
 */
package co.talmetor.spHC;

import code.husky.mysql.MySQL;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class spHC extends JavaPlugin{
    
    public Logger log = Logger.getLogger("Minecraft");
    public PluginDescriptionFile pdf = this.getDescription();
    public PluginManager pm = Bukkit.getPluginManager();
    public spHC plugin = this;
    /**
     * This is built while the fields are set up, so the config values are read before onEnable
     * calls saveDefaultConfig.
     */
    MySQL MySQL = new MySQL(plugin, getConfig().getString("mysql.host"), getConfig().getString("mysql.port"), getConfig().getString("mysql.database"), getConfig().getString("mysql.username"), getConfig().getString("mysql.password"));
    /**
     * This is reassigned by onEnable and by each listener's reconnect.
     */
    public Connection c = null;
    public Statement statement;
        
    @Override
    public void onEnable(){
	this.saveDefaultConfig();
	pm.registerEvents(new DeathListener(this), this);
	pm.registerEvents(new PlayerJoinListener(this), this);
	
	try {
	    c = MySQL.openConnection();
	    log.info("[spHC] Connected to MySQL database");
	    statement = c.createStatement();
       } catch (SQLException e) {
	    log.info("[spHC] MySQL connection failed.");
	    log.info("[spHC] "+e.getMessage());
	    pm.disablePlugin(plugin);
       } catch (ClassNotFoundException e) {
	    // A missing driver class is only logged, and the plugin stays enabled.
	    log.info("[spHC] MySQL class not found.");
       }
	
	log.info("[spHC] v"+pdf.getVersion()+" Enabled");
		
      }

    @Override
    public void onDisable(){
      log.info("[spHC] Disabled");      
    }
	
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
	if(cmd.getName().equalsIgnoreCase("sphc"))
	{
		if(args.length>0)
		{
		    // The pardon subcommand only echoes the word back; any other argument returns true
		    // with no output.
		    if(args[0].equalsIgnoreCase("pardon")){
			sender.sendMessage("pardon");
		    }
		}
		else
		{
			sender.sendMessage(Utils.fixColors("&8&l==============[&c*&8&l] &6sp&cHC &8&l[&c*&8&l]=============="));
			sender.sendMessage(Utils.fixColors("Staraprochownia HardCore"));
			sender.sendMessage(Utils.fixColors("&8&l==============[&c*&8&l] &6sp&cHC &8&l[&c*&8&l]=============="));
        }
        
		return true;
    }
		// Returning false lets Bukkit show the usage text for commands other than sphc.
		return false;
	}
}
