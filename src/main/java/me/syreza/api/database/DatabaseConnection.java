/*
 * Holds one JDBC connection to a MySQL database, with host, database name, user name and password
 * read from settings.yml through ConfigUtils when the object is created. connect() opens it,
 * getConnection() hands it out and disconnect() closes it; until connect() succeeds,
 * getConnection() returns null.
 */
package me.syreza.api.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;

import me.syreza.api.JavaMain;
import me.syreza.api.utils.ConfigUtils;

import org.bukkit.Bukkit;

public class DatabaseConnection {
  private Connection connection;
  private String url = "jdbc:mysql://" + ConfigUtils.getString(JavaMain.getInstance(), "settings.yml", "database.host") + "/" + ConfigUtils.getString(JavaMain.getInstance(), "settings.yml", "database.base");
  private String username =  ConfigUtils.getString(JavaMain.getInstance(), "settings.yml", "database.userName");
  private String password = ConfigUtils.getString(JavaMain.getInstance(), "settings.yml", "database.password");

  public void connect() {
    try {
      // If this fails the error is only logged, with its exception, and the connection stays null,
      // so getConnection() can return null.
      connection = DriverManager.getConnection(url, username, password);
    } catch (SQLException e) {
      Bukkit.getLogger().log(Level.INFO, "§c§o[MySQL] Не удалось подключиться к базе данных.", e);
    }
  }

  /**
   * The field is never reset, so after disconnect getConnection() still returns the old connection
   * object.
   */
  public void disconnect() {
    try {
      if (connection != null) {
        connection.close();
      }
    } catch (SQLException e) {
      Bukkit.getLogger().info("§c§o[MySQL] Не удалось разорвать соендение с базой данных.");
    }
  }

  public Connection getConnection() {
    return connection;
  }
}
