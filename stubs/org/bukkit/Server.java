// Stand-in for a Bukkit server, not the real one: it loads the plug-in that plugin.yml names,
// then fires each line typed on standard input as an event and prints what came of it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.dispatch(line);
            } catch (RuntimeException e) {
                System.out.println("Cannot read: " + line);
            }
        }
        System.out.println("Disabling " + server.plugin.getName());
        server.plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Exact name lookup only; Bukkit's getPlayer also matches a name prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public JavaPlugin load() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, (String) description.get("name"));
        System.out.println("Enabling " + plugin.getName() + " v" + description.get("version"));
        plugin.onEnable();
        return plugin;
    }

    // join <player> <ip>, quit|break|place|drop|pickup|click|drag|hit <player>, chat <player> <text>,
    // command <player> /<text>, move <player> <x> <y> <z> <yaw> <pitch>
    public Event dispatch(String line) {
        String[] words = line.trim().split(" +", 3);
        if (words[0].equals("join")) {
            players.put(words[1], new Player(words[1], new InetSocketAddress(words[2], 50000 + players.size())));
        }
        Player player = players.get(words[1]);
        if (player == null) {
            System.out.println(words[1] + " is not online");
            return null;
        }
        Event event;
        switch (words[0]) {
            case "join": event = new PlayerJoinEvent(player); break;
            case "quit": event = new PlayerQuitEvent(player); break;
            // The chat text typed after the name is dropped here, while Bukkit's chat event
            // carries the message.
            case "chat": event = new AsyncPlayerChatEvent(player); break;
            case "command": event = new PlayerCommandPreprocessEvent(player, words[2]); break;
            case "break": event = new BlockBreakEvent(player); break;
            case "place": event = new BlockPlaceEvent(player); break;
            case "drop": event = new PlayerDropItemEvent(player); break;
            case "pickup": event = new PlayerPickupItemEvent(player); break;
            case "click": event = new InventoryClickEvent(player); break;
            case "drag": event = new InventoryDragEvent(player); break;
            case "hit": event = new EntityDamageByEntityEvent(player); break;
            case "move":
                String[] to = words[2].split(" +");
                event = new PlayerMoveEvent(player, player.getLocation(), new Location(Double.parseDouble(to[0]),
                        Double.parseDouble(to[1]), Double.parseDouble(to[2]), Float.parseFloat(to[3]), Float.parseFloat(to[4])));
                break;
            default:
                System.out.println("Unknown event: " + words[0]);
                return null;
        }
        pluginManager.callEvent(event);
        String result = event.getClass().getSimpleName() + " cancelled=" + event.isCancelled();
        if (event instanceof PlayerMoveEvent) {
            if (!event.isCancelled()) {
                player.teleport(((PlayerMoveEvent) event).getTo());
            }
            result += ", " + player.getName() + " at " + player.getLocation();
        } else if (event instanceof InventoryInteractEvent) {
            result += ", view closed=" + ((InventoryInteractEvent) event).getView().isClosed();
        } else if (event instanceof PlayerQuitEvent) {
            players.remove(player.getName());
        }
        System.out.println(result);
        return event;
    }
}
