// Replacement for code.husky.mysql.MySQL (no registry serves it): real JDBC connections.
package code.husky.mysql;

import java.sql.*;
import org.bukkit.plugin.java.JavaPlugin;

public class MySQL {
    String url, user, password;
    Connection c;

    public MySQL(JavaPlugin plugin, String host, String port, String database, String user, String password) {
	url = "jdbc:mysql://"+host+":"+port+"/"+database;
	this.user = user;
	this.password = password;
    }

    public Connection openConnection() throws SQLException, ClassNotFoundException {
	Class.forName("com.mysql.cj.jdbc.Driver");
	return c = DriverManager.getConnection(url, user, password);
    }

    public void closeConnection() throws SQLException { if (c != null) c.close(); }
}
