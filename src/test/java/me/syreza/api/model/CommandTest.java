/*
 * Registers APICommand subclasses through CommandManager and dispatches command lines on a booted
 * server. commands.yml is written once before the tests and enables, aliases and sets a cooldown
 * for each command by name. Recording logs each run's arguments and returns a chosen result. The
 * last test checks CastManager.catToInt's answers and the message and sound it sends.
 */
package me.syreza.api.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.syreza.api.CastManager;
import me.syreza.api.TestServer;

import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandTest {
    private static Server server;

    static class Recording extends APICommand {
        final List<List<String>> runs = new ArrayList<>();
        /**
         * The value onCommand returns; refused sets it to false to show that a failed run starts
         * no cooldown.
         */
        boolean result = true;

        Recording(String name) { super(name); }

        @Override
        public boolean onCommand(CommandSender sender, String label, String[] args) {
            runs.add(List.of(args));
            return result;
        }
    }

    @BeforeAll
    static void boot() throws Exception {
        server = TestServer.boot();
        // spawn gets the aliases s and home, closed is disabled, and missing has no entry at all.
        TestServer.write("commands.yml", "spawn: {enable: true, alias: [s, home], cooldown: 2}\nheld: {enable: true, cooldown: 2}\n"
                + "closed: {enable: false}\nfree: {enable: true, cooldown: 0}\nrefused: {enable: true, cooldown: 2}\n");
    }

    @Test
    void registeredCommandRunsUnderItsNameAliasesAndPrefixUntilUnregistered() {
        Recording spawn = new Recording("spawn");
        CommandManager.registerCommand("myplugin", spawn);
        // registeredCommands is keyed by the command's own name.
        assertSame(spawn, CommandManager.registeredCommands.get("spawn"));

        CommandSender console = server.getConsoleSender();
        // The name, each alias, and the prefix:name and prefix:alias forms all reach the same
        // command, with the arguments split on spaces.
        for (String line : List.of("spawn a b", "s a b", "home a b", "myplugin:spawn a b", "myplugin:s a b")) {
            assertTrue(server.dispatchCommand(console, line));
        }
        assertEquals(Collections.nCopies(5, List.of("a", "b")), spawn.runs);

        CommandManager.unregisterCommand("myplugin", spawn);
        for (String line : List.of("spawn", "s", "home", "myplugin:spawn", "myplugin:s")) {
            // After unregistering, every one of those forms fails to dispatch, and no new runs are
            // logged.
            assertFalse(server.dispatchCommand(console, line));
        }
        assertEquals(5, spawn.runs.size());
    }

    @Test
    void disabledOrUnconfiguredCommandsStayUnregistered() {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // System.err is captured to check what registering prints, and finally restores it even if
        // registering throws.
        System.setErr(new PrintStream(captured, true));
        try {
            CommandManager.registerCommand("myplugin", new Recording("closed"));
            CommandManager.registerCommand("myplugin", new Recording("missing"));
        } finally {
            System.setErr(err);
        }
        // Only the command with no entry prints a message; the disabled one is skipped silently.
        assertEquals("Конфигурация для команды missing не найдена", captured.toString().trim());
        assertFalse(CommandManager.registeredCommands.containsKey("closed"));
        assertFalse(CommandManager.registeredCommands.containsKey("missing"));
        assertFalse(server.dispatchCommand(server.getConsoleSender(), "closed"));
    }

    @Test
    void cooldownHoldsSuccessfulRunsOfSendersWithoutBypass() throws InterruptedException {
        Recording held = new Recording("held");
        Recording free = new Recording("free");
        Recording refused = new Recording("refused");
        refused.result = false;
        for (Recording command : List.of(held, free, refused)) CommandManager.registerCommand("myplugin", command);
        Player player = server.addPlayer("Steve");
        Player admin = server.addPlayer("Admin");
        admin.getPermissions().add("api.cooldown.bypass");

        for (String line : List.of("held", "free", "free", "refused", "refused", "held")) {
            server.dispatchCommand(player, line);
            server.dispatchCommand(admin, line);
            Thread.sleep(2);
        }
        // held runs for both senders' first attempts plus the admin's second, while the player's
        // second attempt is blocked and sends the only message. free has cooldown 0 and refused
        // returns false, so all four of their dispatches run.
        assertEquals(3, held.runs.size());
        assertEquals(4, free.runs.size());
        assertEquals(4, refused.runs.size());
        assertEquals(List.of("§cПодождите ещё 1 сек."), player.getMessages());
        assertEquals(List.of(Sound.ENTITY_VILLAGER_NO), player.getSounds());
        assertTrue(admin.getMessages().isEmpty());

        // Waiting lets the cooldown lapse, so the player's next held runs.
        Thread.sleep(1100);
        server.dispatchCommand(player, "held");
        assertEquals(4, held.runs.size());
    }

    @Test
    void catToIntAcceptsOnlyIntsAndComplainsAboutText() {
        Player player = server.addPlayer("Steve");
        assertTrue(CastManager.catToInt(player, "42"));
        assertFalse(CastManager.catToInt(player, ""));
        assertFalse(CastManager.catToInt(player, null));
        assertTrue(player.getMessages().isEmpty());

        assertFalse(CastManager.catToInt(player, "abc"));
        // 99999999999 is outside the int range, so it complains just as abc does; empty and null
        // input above fail without any message or sound.
        assertFalse(CastManager.catToInt(player, "99999999999"));
        assertEquals(List.of("§cЭто не число!", "§cЭто не число!"), player.getMessages());
        assertEquals(List.of(Sound.ENTITY_VILLAGER_NO, Sound.ENTITY_VILLAGER_NO), player.getSounds());
    }
}
