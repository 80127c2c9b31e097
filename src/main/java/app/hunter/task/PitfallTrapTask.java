package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Jumping Pitfall Trap", priority = 20, blocking = true)
public class PitfallTrapTask extends AbstractPitfallTask {
    @Inject
    public PitfallTrapTask(TrapManager manager, SquireHunterConfig config) {
        super(manager, config);
    }

    @Override
    protected boolean execute() {
        TileObject trap = findTrapTile();
        if (isNull(trap)) {
            return ints[0] != 0;
        }

        NPC npc = findNpcTargetingLocal();
        if (isNull(npc)) {
            return ints[0] != 0;
        }

        if (isNonZero(((GameObject)trap).getWorldArea().contains(npc.getWorldLocation()) ? 1 : 0)) {
            return ints[0] != 0;
        }

        trap.interact(strings[ints[0]]);
        if (isLess(trap.distanceTo(Players.getLocal()), ints[1]) && isLess(npc.distanceTo(Players.getLocal()), ints[1])) {
            sleep(ints[2]);
        } else {
            sleep(ints[1]);
        }
        return ints[3] != 0;
    }

    private static int[] ints = null;
    private static boolean isLess(final int left, final int right) {
        return left < right;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static void initInts() {
        ints = new int[5];
        ints[0] = 0;
        ints[1] = 0b10;
        ints[2] = 0b110 ^ 0;
        ints[3] = 0b1;
        ints[4] = 0b1000;
    }

    static {
        initInts();
        initStrings();
    }

    private static String[] strings;
    private static void initStrings() {
        strings = new String[ints[3]];
        strings[ints[0]] = cipherDecrypt("", "");
    }

    // DES key is the first 8 bytes of the digested key string.
    private static String cipherDecrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
