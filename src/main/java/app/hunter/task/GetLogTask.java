package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Getting a log")
public class GetLogTask extends AbstractPitfallTask {

    @Inject
    public GetLogTask(final TrapManager manager, final SquireHunterConfig config) {
        super(manager, config);
    }

    @Override
    protected boolean execute() {
        final TileObject trap = findTrap();
        if (trap != null) {
            NPC npc = findNpcTargetingLocal();
            if (npc == null) {
                npc = findIdleNpc();
                if (npc == null) {
                    return ints[0] != 0;
                }
            }
            if (!((GameObject)trap).getWorldArea().contains(npc.getWorldLocation())) {
                return ints[0] != 0;
            }
        }

        if (isNonZero(Inventory.contains(ints[2]) ? 1 : 0)) {
            return ints[0] != 0;
        }

        final TileObject dead = TileObjects.getNearest(t -> isNonZero(strings[ints[1]].equalsIgnoreCase(t.getName()) ? 1 : 0) && t.hasAction(strings[ints[3]]));
        if (dead == null) {
            return ints[0] != 0;
        }

       dead.interact(strings[ints[0]]);
        return ints[1] != 0;
    }

    private static int[] ints = null;
    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isLess(final int left, final int right) {
        return left < right;
    }

    private static void initInts() {
        ints = new int[5];
        ints[0] = 0 & (0b10101101 ^ 0b10000100);
        ints[1] = 0b1 ^ 0b0;
        ints[2] = 1511;
        ints[3] = 0b10;
        ints[4] = 0b11;
    }

    static {
        initInts();
        initStrings();
    }

    private static String[] strings;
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

    private static void initStrings() {
        strings = new String[ints[4]];
        strings[ints[0]] = xorDecrypt("", "");

        strings[ints[1]] = xorDecrypt("", "");

        strings[ints[3]] = xorDecrypt("", "");
    }
}
