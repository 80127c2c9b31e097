package gg.normetro.hunter.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.hunter.SquireHunter;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class HunterInfoBox extends OverlayPanel
{
    private final TaskManager taskManager;
    private final SquireHunter hunter;

    @Inject
    private HunterInfoBox(final SquireHunter hunter)
    {
        this.hunter = hunter;
        this.taskManager = hunter.getManager();

        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    public long getPerHour(final int xp) {
        Duration duration = Duration.between(hunter.getStarted(), Instant.now());
        if (!duration.isZero())
        {
            return (int) ((double) xp * Duration.ofHours(1).toMillis() / duration.toMillis());
        }
        return 0;
    }

    @Override
    public Dimension render(final Graphics2D graphics)
    {
        if (hunter.isPaintDisabled())
        {
            return null;
        }

        Duration duration = Duration.between(hunter.getStarted(), Instant.now());

        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_YELLOW)
                .text(labels[0])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[1])
                .right(labels[2])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[3])
                .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[4])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[5])
                .right(hunter.getHunterXp() + "" + getPerHour(hunter.getHunterXp()) + "")
                .build());

        panelComponent.setPreferredSize(new Dimension(278, 0));

        return super.render(graphics);
    }

    private static int[] constants;
    private static String[] labels;

    static {
        initIntConstants();
        initLabels();
    }

    private static void initLabels() {
        (labels = new String[ constants[9] ])[constants[1]] = xorDecode("", "");
        labels[constants[2]] = decryptDes("", "");
        labels[constants[3]] = decryptDes("", "");
        labels[constants[4]] = decryptDes("", "");
        labels[constants[5]] = xorDecode("", "");
        labels[constants[6]] = decrypt("", "");
    }

    private static void initIntConstants() {
        (constants = new int[ 11 ])[0] = 0x6c ^ 0x66;
        constants[1] = (0x76 ^ 0x23 ^ (0x19 ^ 0xd)) & (0x5c ^ 0x46 ^ (0xc1 ^ 0x9a) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0xf ^ 0xb;
        constants[6] = 0x42 ^ 0x47;
        constants[7] = -(~0x840 & 0x7a7d) & (~0x81 & 0x73bf);
        constants[8] = 35 + 139 - 70 + 42 ^ 62 + 47 - 15 + 40;
        constants[9] = 0x71 ^ 0x77;
        constants[10] = 0x1a ^ 0x12;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static String decryptDes(final String encrypted, final String inputKey) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(inputKey.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the key repeated over its length
    private static String xorDecode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = "".length();
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = "".length();
        while (isLessThan(i, length)) {
            sb.append((char)(chars[i] ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
            "".length();
            if (89 <= 63) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static String decrypt(final String encrypted, final String inputKey) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(inputKey.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
