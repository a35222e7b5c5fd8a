/*
 * Runs PlayerUtils, VanishUtils, SoundUtils and MetaDataUtils against the test server and reads
 * back what each sender received. Passing checks stay silent, while each failing check tells the
 * sender in red and, for players, plays ENTITY_VILLAGER_NO. Vanish state decides both who can see
 * a player and whether that player counts as offline to a viewer. Timed metadata is driven by
 * ticking the server's scheduler, so expiry, cancelling and restarting can be checked tick by
 * tick.
 */
package me.syreza.api.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import me.syreza.api.JavaMain;
import me.syreza.api.TestServer;

import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayerUtilsTest {
    private static Server server;

    @BeforeAll
    static void boot() throws Exception {
        server = TestServer.boot();
    }

    @Test
    void checksPassQuietlyOrTellTheSenderWithAnErrorSound() {
        Player player = server.addPlayer("Steve");
        Player target = server.addPlayer("Alex");
        CommandSender console = server.getConsoleSender();
        player.getPermissions().add("kit.use");

        assertTrue(PlayerUtils.hasPermission(player, "kit.use"));
        assertTrue(PlayerUtils.instanceOfPlayer(player));
        assertFalse(PlayerUtils.isSelf(player, target));
        assertFalse(PlayerUtils.isOffline(player, target, "Alex"));
        // None of the four passing checks above sent Steve a message.
        assertTrue(player.getMessages().isEmpty());

        assertFalse(PlayerUtils.hasPermission(player, "kit.admin"));
        assertTrue(PlayerUtils.isSelf(player, player));
        // A null target counts as offline, and the typed name, here Bob, goes into the message.
        assertTrue(PlayerUtils.isOffline(player, null, "Bob"));
        assertFalse(PlayerUtils.instanceOfPlayer(console));
        // There are three failures for Steve, giving three messages in call order and one error
        // sound each.
        assertEquals(List.of("§cУ вас нет права kit.admin.", "§cНельзя указать самого себя.", "§cИгрок Bob не в сети."), player.getMessages());
        assertEquals(List.of(Sound.ENTITY_VILLAGER_NO, Sound.ENTITY_VILLAGER_NO, Sound.ENTITY_VILLAGER_NO), player.getSounds());
        // The console gets the players-only message but no sound, since error sounds reach players
        // only.
        assertEquals(List.of("§cЭто может сделать только игрок."), console.getMessages());
    }

    @Test
    void vanishHidesFromPlayersWithoutBypassAndCountsAsOffline() {
        Player vanished = server.addPlayer("Ghost");
        Player viewer = server.addPlayer("Steve");
        Player admin = server.addPlayer("Admin");
        // Holders of addon.vanish.bypass still see vanished players.
        admin.getPermissions().add("addon.vanish.bypass");

        VanishUtils.hidePLayer(JavaMain.getInstance(), vanished);
        assertTrue(VanishUtils.isVanished(vanished));
        assertFalse(viewer.canSee(vanished));
        assertTrue(admin.canSee(vanished));
        // A target the viewer cannot see counts as offline and the viewer is told so; the admin,
        // who can see Ghost, gets no message.
        assertTrue(PlayerUtils.isOffline(viewer, vanished, "Ghost"));
        assertFalse(PlayerUtils.isOffline(admin, vanished, "Ghost"));
        assertEquals(List.of("§cИгрок Ghost не в сети."), viewer.getMessages());

        VanishUtils.showPlayer(JavaMain.getInstance(), vanished);
        assertFalse(VanishUtils.isVanished(vanished));
        assertTrue(viewer.canSee(vanished));
    }

    @Test
    void soundsReachPlayersOnly() {
        Player player = server.addPlayer("Steve");
        SoundUtils.playSuccessfulSound(player);
        SoundUtils.playErrorSound(player);
        SoundUtils.playErrorSound(server.getConsoleSender());
        assertEquals(List.of(Sound.BLOCK_NOTE_BLOCK_BELL, Sound.ENTITY_VILLAGER_NO), player.getSounds());
        assertEquals(Sound.ENTITY_VILLAGER_NO, SoundUtils.getSound("ENTITY_VILLAGER_NO"));
        // Lookup is by exact enum name, so lower case gives null rather than an exception.
        assertNull(SoundUtils.getSound("entity_villager_no"));
    }

    @Test
    void timedMetadataExpiresWithATimeoutUnlessCancelledOrRestarted() {
        Player waiting = server.addPlayer("Steve");
        Player cancelled = server.addPlayer("Alex");
        // A null value is stored as true, as the next assertions show.
        MetaDataUtils.startTimer(waiting, "request", null, 2);
        MetaDataUtils.startTimer(cancelled, "request", "trade", 2);
        assertEquals(List.of(new FixedMetadataValue(JavaMain.getInstance(), true)), waiting.getMetadata("request"));
        assertEquals(List.of(new FixedMetadataValue(JavaMain.getInstance(), "trade")), cancelled.getMetadata("request"));

        // At tick 39 Alex's timer is cancelled and Steve's restarted; one tick later Alex has lost
        // the key on cancel and Steve still holds it.
        TestServer.tick(39);
        MetaDataUtils.cancelTimer(cancelled, "request");
        MetaDataUtils.startTimer(waiting, "request", null, 2);
        TestServer.tick(1);
        assertFalse(cancelled.hasMetadata("request"));
        assertTrue(waiting.hasMetadata("request"));
        TestServer.tick(39);
        // By tick 79, 40 ticks after the restart, Steve's key is gone.
        assertFalse(waiting.hasMetadata("request"));
        // Expiry sends one timeout message and one error sound; the timer replaced at tick 39 sent
        // nothing.
        assertEquals(List.of("§cВремя запроса истекло."), waiting.getMessages());
        assertEquals(List.of(Sound.ENTITY_VILLAGER_NO), waiting.getSounds());
        TestServer.tick(40);
        // Cancelling also stopped the timeout, so even by tick 119 Alex got no message.
        assertTrue(cancelled.getMessages().isEmpty());
    }
}
