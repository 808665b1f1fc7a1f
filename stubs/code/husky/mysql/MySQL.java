// Replacement for code.husky.mysql.MySQL, which no registry serves.
package code.husky.mysql;

import java.sql.*;

public class MySQL {
    String url, user, password;
    Connection c;

    public MySQL(org.bukkit.plugin.java.JavaPlugin plugin, String host, String port, String database, String user, String password) {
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
