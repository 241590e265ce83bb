/*
 * Turns the plug-in on by copying the default config.yml to disk when it is missing, reading
 * AllowIPSaving into allowIPsaving and registering a Listeners instance for this plug-in. It also
 * holds the set of players that addSaveList adds to and isSave checks.
 */
package youtube.bartuabihd.loginsystem;

import java.util.HashSet;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class LoginSystem extends JavaPlugin {

    public boolean allowIPsaving;

    // Spieler, die sich noch nicht eingeloggt haben
    private HashSet<Player> SaveList = new HashSet<Player>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        allowIPsaving = getConfig().getBoolean("AllowIPSaving");

        getServer().getPluginManager().registerEvents(new Listeners(this), this);
    }

    public boolean isSave(Player p) {
        return SaveList.contains(p);
    }

    public void addSaveList(Player p) {
        SaveList.add(p);
    }
}
