package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(
        name = "Looting bird snare",
        priority = 1
)
public class LootSnareTask extends BoxTrapTask
{
    private static int[] intConstants;
    private static String[] stringConstants;

    static
    {
        initIntConstants();
        initStringConstants();
    }

    @Override
    public boolean execute()
    {
        WorldPoint player = Players.getLocal().getWorldLocation();
        int range = intConstants[0];
        int[] ids = new int[intConstants[1]];
        ids[intConstants[2]] = intConstants[3];
        List<TileItem> items = TileItems.getSurrounding(player, range, ids);
        if (isNotNull(items) && !isNonZero(items.isEmpty() ? intConstants[1] : intConstants[2])) {
            if (isNonZero(Players.getLocal().isAnimating() ? intConstants[1] : intConstants[2])) {
                return intConstants[2] != 0;
            } else {
                items.stream().findFirst().ifPresent((item) -> item.interact(stringConstants[intConstants[2]]));
                return intConstants[1] != 0;
            }
        } else {
            return intConstants[2] != 0;
        }
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }

    // Decrypts Base64 DES ciphertext with a key cut from the secret's digest
    private static String desDecrypt(String encrypted, String secret)
    {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[5], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants()
    {
        intConstants = new int[6];
        intConstants[0] = "   ".length();
        intConstants[1] = " ".length();
        intConstants[2] = (0x3a ^ 0x19 ^ (9 ^ 0x63)) & (65 + 133 - 194 + 135 ^ 164 + 136 - 236 + 130 ^ -" ".length());
        intConstants[3] = -(~0x881 & 0x48eb) & (~0x1880 & 0x7fff);
        intConstants[4] = 0xb2 ^ 0xba;
        intConstants[5] = "  ".length();
    }

    private static void initStringConstants()
    {
        stringConstants = new String[intConstants[1]];
        stringConstants[intConstants[2]] = desDecrypt("", "");
    }

    @Inject
    public LootSnareTask(TrapManager trapManager, SquireHunterConfig config)
    {
        super(trapManager, config, TrapType.BIRDS);
    }

    private static boolean isNonZero(int flag)
    {
        return flag != 0;
    }
}
