package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name = "Looting items from a failed trap", priority = 50, blocking = true)
public class LootFailedTrapTask extends BoxTrapTask
{
	private static int[] xorIntC;
	private static String[] xorStrC;

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	@Inject
	public LootFailedTrapTask(TrapManager trapManager, SquireHunterConfig config) {
		super(trapManager, config, TrapType.SALLIES);
	}

	@Override
	public boolean execute() {
		WorldPoint location = Players.getLocal().getWorldLocation();
		List<TileItem> items = TileItems.getSurrounding(location, xorIntC[0], new int[]{xorIntC[3], xorIntC[5]});
		if (isNotNull(items) && !isNonZero(items.isEmpty() ? 1 : 0)) {
			items.stream().findFirst().ifPresent((item) -> {
				item.interact(xorStrC[0]);
			});
			return (xorIntC[4] != 0);
		} else {
			return (xorIntC[2] != 0);
		}
	}

	// XORs the Base64-decoded text with the repeated key
	private static String decrypt(String text, String key) {
		text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = xorIntC[2];
		char[] chars = text.toCharArray();
		int length = chars.length;

		for(int i = xorIntC[2]; i < length; ++i) {
			char c = chars[i];
			result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}

		return String.valueOf(result);
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private static void initInts() {
		xorIntC = new int[6];
		xorIntC[0] = 0x28 ^ 0x24;
		xorIntC[1] = "  ".length();
		xorIntC[2] = (0x5E ^ 0xE) & ~(0x91 ^ 0xC1);
		xorIntC[3] = -(~0x278 & 0x2E7A) & (~0x4040 & 0x6FFB);
		xorIntC[4] = " ".length();
		xorIntC[5] = ~0x2400 & 0x252F;
	}

	private static void initStrings() {
		xorStrC = new String[xorIntC[4]];
		xorStrC[xorIntC[2]] = decrypt("", "");
	}

	static  {
		initInts();
		initStrings();
	}
}
