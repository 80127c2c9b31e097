package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name = "Looting box trap", priority = 1)
public class LootBoxTrapTask extends BoxTrapTask {
    // item id of a box trap lying on the ground
    private static final int BOX_TRAP_ITEM_ID = 10008;

    private static final String ITEM_ACTION = decryptBlowfish("", "");

    @Inject
    public LootBoxTrapTask(TrapManager context, SquireHunterConfig config) {
        super(context, config, TrapType.CHINS);
    }

    private static String decryptBlowfish(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean execute() {
        WorldPoint worldLocation = Players.getLocal().getWorldLocation();
        List<TileItem> items = TileItems.getSurrounding(worldLocation, 3, new int[] { BOX_TRAP_ITEM_ID });
        if (items == null || items.isEmpty()) {
            return false;
        }

        items.stream().findFirst().ifPresent(item -> {
            item.interact(ITEM_ACTION);
        });
        return true;
    }

}
