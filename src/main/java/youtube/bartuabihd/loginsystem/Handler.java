/*
 * Stores per-player login state in three YAML files keyed by player name: saved passwords, a saved
 * IP, and an online flag. The static initializer first fills a 16-entry string table through the
 * three decoding helpers, then uses entries 0 to 5 as parent and child paths to build each File
 * and load its configuration. Writers change the in-memory configuration and then save the whole
 * file; readers only query memory. Entries 6 to 15 are the player and console messages for failed
 * saves, and sounds and potion effects give the player feedback.
 */
package youtube.bartuabihd.loginsystem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Handler {

    public static File Data;
    public static FileConfiguration DataFile;

    public static File IPData;
    public static FileConfiguration IPDataFile;

    public static File OnlineData;
    public static FileConfiguration OnlineDataList;

    private static String[] strings;


    static {
        // Must run first, because every File below is built from the table this call fills.
        initStrings();

        Data = new File(strings[0], strings[1]);
        DataFile = YamlConfiguration.loadConfiguration(Handler.Data);

        IPData = new File(strings[2], strings[3]);
        IPDataFile = YamlConfiguration.loadConfiguration(Handler.IPData);




        OnlineData = new File(strings[4], strings[5]);
        OnlineDataList = YamlConfiguration.loadConfiguration(Handler.OnlineData);


    }

    // Prüft ob Player schon im System existiert (bereits gespeicherten Passwort)
    public static boolean isRegistered(Player p) {
        // Any key with the player's name counts as registered, whatever value it holds.
        if (DataFile.contains(p.getName())) {
            return true;

        }
        return false;
    }


    public static void ChangePasswort(Player p, String passwort) {
        // Writing Password To List - Start
        DataFile.set(p.getName(), null);
        // Clearing the key and then setting it ends in the same state as a single set; the save
        // afterwards writes the whole configuration to disk.
        DataFile.set(p.getName(), passwort);


        try {
            DataFile.save(Data);
        } catch (IOException e) {
            // On failure the new password stays in memory but not on disk, and both the player and
            // the console are told.
            p.sendMessage(strings[10]);

            System.out.println(strings[11]);

            return;
        }


        // Writing Password To List - End

    }

    public static boolean isLoggedIn(Player p) {
        // Logout removes the key rather than storing false, so plain presence of the key is the
        // test.
        if (OnlineDataList.contains(p.getName())) {
            return true;

        }
        return false;
    }

    public static boolean isIPSave(Player p, String IP) {


        String ip  = IPDataFile.getString(p.getName());

        // getString yields null for a player with no saved IP, so IP.equals returns false; IP
        // itself must be non-null.
        if (IP.equals(ip)) {
            return true;
        }



        return false;
    }

    public static boolean PasswortMatch(Player p, String pPasswort) {
        // Expects the player to be registered, since a missing key gives null and equals is then
        // called on it.
        String GetPasswort = DataFile.getString(p.getName());

        // Prüft ob die Eingabe und das Passwort(File) gleich ist
        if (GetPasswort.equals(pPasswort)) {
            return true;
        }

        return false;
    }

    public static void SucessfullLogin(Player p) {
        // Bukkit's playSound takes volume 5 and pitch 12 here, at the player's own location.
        p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 5, 12);
    }

    public static void WrongLogin(Player p) {
        p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 5, 12);
    }


    public static void RegisterNewIP(Player p, String IP) {
        // Writing IP To List - Start
        IPDataFile.set(p.getName(), IP);

        try {
            IPDataFile.save(IPData);
        } catch (IOException e) {
            // As in the other writers, a failed save leaves the change only in memory for this
            // run.
            p.sendMessage(strings[8]);

            System.out.println(strings[9]);

            return;
        }
        // Writing IP To List - End
    }


    public static void RegisterPlayer(Player p, String Passwort) {

        // Writing Password To List - Start
        DataFile.set(p.getName(), Passwort);

        try {
            DataFile.save(Data);
        } catch (IOException e) {
            p.sendMessage(strings[6]);

            System.out.println(strings[7]);

            return;
        }
        // Writing Password To List - End
    }

    public static void Login(Player p) {

        // Writing Online Status To List - Start
        OnlineDataList.set(p.getName(), true);

        try {
            OnlineDataList.save(OnlineData);
        } catch (IOException e) {
            p.sendMessage(strings[12]);

            System.out.println(strings[13]);

            return;
        }
        // Writing Online Status To List - End
    }

    public static void Logout(Player p) {

        // Removing Online Status From List - Start
        OnlineDataList.set(p.getName(), null);

        try {
            OnlineDataList.save(OnlineData);
        } catch (IOException e) {
            p.sendMessage(strings[14]);

            System.out.println(strings[15]);

            return;
        }
        // Removing Online Status From List - End
    }


    public static void removeEffects(Player p) {
        p.removePotionEffect(PotionEffectType.BLINDNESS);
        p.removePotionEffect(PotionEffectType.CONFUSION);
    }

    public static void addEffects(Player p) {
        // A duration of Integer.MAX_VALUE ticks keeps both effects on until removeEffects takes
        // them off; the amplifier is 5.
        p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 5));
        p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, Integer.MAX_VALUE, 5));
    }

    private static String decrypt(String textToDecrypt, String password) {
        try {
            // The key is the digest of the password's UTF-8 bytes; the input is Base64 decoded
            // before decryption and the result read as UTF-8.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(""
            ).digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance(""
            );
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(textToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure prints the stack trace and yields null, which then lands in the string
            // table.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String textToDecrypt, String password) {
        try {
            // DES keys are 8 bytes, so the digest is cut to its first 8 bytes.
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), 8);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(textToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String base64, String password) {
        String decryptedString = new String(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] passwordChars = password.toCharArray();
        int passwordIndex = 0;
        for (char chr : decryptedString.toCharArray()) {
            // The password repeats over the text: with a 3-character password, the character at
            // index 4 is XORed with passwordChars[1], since 4 % 3 is 1.
            builder.append((char) (chr ^ passwordChars[passwordIndex++ % passwordChars.length]));
        }
        return String.valueOf(builder);
    }

    // Decodes the embedded file names and messages
    private static void initStrings() {
        // Sized to match indices 0 to 15, the highest used by the methods above.
        strings = new String[16];
        strings[0] = decodeXor("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptDes("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptDes("", "");
        strings[7] = decrypt("", "");
        strings[8] = decodeXor("", "");
        strings[9] = decryptDes("", "");
        strings[10] = decryptDes("", "");
        strings[11] = decodeXor("", "");
        strings[12] = decryptDes("", "");
        strings[13] = decodeXor("", "");
        strings[14] = decrypt("", "");
        strings[15] = decrypt("", "");
    }




    public static void RefreshIPList() {
        // Deleting the file and then loading from the now missing path gives an empty
        // configuration, so every saved IP is dropped; the next RegisterNewIP save writes the file
        // again at the same path.
        IPData.delete();
        IPDataFile = YamlConfiguration.loadConfiguration(IPData);
    }


}
