/*
 * Checks MessageUtils against a texts.yml written at boot: lookup by key or by file and path, &
 * and &# colour codes, and {placeholders} filled from name–value pairs.
 */
package me.syreza.api.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import me.syreza.api.TestServer;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MessageUtilsTest {
    private static Server server;

    @BeforeAll
    static void boot() throws Exception {
        server = TestServer.boot();
        TestServer.write("texts.yml", "greet: '&aHi {name}, {coins} coins &#FF0000red'\n");
    }

    @Test
    void messagesComeFromTheFilesColouredWithPlaceholdersFilled() {
        Player player = server.addPlayer("Steve");
        MessageUtils.sendMessage(player, "NOT_NUMBER");
        MessageUtils.sendMessage(player, "texts.yml", "greet", "name", "Steve", "coins", 1234567);
        // Through sendMessage, integers get dot grouping, so 1234567 becomes 1.234.567, and
        // &#FF0000 becomes §x plus one § code per hex digit.
        assertEquals(List.of("§cЭто не число!", "§aHi Steve, 1.234.567 coins §x§F§F§0§0§0§0red"), player.getMessages());

        // Filled values are not coloured, so &cX stays, and the trailing name with no value is
        // ignored.
        assertEquals("§aHi &cX, 1.5 coins §x§F§F§0§0§0§0red", MessageUtils.getMessage("texts.yml", "greet", "name", "&cX", "coins", 1.5, "unpaired"));
        assertEquals("Путь: nope не найден в файле texts.yml", MessageUtils.getMessage("texts.yml", "nope"));
        assertEquals("§x§0§0§f§f§0§0x§l&#12345", MessageUtils.replaceColors("&#00ff00x&l&#12345"));
    }

    @Test
    void publicReplacePlaceholdersFillsPlayerPlaceholdersThenColours() {
        Player player = server.addPlayer("Steve");
        // Here the values are coloured too, so &b becomes §b, and 1234567 gets no grouping.
        assertEquals("§b Steve §a1234567", MessageUtils.replacePlaceholders(player, "{n} %player_name% &a{coins}", "n", "&b", "coins", 1234567));
        assertEquals("%player_name% x", MessageUtils.replacePlaceholders(server.getConsoleSender(), "%player_name% {n}", "n", "x"));
    }
}
