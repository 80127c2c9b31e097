package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Resetting box trap", priority = 15)
public class ResetBoxTrapTask extends BoxTrapTask {
    private static final int TRAP_ANIMATION = 5212;

    private static final String FULL_TRAP_ACTION = decryptDes("", "");
    private static final String EMPTY_TRAP_ACTION = decodeXor("", "");
    private static final String REQUIRED_ACTION = decryptDes("", "");

    @Inject
    public ResetBoxTrapTask(TrapManager context, SquireHunterConfig config) {
        super(context, config, TrapType.CHINS);
    }

    @Override
    public boolean execute() {
        // still busy with the previous trap interaction
        if (Players.getLocal().getAnimation() == TRAP_ANIMATION) {
            return false;
        }

        // the full or empty trap that has waited longest
        BoxTrap longestWaitingTrap = getContext().getTraps().values().stream()
                .filter(trap -> trap.getState() == TrapState.FULL || trap.getState() == TrapState.EMPTY)
                .min(Comparator.comparing(trap -> -trap.getProgress()))
                .orElse(null);

        if (longestWaitingTrap == null) {
            return false;
        }

        TileObject trapObject = TileObjects.getFirstAt(longestWaitingTrap.getLocation(), object -> object.hasAction(REQUIRED_ACTION));
        if (trapObject == null) {
            return false;
        }


        String action = longestWaitingTrap.getState() == TrapState.FULL ? FULL_TRAP_ACTION : EMPTY_TRAP_ACTION;
        trapObject.interact(action);

        return true;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encoded, String key) {
        String decoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
