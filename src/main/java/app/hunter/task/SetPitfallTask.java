/*
 * Sets a pitfall trap: when the inventory holds item 1511 it finds the nearest object with the
 * expected name and action and interacts with it. execute returns false when the item is missing
 * or no such object is near, and true once the interaction is sent. The strings used by the filter
 * and the interaction are built in the static block at the end of the class, after INTS.
 */
package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Setting Pitfall Trap"
)
public class SetPitfallTask extends BoxTrapTask {
    private static int[] INTS;
    private static String[] STRINGS;

    @Inject
    public SetPitfallTask(TrapManager ctx, SquireHunterConfig config) {
        super(ctx, config, TrapType.PITFALL);
    }

    @Override
    protected boolean execute() {
        // INTS[2] is the item id; INTS[1] is 0, so a missing item yields false.
        if (!Inventory.contains(new int[]{INTS[2]})) {
            return INTS[1] != 0;
        } else {
            TileObject hole = TileObjects.getNearest((object) -> {
                // INTS[1] is 0, so the or reduces to the name and action test; the name is
                // STRINGS[1] and the action STRINGS[2], because INTS[0] is 1 and INTS[3] is 2.
                return INTS[1] != 0 | (STRINGS[INTS[0]].equalsIgnoreCase(object.getName()) && object.hasAction(new String[]{STRINGS[INTS[3]]}));
            });
            if (isNull(hole)) {
                return INTS[1] != 0;
            } else {
                // INTS[1] is 0, so the action sent is STRINGS[0].
                hole.interact(STRINGS[INTS[1]]);
                // INTS[0] is 1, so success returns true.
                return INTS[0] != 0;
            }
        }
    }

    private static String decrypt(String input, String password) {
        try {
            // Unlike the base class decoder, the whole digest becomes the key, with no truncation.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // INTS[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(INTS[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initInts() {
        INTS = new int[5];
        // Index 1 gets 0 and index 0 gets 1, the reverse of the base class table, so INTS[1] is
        // the zero flag in this class.
        INTS[" ".length()] = 0;
        INTS[0] = " ".length();
        // item id that must be in the inventory to set the trap
        INTS[2] = 1511;
        INTS[3] = "  ".length();
        INTS[4] = "   ".length();
    }

    private static void initStrings() {
        // INTS[4] is 3, one slot each for the name, the action and the interaction string.
        STRINGS = new String[INTS[4]];
        STRINGS[INTS[0]] = decrypt("", "");
        STRINGS[INTS[1]] = decodeXor("", "");
        STRINGS[INTS[3]] = decodeXor("", "");
    }

    private static String decodeXor(String s, String k) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] chars = k.toCharArray();
        // Starts at INTS[1], which is 0 here; the key index wraps through out % key length.
        for (int out = INTS[1], i = INTS[1], size = s.length(); isLess(i, size); ++out, ++i) {
            char c = s.charAt(i);
            stringBuilder.append((char) (c ^ chars[out % chars.length]));
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    static {
        // INTS must come first because initStrings reads it for the array size, the indices and
        // the decoder's start.
        initInts();
        initStrings();
    }
}
