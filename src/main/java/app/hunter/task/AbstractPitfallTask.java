/*
 * Locates pitfall trap objects and candidate animals for the pitfall tasks that extend it.
 * findTrap tries the set-up trap tile first, then falls back to plain trap objects without the
 * trap action, then with it. findNpc centres its NPC search on whichever trap is found, or on the
 * local player when none is, and narrows any caller filter to the configured animal name and area.
 * Object names and actions come from STRINGS, which the static block fills after INTS because the
 * decoders and array sizes read INTS.
 */
package app.hunter.task;

import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public abstract class AbstractPitfallTask extends BoxTrapTask {
    /**
     * Constant table used as indices, flags and sizes: entries 0 to 3 hold 0, 1, 2 and 3, so
     * INTS[0] != 0 is false and INTS[1] != 0 is true.
     */
    private static int[] INTS;
    // Encoded object names and actions, decoded once on class load
    private static String[] STRINGS;

    static {
        // INTS must be filled first because initStrings sizes STRINGS from INTS[4] and both
        // decoders read INTS.
        initInts();
        initStrings();
    }

    public AbstractPitfallTask(TrapManager ctx, SquireHunterConfig config) {
        super(ctx, config, TrapType.PITFALL);
    }

    protected TileObject findTrap() {
        TileObject trap = findTrapTile();
        if (isNotNull(trap)) {
            return trap;
        }
        // Fall back to trap objects without the action, then with it
        trap = findTrapObject(INTS[0] != 0);
        if (isNotNull(trap)) {
            return trap;
        }
        return findTrapObject(INTS[1] != 0);
    }

    protected NPC findNpc(Predicate<NPC> filter) {
        TileObject trap = findTrap();
        // With no trap found the search centres on the player, so the nearest matching animal is
        // still returned.
        WorldPoint wp = isNull(trap) ? Players.getLocal().getWorldLocation() : trap.getWorldLocation();
        // INTS[0] != 0 is false, so the or reduces to the bracketed test: the NPC must pass the
        // caller's filter, carry the configured name ignoring case, and stand in the trap area.
        return NPCs.getNearest(wp, filter.and((npc) -> (INTS[0] != 0 | (isNonZero(getAnimalConfig().getNpcName().equalsIgnoreCase(npc.getName()) ? INTS[1] : INTS[0]) && isNonZero(isInTrapArea(npc) ? INTS[1] : INTS[0])))));
    }

    protected NPC findIdleNpc() {
        // Keeps only NPCs whose getInteracting() is null, that is, not engaged with anyone.
        return findNpc(npc -> (INTS[0] != 0 | isNonZero(isNull(npc.getInteracting()) ? INTS[1] : INTS[0])));
    }

    protected NPC findNpcTargetingLocal() {
        // Compares by reference, so it matches only when the NPC's interacting target is the very
        // local player object.
        return findNpc(npc -> (INTS[0] != 0 | isNonZero(isSame(npc.getInteracting(), Players.getLocal()) ? INTS[1] : INTS[0])));
    }

    private boolean isInTrapArea(NPC npc) {
        RectangularArea area = getAnimalConfig().getArea();
        // With no area configured this returns INTS[2] != 0, which is true, so any location
        // passes.
        return isNull(area) ? (INTS[2] != 0) : area.contains(npc.getWorldLocation());
    }

    /**
     * Matches objects named STRINGS[0] whose having action STRINGS[1] equals active: both sides
     * map to 1 or 0 and are compared, so active false picks objects lacking the action.
     */
    protected TileObject findTrapObject(boolean active) {
        return TileObjects.getNearest(object ->
                (INTS[0] != 0 | (isNonZero(STRINGS[0].equalsIgnoreCase(object.getName()) ? INTS[1] : INTS[0]) && isEqual(object.hasAction(STRINGS[1]) ? INTS[1] : INTS[0], active ? INTS[1] : INTS[0]))));
    }

    protected PitfallAnimalConfig getAnimalConfig() {
        return this.getConfig().pitfallAnimal();
    }

    /**
     * Matches the set-up trap, named STRINGS[2] ignoring case and offering action STRINGS[3].
     */
    protected TileObject findTrapTile() {
        return TileObjects.getNearest(object ->
                (INTS[0] != 0 | (isNonZero(STRINGS[2].equalsIgnoreCase(object.getName()) ? INTS[1] : INTS[0]) && isNonZero(object.hasAction(STRINGS[3]) ? INTS[1] : INTS[0]))));
    }

    private static void initInts() {
        INTS = new int[6];
        INTS[0] = 0;
        INTS[INTS[0] + 1] = " ".length();
        INTS[2] = "  ".length();
        INTS[3] = "   ".length();
        INTS[4] = 132 + 134 - 264 + 194 ^ 126 + 81 - 151 + 136;
        INTS[5] = 0x11 ^ 0x5B ^ (0xED ^ 0xAF);
    }

    private static String decryptDes(String input, String password) {
        try {
            // Hashes the password, keeps the first INTS[5] bytes of the digest as a DES key, and
            // Base64-decodes the input before decrypting it.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), INTS[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // INTS[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(INTS[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A failure yields null; a null entry in STRINGS makes any filter that calls
            // equalsIgnoreCase on it throw NullPointerException.
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        STRINGS = new String[INTS[4]];
        STRINGS[INTS[0]] = decryptDes("", "");
        STRINGS[INTS[INTS[0] + 1]] = decryptDes("", "");
        STRINGS[INTS[2]] = decryptDes("", "");
        STRINGS[INTS[3]] = decodeXor("", "");
    }

    private static String decodeXor(String s, String k) {
        // The decoded bytes are read as UTF-8 first, so the XOR below works on chars rather than
        // bytes.
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] chars = k.toCharArray();
        // The key repeats cyclically: with a 3-character key, the fourth character is XORed with
        // key character 0 because out % 3 wraps to 0.
        for (int out = INTS[0], i = INTS[0], size = s.length(); isLess(i, size); ++out, ++i) {
            char c = s.charAt(i);
            stringBuilder.append((char) (c ^ chars[out % chars.length]));
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isNonZero(int o) {
        return o != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }
}
