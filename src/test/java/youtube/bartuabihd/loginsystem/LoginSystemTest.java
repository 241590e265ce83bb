/*
 * Drives the plug-in through org.bukkit.Server. The first test checks that enabling writes
 * config.yml and reads AllowIPSaving from it. The second joins two players and puts one on the
 * save list, then fires every event for both. Only the listed player's events should be cancelled,
 * its inventory views closed and its move held back.
 */
package youtube.bartuabihd.loginsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.junit.jupiter.api.Test;

// Runs in target/, through the server stand-in that loads plugin.yml
public class LoginSystemTest {

    @Test
    public void startWritesConfigAndReadsIPSaving() throws Exception {
        File config = new File("plugins/LoginSystem/config.yml");
        // Deleting the file first makes load copy the jar's default through saveDefaultConfig, and
        // the first assertion expects that default to be true.
        config.delete();
        assertTrue(((LoginSystem) new Server().load()).allowIPsaving);
        assertTrue(config.exists());

        // Each load builds a new plug-in whose getConfig reads the file again, so the false
        // written here is what it sees.
        Files.write(config.toPath(), "AllowIPSaving: false\n".getBytes());
        assertFalse(((LoginSystem) new Server().load()).allowIPsaving);
    }

    @Test
    public void saveListPlayerIsFrozenAndOthersAreLeftAlone() throws Exception {
        Server server = new Server();
        LoginSystem plugin = (LoginSystem) server.load();
        server.dispatch("join Frozen 127.0.0.1");
        server.dispatch("join Free 127.0.0.1");
        plugin.addSaveList(server.getPlayer("Frozen"));

        for (String name : new String[] {"Frozen", "Free"}) {
            boolean frozen = name.equals("Frozen");
            for (String event : new String[] {"break", "place", "drop", "pickup", "hit", "chat"}) {
                assertEquals(frozen, server.dispatch(event + " " + name + " hi").isCancelled(), event + " " + name);
            }
            for (String event : new String[] {"click", "drag"}) {
                InventoryInteractEvent inventory = (InventoryInteractEvent) server.dispatch(event + " " + name);
                assertEquals(frozen, inventory.isCancelled(), event + " " + name);
                assertEquals(frozen, inventory.getView().isClosed(), event + " " + name);
            }
            // The move asks for 5 70 5 with yaw 90 and pitch 10; a frozen player is expected to
            // stay at the 0 64 0 start yet take on the new yaw and pitch.
            server.dispatch("move " + name + " 5 70 5 90 10");
            assertEquals(frozen ? "0.0 64.0 0.0 yaw 90.0 pitch 10.0" : "5.0 70.0 5.0 yaw 90.0 pitch 10.0",
                    server.getPlayer(name).getLocation().toString());
        }
    }
}
