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

@TaskDesc(
        name = "Setup Bird Snare",
        priority = 20,
        blocking = true
)
public class SetupBirdSnare extends BoxTrapTask {
    // Item id of the bird snare, both on the ground and in the inventory
    private static final int BIRD_SNARE = 10006;

    // Action used on a bird snare lying on the ground
    private static final String GROUND_ITEM_ACTION = decryptDes("Xxl5SjZgGzw=", "WqLnt");
    // Action used on a bird snare in the inventory
    private static final String INVENTORY_ITEM_ACTION = decryptBlowfish("cNMIbKRFILU=", "PpUBG");

    private long lastActionTick = 0;
    private final BirdLocation birdLocation = getConfig().birdLocation();

    @Inject
    public SetupBirdSnare(TrapManager trapManager, SquireHunterConfig config) {
        super(trapManager, config, TrapType.BIRDS);
    }

    // Decodes a Base64 string encrypted with Blowfish, keyed by the MD5 of the given key
    private static String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string encrypted with DES, keyed by the first 8 bytes of the MD5 of the given key
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean execute() {
        if(!getContext().shouldLayTrap()) {
            return false;
        }
        Player local = Players.getLocal();

        if(lastActionTick - 2 > getContext().getTickCounter().get()) {
            if(Movement.shouldWalk()) {
                Movement.walkTo(this.birdLocation.getLocation());
                return true;
            }
            return false;
        }

        final WorldPoint desiredLocation = getContext().pickFreeTile(this.birdLocation);
        if (desiredLocation == null) {
            return false;
        }

        if(local.isAnimating() && local.getAnimationFrame() < 10) {
            return false;
        }

        final Tile tile = Tiles.getAt(desiredLocation);
        if(tile != null && tile.getGroundItems() != null) {
            List<TileItem> snares = tile.getGroundItems().stream().filter(t -> t.getId() == BIRD_SNARE).collect(Collectors.toList());
            if(!snares.isEmpty()) {
                snares.get(0).interact(GROUND_ITEM_ACTION);
                this.lastActionTick = getContext().getTickCounter().get() + (local.distanceTo(desiredLocation) / 2);
                return true;
            }
        }

        if(!local.getWorldLocation().equals(desiredLocation)) {
            Movement.walkTo(desiredLocation);
            return true;
        }

        final Item snare = Inventory.getFirst(BIRD_SNARE);
        if (snare == null) {
            return false;
        }

        snare.interact(INVENTORY_ITEM_ACTION);
        this.lastActionTick = getContext().getTickCounter().get();
        return true;
    }
}
