/*
 * Bukkit event listener that holds back players who are on the plugin's save list (checked with
 * main.isSave). For them it cancels block breaking and placing, item drop and pickup, inventory
 * clicks and drags, damage from other entities, chat and most commands, and it undoes position
 * changes. On join it uses Handler's registration and IP checks to choose between logging the
 * player in at once and adding them to the save list with Handler.addEffects and a prompt. All
 * message text, config keys and command prefixes come from the strings table, which is filled once
 * when the class loads.
 */
package youtube.bartuabihd.loginsystem;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listeners implements Listener {

    /**
     * Static, so every handler uses the plugin passed to the most recent constructor; it must be
     * set before the first event arrives.
     */
    public static LoginSystem main;
    
    public Listeners(LoginSystem loginSystem) {
        main = loginSystem;
        }
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        if(main.isSave(player)) {
            event.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onInventoryDrop(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        if(main.isSave(player)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPickup(PlayerPickupItemEvent event) {
        Player player = event.getPlayer();
        if(main.isSave(player)) {
            event.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // All three config messages are read and prepared on every join before branching, even
        // though each path sends at most one of them.
        String SuccesfullLoginchat = main.getConfig().getString(strings[0])
            .replace(strings[1], strings[2]);
        String Loginchat = main.getConfig().getString(strings[3])
            .replace(strings[4], strings[5]);
        String Registerchat = main.getConfig().getString(strings[6])
            .replace(strings[7], strings[8]);
        // Unregistered players always get the register prompt and join the save list; only
        // registered players reach the IP check.
        if(!Handler.isRegistered(player)) {
            Handler.addEffects(player);
            main.addSaveList(player);
            player.sendMessage(strings[20]);
            player.sendMessage(Registerchat);
            player.sendMessage(strings[21]);
        } else {
            // When allowIPsaving is off, a registered player always has to log in again on each
            // join.
            if(main.allowIPsaving) {
                // If Handler.IPData does not exist, a console line is printed and the player is
                // treated as unrecognised.
                if(Handler.IPData.exists()) {
                    String address = player.getAddress().toString()
                    .replace(strings[9], strings[10]);
                    // The port is read on its own so that strings[11] followed by the port is cut
                    // from the address text; with port 25565 the removed text is strings[11] +
                    // "25565".
                    int port = player.getAddress().getPort();
                    // Remove the port part so only the address is compared
                    address = address
                    .replace(strings[11] + port, strings[12]);
                    // On a matching address the player is logged in with no prompt. The steps are
                    // the success message, Handler.SucessfullLogin, Handler.Login, then removing
                    // effects, and the player is not added to the save list.
                    if(Handler.isIPSave(player, address)) {
                        player.sendMessage(SuccesfullLoginchat);
                        Handler.SucessfullLogin(player);
                        Handler.Login(player);
                        Handler.removeEffects(player);
                    } else {
                        main.addSaveList(player);
                        Handler.addEffects(player);
                        player.sendMessage(strings[13]);
                        player.sendMessage(Loginchat);
                        player.sendMessage(strings[14]);
                    }
                } else {
                    System.out.println(strings[15]);
                    Handler.addEffects(player);
                    main.addSaveList(player);
                    player.sendMessage(strings[16]);
                    player.sendMessage(Loginchat);
                    player.sendMessage(strings[17]);
                }
            } else {
                Handler.addEffects(player);
                main.addSaveList(player);
                player.sendMessage(strings[18]);
                player.sendMessage(Loginchat);
                player.sendMessage(strings[19]);
            }
        }
    }

    @EventHandler
    public void onInventorySaver(InventoryClickEvent event) {
        // getWhoClicked returns a HumanEntity, and the cast assumes it is a Player.
        Player player = (Player) event.getWhoClicked();
        if(main.isSave(player)) {
            event.setCancelled(true);
            // Closing the view as well as cancelling means the player cannot keep the inventory
            // open while on the save list.
            event.getView().close();
        }
    }
    
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        if(main.isSave(player)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if(main.isSave(player)) {
            // The event's from location gets the new pitch and yaw and becomes the target, so the
            // player can turn their view but stays in place.
            Location from = event.getFrom();
            from.setPitch(event.getTo().getPitch());
            from.setYaw(event.getTo().getYaw());
            event.setTo(from);
        }
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        Player player = (Player) event.getWhoClicked();
        if(main.isSave(player)) {
            event.setCancelled(true);
            event.getView().close();
        }
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        // Only damage dealt by another entity is handled here, and only when the victim is a
        // player.
        if(event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            if(main.isSave(player)) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // The chat line is dropped, and the prompt matching the player's registration state (login
        // or register) is sent back instead.
        if(main.isSave(player)) {
            event.setCancelled(true);
            if(Handler.isRegistered(player)) {
                String loginmessage = main.getConfig().getString(strings[22])
                    .replace(strings[23], strings[24]);
                player.sendMessage(strings[25]);
                player.sendMessage(loginmessage);
                player.sendMessage(strings[26]);
            } else {
                String registermessage = main.getConfig().getString(strings[27])
                    .replace(strings[28], strings[29]);
                player.sendMessage(strings[30]);
                player.sendMessage(registermessage);
                player.sendMessage(strings[31]);
            }  
        }
    }

    @EventHandler
    public void onBlockCmds(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        if(main.isSave(player)) {
            // The message is lowercased before the prefix test, so case in the typed command does
            // not matter but strings[32] and strings[33] only match in lowercase.
            if(event.getMessage().toLowerCase().startsWith(strings[32]) || event.getMessage().toLowerCase().startsWith(strings[33])) {
                // Setting cancelled to false explicitly lets an allowed command through even if an
                // earlier listener had cancelled it.
                event.setCancelled(false);
                return;
            }
            event.setCancelled(true);   
        }
    }

    @EventHandler
    public void onLogout(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Runs for every quitting player, whether or not they were logged in.
        Handler.Logout(player);
    }

    private static String decodeXor(String value, String key) {
        // The value is first Base64-decoded into UTF-8 text, and the XOR then works on that text's
        // chars.
        value = new String(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char item : value.toCharArray()) {
            // The key is cycled by index; with a 3-char key, the fourth char uses keyChars[0]
            // since 3 % 3 = 0.
            builder.append((char) (item ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static String decryptCipher(String value, String key) {
        try {
            // The key string is hashed with MessageDigest and the hash bytes become the secret
            // key; the Base64-decoded value is decrypted and read as UTF-8.
            SecretKeySpec sk = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, sk);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    private static String decryptDes(String value, String key) {
        try {
            // Arrays.copyOf cuts or zero-pads the digest to 8 bytes, the key length DES takes.
            SecretKeySpec sk = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, sk);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Slots 0–8 feed the join messages and 9–12 the address trimming; 13–21 are join lines, 22–31
     * serve chat, and 32–33 are the allowed command prefixes.
     */
    private static String[] strings = null;    
    // All message strings are decoded once when the class loads
    static {
        initStrings();
    }
    /**
     * Each slot is filled by one of the three decoders, and a decoder that fails leaves null in
     * that slot.
     */
    private static void initStrings() {
        strings = new String[34];
        strings[0] = decodeXor("", "");
        strings[1] = decryptCipher("", "");
        strings[2] = decodeXor("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptCipher("", "");
        strings[5] = decryptCipher("", "");
        strings[6] = decryptCipher("", "");
        strings[7] = decryptCipher("", "");
        strings[8] = decryptDes("", "");
        strings[9] = decryptCipher("", "");
        strings[10] = decryptDes("", "");
        strings[11] = decryptCipher("", "");
        strings[12] = decryptDes("", "");
        strings[13] = decryptCipher("", "");
        strings[14] = decryptDes("", "");
        strings[15] = decodeXor("", "");
        strings[16] = decodeXor("", "");
        strings[17] = decodeXor("", "");
        strings[18] = decodeXor("", "");
        strings[19] = decodeXor("", "");
        strings[20] = decodeXor("", "");
        strings[21] = decodeXor("", "");
        strings[22] = decryptCipher("", "");
        strings[23] = decryptDes("", "");
        strings[24] = decodeXor("", "");
        strings[25] = decryptCipher("", "");
        strings[26] = decodeXor("", "");
        strings[27] = decryptDes("", "");
        strings[28] = decodeXor("", "");
        strings[29] = decodeXor("", "");
        strings[30] = decodeXor("", "");
        strings[31] = decryptCipher("", "");
        strings[32] = decodeXor("", "");
        strings[33] = decryptCipher("", "");
    }
}
