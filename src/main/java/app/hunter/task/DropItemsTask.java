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

import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Dropping Items",
        priority = 1
)
public class DropItemsTask extends BoxTrapTask
{
    private static int[] intConstants;
    private static String[] stringConstants;

    static
    {
        initIntConstants();
        initStringConstants();
    }

    private static boolean isNonZero(int flag)
    {
        return flag != 0;
    }

    // Decrypts Base64 DES ciphertext with a key cut from the secret's digest
    private static String desDecrypt(String encrypted, String secret)
    {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[4], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Inject
    public DropItemsTask(TrapManager trapManager, SquireHunterConfig config)
    {
        super(trapManager, config, TrapType.BIRDS);
    }

    private static void initStringConstants()
    {
        stringConstants = new String[intConstants[5]];
        stringConstants[intConstants[1]] = desDecrypt("", "");
        stringConstants[intConstants[0]] = desDecrypt("", "");
        stringConstants[intConstants[4]] = decryptWithDigestKey("", "");
    }

    private static void initIntConstants()
    {
        intConstants = new int[7];
        intConstants[0] = " ".length();
        intConstants[1] = (0x36 ^ 0x14) & ~(0xe3 ^ 0xc1);
        intConstants[2] = -(~0x4062 & 0x5967) & 0x7fff & ~0x4001;
        intConstants[3] = ~0x7c70 & 0x7e7e;
        intConstants[4] = "  ".length();
        intConstants[5] = "   ".length();
        intConstants[6] = 0x95 ^ 0x9d;
    }

    // Decrypts Base64 ciphertext with the full digest of the secret as key
    private static String decryptWithDigestKey(String encrypted, String secret) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    protected boolean execute()
    {
        int[] meatIds = new int[intConstants[0]];
        meatIds[intConstants[1]] = intConstants[2];
        if (isNonZero(Inventory.contains(meatIds) ? intConstants[0] : intConstants[1])) {
            Inventory.getFirst(meatIds).interact(stringConstants[intConstants[1]]);
            return intConstants[0] != 0;
        } else {
            int[] bones = new int[intConstants[0]];
            bones[intConstants[1]] = intConstants[3];
            if (isNonZero(Inventory.contains(bones) ? intConstants[0] : intConstants[1])) {
                if (isNonZero(getConfig().buryBones() ? intConstants[0] : intConstants[1])) {
                    Inventory.getFirst(bones).interact(stringConstants[intConstants[0]]);
                    "".length();
                    if (null != null) {
                        return ((89 + 117 - 55 + 3 ^ 15 + 49 - 18 + 100) & (0x73 ^ 0x6e ^ 0xaf ^ 0xba ^ -" ".length())) != 0;
                    }
                } else {
                    Inventory.getFirst(bones).interact(stringConstants[intConstants[4]]);
                }

                return intConstants[0] != 0;
            } else {
                return intConstants[1] != 0;
            }
        }
    }
}
