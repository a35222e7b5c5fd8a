/*
 * Connects DatabaseConnection to a real database through settings.yml, with each setting taken
 * from an environment variable when one is set. The right password must give an open connection to
 * the configured base, which disconnect then closes. A wrong password must leave getConnection
 * null without connect throwing, and disconnect must then return normally.
 */
package me.syreza.api.database;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.ResultSet;
import java.sql.Statement;

import me.syreza.api.TestServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Needs the local MariaDB that .ci/run starts; DB_HOST, DB_BASE, DB_USER and DB_PASSWORD point at another.
 */
class DatabaseConnectionTest {

    private static String env(String name, String fallback) {
        String value = System.getenv(name);
        return value == null ? fallback : value;
    }

    private static void settings(String password) throws Exception {
        // Single quotes make YAML read each value as a string. The password argument ignores the
        // environment so that the failing case can force a wrong value.
        TestServer.write("settings.yml", "database:\n  host: '" + env("DB_HOST", "localhost:3306") + "'\n  base: '"
                + env("DB_BASE", "syreza_test") + "'\n  userName: '" + env("DB_USER", "syreza") + "'\n  password: '" + password + "'\n");
    }

    @BeforeAll
    static void boot() throws Exception {
        TestServer.boot();
    }

    @Test
    void connectsWithTheSettingsAndDisconnects() throws Exception {
        settings(env("DB_PASSWORD", "syreza"));
        DatabaseConnection database = new DatabaseConnection();
        database.connect();
        try (Statement statement = database.getConnection().createStatement();
             ResultSet result = statement.executeQuery("SELECT DATABASE()")) {
            assertTrue(result.next());
            assertEquals(env("DB_BASE", "syreza_test"), result.getString(1));
        }
        database.disconnect();
        assertTrue(database.getConnection().isClosed());
    }

    @Test
    void wrongPasswordLeavesNoConnection() throws Exception {
        settings("wrong");
        DatabaseConnection database = new DatabaseConnection();
        database.connect();
        assertNull(database.getConnection());
        database.disconnect();
    }
}
