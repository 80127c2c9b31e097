package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(
        name = "Resetting bird snare",
        priority = 15,
        blocking = true
)
public class ResetSnareTask extends BoxTrapTask
{
    private static int[] intConstants;
    private static String[] stringConstants;

    static
    {
        initIntConstants();
        initStringConstants();
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    @Override
    public boolean execute()
    {
        Map<WorldPoint, BoxTrap> traps = this.getContext().getTraps();
        if (isZero(traps.isEmpty() ? intConstants[1] : intConstants[0]) && isZero(Players.getLocal().isAnimating() ? intConstants[1] : intConstants[0]) && !isNonZero(Players.getLocal().isMoving() ? intConstants[1] : intConstants[0])) {
            BoxTrap emptyTrap = null;

            BoxTrap trap;
            for (Iterator<WorldPoint> iterator = traps.keySet().iterator(); isNonZero(iterator.hasNext() ? intConstants[1] : intConstants[0]); ) {
                trap = traps.get(iterator.next());
                if (sameReference(trap.getState(), TrapState.EMPTY)) {
                    emptyTrap = trap;
                }

                "".length();
                if ("   ".length() <= 0) {
                    return ((0x37 ^ 0x2a ^ "  ".length()) & (0x75 ^ 0x21 ^ (3 ^ 0x48) ^ -" ".length()) & 1) != 0;
                }
            }

            if (isNull(emptyTrap)) {
                return intConstants[0] != 0;
            } else {
                int[] snareIds = new int[intConstants[1]];
                snareIds[intConstants[0]] = intConstants[2];
                TileObject emptySnare = TileObjects.getNearest(snareIds);
                if (isNull(emptySnare)) {
                    return intConstants[0] != 0;
                } else {
                    emptySnare.interact(stringConstants[intConstants[0]]);
                    return intConstants[1] != 0;
                }
            }
        } else {
            return intConstants[0] != 0;
        }
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecode(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] chars = key.toCharArray();
        int charIndex = intConstants[0];
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;

        for(int index = intConstants[0]; isLess(index, length); ++index) {
            char c = encodedChars[index];
            decoded.append((char)(c ^ chars[charIndex % chars.length]));
            "".length();
            ++charIndex;
            "".length();
            if (((0x46 ^ 7 ^ (0x7a ^ 0x68)) & (200 + 61 - 76 + 57 ^ 77 + 39 - 7 + 52 ^ -" ".length())) > 0) {
                return null;
            }
        }

        return String.valueOf(decoded);
    }

    private static boolean isNonZero(int flag)
    {
        return flag != 0;
    }

    @Inject
    public ResetSnareTask(TrapManager trapManager, SquireHunterConfig config)
    {
        super(trapManager, config, TrapType.BIRDS);
    }

    private static boolean isLess(int first, int second)
    {
        return first < second;
    }

    private static boolean isZero(int flag)
    {
        return flag == 0;
    }

    private static boolean sameReference(Object first, Object second)
    {
        return first == second;
    }

    private static void initStringConstants()
    {
        stringConstants = new String[intConstants[1]];
        stringConstants[intConstants[0]] = xorDecode("", "");
    }

    private static void initIntConstants()
    {
        intConstants = new int[3];
        intConstants[0] = (0x1f ^ 0x4f) & ~(0xe1 ^ 0xb1);
        intConstants[1] = " ".length();
        intConstants[2] = 9344;
    }
}
