package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping items", priority = 100)
public class DropItemsTask2 extends AbstractPitfallTask {
    @Inject
    public DropItemsTask2(TrapManager manager, SquireHunterConfig config) {
        super(manager, config);
    }

    @Override
    protected boolean execute() {
        if (isNonZero(getConfig().buryBones() ? 1 : 0)) {
            Inventory.interact(item -> item.getName().toLowerCase().contains(strings[ints[2]]), strings[ints[0]]);
        } else {
            Inventory.dropAll(item -> item.getName().toLowerCase().contains(strings[ints[1]]));
        }
        Inventory.dropAll(item -> item.getName().toLowerCase().contains(getAnimalConfig().getDropItemName().toLowerCase()));
        return isNonZero(ints[0]);
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String xorDecrypt(final String encoded, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        char[] chars = decoded.toCharArray();
        int length = chars.length;
        int i = ints[0];
        while (isLess(i, length)) {
            final char c = chars[i];
            builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(builder);
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static int[] ints = null;
    private static boolean isLess(final int left, final int right) {
        return left < right;
    }

    private static void initInts() {
        ints = new int[4];
        ints[0] = 0 & (0b1001010 ^ 0b0110000);
        ints[1] = 0b1 ^ 0b0;
        ints[2] = 0b10;
        ints[3] = 0b11;
    }

    static {
        initInts();
        initStrings();
    }

    private static String[] strings;
    private static void initStrings() {
        strings = new String[ints[3]];
        strings[ints[0]] = xorDecrypt("", "");
        strings[ints[1]] = cipherDecrypt("", "");
        strings[ints[2]] = cipherDecrypt("", "");
    }

    private static String cipherDecrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
