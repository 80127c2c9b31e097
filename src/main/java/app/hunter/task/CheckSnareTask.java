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
        name = "Checking Snare",
        priority = 1
)
public class CheckSnareTask extends BoxTrapTask
{
    private static int[] intConstants;
    private static String[] stringConstants;

    static
    {
        initIntConstants();
        initStringConstants();
    }

    private static boolean intsEqual(int first, int second)
    {
        return first == second;
    }

    @Override
    public boolean execute()
    {
        Map<WorldPoint, BoxTrap> traps = this.getContext().getTraps();
        if (isZero(traps.isEmpty() ? intConstants[1] : intConstants[0]) && isZero(Players.getLocal().isAnimating() ? intConstants[1] : intConstants[0]) && !isNonZero(Players.getLocal().isMoving() ? intConstants[1] : intConstants[0])) {
            BoxTrap fullSnare = null;

            BoxTrap trap;
            for (Iterator<WorldPoint> iterator = traps.keySet().iterator(); isNonZero(iterator.hasNext() ? intConstants[1] : intConstants[0]); ) {
                trap = traps.get(iterator.next());
                if (sameReference(trap.getState(), TrapState.FULL)) {
                    fullSnare = trap;
                }

                "".length();
                if ("   ".length() != "   ".length()) {
                    return ((0x16 ^ 0x10) & ~(0x8c ^ 0x8a)) != 0;
                }
            }

            if (isNull(fullSnare))
                return intConstants[0] != 0;

            // Nearest object whose id is one of intConstants[2], [3] or [4]
            TileObject fullSnareObject = TileObjects.getNearest((object) -> {
                int matchFlag;
                if (intsDiffer(object.getId(), intConstants[2]) && intsDiffer(object.getId(), intConstants[3]) && !intsEqual(object.getId(), intConstants[4])) {
                    matchFlag = intConstants[0];
                } else {
                    matchFlag = intConstants[1];
                    "".length();
                    if ((132 + 136 - 122 + 31 ^ 82 + 30 - 37 + 106) <= "   ".length()) {
                        return ((173 + 194 - 174 + 24 ^ 65 + 153 - 211 + 152) & (0x38 ^ 0x17 ^ (0xfb ^ 0x92) ^ -" ".length()) & 1) != 0;
                    }
                }

                return (matchFlag & 1) != 0;
            });

            if (isNull(fullSnareObject)) {
                return intConstants[0] != 0;
            } else {
                fullSnareObject.interact(stringConstants[intConstants[0]]);
                return intConstants[1] != 0;
            }
        } else {
            return intConstants[0] != 0;
        }
    }

    @Inject
    public CheckSnareTask(TrapManager trapManager, SquireHunterConfig config)
    {
        super(trapManager, config, TrapType.BIRDS);
    }

    private static boolean intsDiffer(int first, int second)
    {
        return first != second;
    }

    private static boolean sameReference(Object first, Object second)
    {
        return first == second;
    }

    private static boolean isLess(int first, int second)
    {
        return first < second;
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
            if ("   ".length() == (0xf6 ^ 0xc3 ^ (0x49 ^ 0x78))) {
                return null;
            }
        }

        return String.valueOf(decoded);
    }

    private static void initIntConstants()
    {
        intConstants = new int[5];
        intConstants[0] = (0x76 ^ 0x67) & ~(0x67 ^ 0x76);
        intConstants[1] = " ".length();
        intConstants[2] = 9348;
        intConstants[3] = 9373;
        intConstants[4] = 9379;
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    private static boolean isZero(int flag)
    {
        return flag == 0;
    }

    private static boolean isNonZero(int flag)
    {
        return flag != 0;
    }

    private static void initStringConstants()
    {
        stringConstants = new String[intConstants[1]];
        stringConstants[intConstants[0]] = xorDecode("", "");
    }
}
