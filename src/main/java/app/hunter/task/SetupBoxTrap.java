package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDesc(name = "Setup Box Trap",
        priority = 20,
        blocking = true)
public class SetupBoxTrap extends BoxTrapTask {

    private static String[] strings;
    private static int[] constants;
    private final TrapSpot chinSpot = getConfig().chinLocation();
    private final int[] secondaryItemIds;
    private final int[] primaryItemIds;
    private long lastActionTick;

    static {
        initConstants();
        initStrings();
    }

    @Inject
    public SetupBoxTrap(final TrapManager context, final SquireHunterConfig config) {
        super(context, config, TrapType.CHINS);

        this.lastActionTick = 0L;

        this.secondaryItemIds = new int[]{
                249,
                251,
                253,
                255
        };

        this.primaryItemIds = new int[]{
                6333,
                6332
        };

    }

    @Override
    public boolean execute() {
        final Player local = Players.getLocal();

        if (isFalse(getContext().shouldLayTrap() ? 1 : 0)
                && isNotEqual(local.getAnimation(), constants[11])) {
            return constants[1] != 0;
        }

        if (isNotEqual(local.getAnimation(), constants[11])
                && !isEqual(local.getAnimation(), constants[12])) {
            // the last action is still more than two ticks ahead of the current tick
            if (isPositive(compareLong(lastActionTick - 2, getContext().getTickCounter().get()))) {
                Movement.walkTo(chinSpot.getLocation());
                return true;
            }

            if (isSame(getConfig().method(), TrapType.CHINS)) {

                final WorldPoint spotPoint = getContext().pickFreeTile(this.chinSpot);

                if (isNull(spotPoint)) {
                    return constants[1] != 0;
                }

                final Tile spotTile = Tiles.getAt(spotPoint);

                // check for a box trap item lying on the spot
                if (isNotNull(spotTile) && isNotNull(spotTile.getGroundItems())) {

                    final List<TileItem> tileItems =
                            spotTile.getGroundItems().stream()
                                    .filter(i -> isEqual(i.getId(), constants[13])
                                            && constants[3] != 0)
                                    .collect(Collectors.toList());

                    if (isFalse(tileItems.isEmpty() ? 1 : 0)) {
                        tileItems.get(constants[1]).interact(strings[constants[1]]);

                        // add the estimated walking time to the spot
                        lastActionTick = getContext().getTickCounter().get()
                                + (local.distanceTo(spotPoint) / constants[5]);
                        return constants[3] != 0;
                    }

                }

                if (isFalse(local.getWorldLocation().equals(spotPoint) ? 1 : 0)) {
                    Movement.walkTo(spotPoint, constants[1] != 0);
                    return constants[3] != 0;
                }

                final Item primaryItem = Inventory.getFirst(constants[13]);

                if (isNull(primaryItem)) {
                    return constants[1] != 0;
                }

                primaryItem.interact(strings[constants[3]]);
                lastActionTick = getContext().getTickCounter().get();

            }

            return constants[3] != 0;

        }

        if (isTrue(getConfig().tickManipulation() ? 1 : 0)) {
            tickManipulation();
        }

        return constants[3] != 0;
    }

    // uses one inventory item on another while the trap is being laid
    private boolean tickManipulation() {
        final Item primaryTool = Inventory.getFirst(constants[14]);
        final Item primaryTarget = Inventory.getFirst(this.primaryItemIds);

        if (isNotNull(primaryTarget) && isNotNull(primaryTool)) {
            primaryTool.useOn(primaryTarget);
            return constants[3] != 0;
        }

        final Item secondaryTarget = Inventory.getFirst(this.secondaryItemIds);
        final Item secondaryTool = Inventory.getFirst(constants[15]);

        if (isNotNull(secondaryTarget) && isNotNull(secondaryTool)) {
            secondaryTarget.useOn(secondaryTool);
            return constants[3] != 0;
        }

        return constants[1] != 0;
    }

    private boolean isIdle() {
        final int animation = Players.getLocal().getAnimation();
        return (isNotEqual(animation, constants[16])
                && !isEqual(animation, constants[17]) ? constants[1] : constants[3]) != 0;
    }

    private static int compareLong(long first, long second) {
        return first < second ? -1 : first == second ? 0 : 1;
    }

    private static void initConstants() {
        constants = new int[19];
        constants[0] = 4;
        constants[1] = 0;
        constants[2] = 249;
        constants[3] = 1;
        constants[4] = 251;
        constants[5] = 2;
        constants[6] = 253;
        constants[7] = 3;
        constants[8] = 255;
        constants[9] = 6333;
        constants[10] = 6332;
        constants[11] = 5212;
        constants[12] = 5208;
        constants[13] = 10008;
        constants[14] = 946;
        constants[15] = 1939;
        constants[16] = 5249;
        constants[17] = 1248;
        constants[18] = 8;
    }

    private static void initStrings() {
        strings = new String[constants[5]];
        strings[constants[1]] = decryptDes("uaRCJItcSxY=", "uGxeN");
        strings[constants[3]] = decryptBlowfish("f0qgK6JFjas=", "toWBS");
    }

    private static String decryptDes(final String encrypted, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[18]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static String decryptBlowfish(final String encrypted, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static boolean isTrue(final int value) {
        return value != 0;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static boolean isFalse(final int value) {
        return value == 0;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean isSame(final Object first, final Object second) {
        return first == second;
    }

    private static boolean isPositive(final int value) {
        return value > 0;
    }

    private static boolean isNotEqual(final int first, final int second) {
        return first != second;
    }

    private static boolean isEqual(final int first, final int second) {
        return first == second;
    }

}
