/*
 * Lures an idle animal toward the set pitfall trap by interacting with it. execute pauses while
 * the local player plays TRAP_ANIMATION. Otherwise it returns early when there is no trap tile,
 * when an animal already targets the player, when no idle animal is near, or when the idle animal
 * already stands within the trap's area. Only when all these checks pass does it send the
 * interaction, using the single string built by the static block.
 */
package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(
        name = "Teasing Animal",
        priority = 10,
        blocking = true
)
public class TeasingAnimalTask extends AbstractPitfallTask {
    private static int[] INTS;
    /**
     * Computed by the same expression as INTS[0]; compared against the local player's current
     * animation id.
     */
    public static final int TRAP_ANIMATION = -(~0x2B_0A & 0x3F_0F) & (~0x40_00 & 0x5F_FF);
    private static String[] STRINGS;

    @Inject
    public TeasingAnimalTask(TrapManager ctx, SquireHunterConfig config) {
        super(ctx, config);
    }

    @Override
    protected boolean execute() {
        if (isEqual(Players.getLocal().getAnimation(), TRAP_ANIMATION)) {
            // Pauses for INTS[1] while the trap animation plays, then reports the same result as
            // the other early exits.
            sleep(INTS[1]);
            return INTS[2] != 0;
        } else {
            TileObject pitfall = this.findTrapTile();
            if (isNull(pitfall)) {
                return INTS[2] != 0;
            } else if (isNotNull(this.findNpcTargetingLocal())) {
                return INTS[2] != 0;
            } else {
                NPC idleNpc = this.findIdleNpc();
                if (isNull(idleNpc)) {
                    return INTS[2] != 0;
                } else if (isNonZero(((GameObject) pitfall).getWorldArea().contains(idleNpc.getWorldLocation()) ? INTS[3] : INTS[2])) {
                    // the animal already stands on the trap
                    return INTS[2] != 0;
                } else {
                    // The action is the only entry in STRINGS.
                    idleNpc.interact(STRINGS[INTS[2]]);
                    return INTS[0] != 0;
                }
            }
        }
    }

    private static String decodeXor(String s, String k) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] chars = k.toCharArray();
        // The key index wraps with out % key length, so a key shorter than the text is reused from
        // its start.
        for (int out = INTS[2], i = INTS[2], size = s.length(); isLess(i, size); ++out, ++i) {
            char c = s.charAt(i);
            stringBuilder.append((char) (c ^ chars[out % chars.length]));
        }
        return String.valueOf(stringBuilder);
    }

    private static void initInts() {
        INTS = new int[4];
        INTS[1] = 0xB ^ 0x3B ^ (0xB9 ^ 0x8D);
        INTS[2] = (80 + 23 - 41 + 115 ^ 89 + 66 - 94 + 86) & (79 + 29 - 63 + 111 ^ 150 + 155 - 304 + 189 ^ - " ".length());
        // Also sizes STRINGS, which therefore holds exactly one entry.
        INTS[3] = " ".length();
        INTS[0] = -(~0x2B_0A & 0x3F_0F) & (~0x40_00 & 0x5F_FF);
    }

    private static void initStrings() {
        STRINGS = new String[INTS[3]];
        STRINGS[INTS[2]] = decodeXor("", "");
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNonZero(int o) {
        return o != 0;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    static {
        // initInts must run first: initStrings sizes and indexes STRINGS from INTS, and decodeXor
        // starts its loop at INTS[2].
        initInts();
        initStrings();
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }
}
