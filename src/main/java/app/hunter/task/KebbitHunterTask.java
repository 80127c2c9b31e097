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

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Hunting kebbits", register = true)
public class KebbitHunterTask extends BoxTrapTask
{

	private int nextRunEnergy = 20;
	private int lootThreshold = 2;
	// Set by a chat message, cleared once the dialog shows the expected text
	private boolean waitingForChat;

	private static final String BURY_ITEM_NAME;
	private static final String BURY_ACTION;
	private static final String UNBURIED_ITEM_NAME;
	private static final String HINT_REQUIRED_ACTION;
	private static final String HINT_NPC_ACTION;
	private static final String TARGET_ACTION;
	private static final String DIALOG_DONE_TEXT;
	private static final String HELPER_NPC_NAME;
	private static final String HELPER_NPC_ACTION;
	private static final String CHAT_TRIGGER_TEXT;
	private static final String CHAT_TRIGGER_TEXT_ALT;
	private static final String DIALOG_OPTION_TEXT;
	private static final String DROP_ACTION;
	private static final String DROP_ITEM_NAME_PART;

	static
	{
		BURY_ITEM_NAME = xorDecode("", "");
		BURY_ACTION = desDecrypt("", "");
		UNBURIED_ITEM_NAME = desDecrypt("", "");
		HINT_REQUIRED_ACTION = desDecrypt("", "");
		HINT_NPC_ACTION = desDecrypt("", "");
		TARGET_ACTION = desDecrypt("", "");
		DIALOG_DONE_TEXT = xorDecode("", "");
		HELPER_NPC_NAME = desDecrypt("", "");
		HELPER_NPC_ACTION = aesDecrypt("", "");
		CHAT_TRIGGER_TEXT = aesDecrypt("", "");
		CHAT_TRIGGER_TEXT_ALT = desDecrypt("", "");
		DIALOG_OPTION_TEXT = xorDecode("", "");
		DROP_ACTION = xorDecode("", "");
		DROP_ITEM_NAME_PART = aesDecrypt("", "");
	}

	private static final RectangularArea huntArea = new RectangularArea(new WorldPoint(2366, 3594, 0), new WorldPoint(2374, 3585, 0));
	private static final WorldPoint walkTarget = new WorldPoint(2373, 3602, 0);

	@Subscribe
	public void onChatMessage(ChatMessage event) {
		if (event.getType() != ChatMessageType.PUBLICCHAT)
		{
			if (event.getMessage().contains(CHAT_TRIGGER_TEXT)) {
				waitingForChat = true;
			}
		}
		if (event.getType() != ChatMessageType.PUBLICCHAT)
		{
			if (event.getMessage().contains(CHAT_TRIGGER_TEXT_ALT)) {
				waitingForChat = true;
			}
		}
	}

	@Override
	protected boolean execute()
	{
		if (getConfig().method() != TrapType.FALCONRY)
		{
			return false;
		}

		if (waitingForChat)
		{
			return handleDialogOrNpc();
		}

		if (toggleRunIfNeeded())
		{
			return true;
		}

		if (getConfig().buryBones())
		{
			Item bones = Inventory.getFirst(BURY_ITEM_NAME);
			if (bones != null)
			{
				bones.interact(BURY_ACTION);
			}
		}

		var loot = Inventory.getAll(x -> x.getName()
				.contains(DROP_ITEM_NAME_PART)
		);

		if (!getConfig().buryBones())
		{
			loot.addAll(Inventory.getAll(UNBURIED_ITEM_NAME));
		}

		if (loot.size() > lootThreshold)
		{
			lootThreshold = Rand.nextInt(1, 5);
			loot.forEach(x -> x.interact(DROP_ACTION));
		}

		NPC hinted = Static.getClient()
				.getHintArrowNpc();
		if (hinted != null && hinted.hasAction(HINT_REQUIRED_ACTION))
		{
			hinted.interact(HINT_NPC_ACTION
			);
			return true;
		}

		if (huntArea.getCenter().distanceTo(Players.getLocal()) > 10)
		{
			Movement.setDestination(huntArea.getCenter());
			return true;
		}

		NPC kebbit = NpcLocator.findTarget();
		if (kebbit != null)
		{
			kebbit.interact(TARGET_ACTION);
			return true;
		}

		return true;
	}

	private boolean handleDialogOrNpc()
	{
		if (Dialog.getText() != null && Dialog.getText()
				.contains(DIALOG_DONE_TEXT)
		)
		{
			waitingForChat = false;
			return true;
		}

		if (Dialog.canContinue())
		{
			Dialog.continueSpace();
			return true;
		}

		if (Dialog.isViewingOptions())
		{
			Dialog.chooseOption(x -> x.contains(DIALOG_OPTION_TEXT));
			return true;
		}

		NPC helperNpc = NPCs.getNearest(HELPER_NPC_NAME);
		if (helperNpc != null)
		{
			helperNpc.interact(HELPER_NPC_ACTION);
			return true;
		}

		if (walkTarget.distanceTo(Players.getLocal()) > 10)
		{
			Movement.walkTo(walkTarget);
			return true;
		}

		return true;
	}

	private boolean toggleRunIfNeeded()
	{
		if (!Movement.isRunEnabled() && Movement.getRunEnergy() > nextRunEnergy)
		{
			nextRunEnergy = Rand.nextInt(5, 25);
			Movement.toggleRun();
			return true;
		}
		return false;
	}

	@Inject
	public KebbitHunterTask(TrapManager context, SquireHunterConfig config)
	{
		super(context, config, TrapType.FALCONRY);
	}

	// Base64 text XOR-ed with the repeated key
	private static String xorDecode(String encoded, String key)
	{
		String decoded = new String(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : decoded.toCharArray())
		{
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}

	private static String desDecrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String aesDecrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

}
