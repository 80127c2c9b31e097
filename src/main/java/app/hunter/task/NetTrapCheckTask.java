package app.hunter.task;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Checking net trap", priority = 20, blocking = true)
public class NetTrapCheckTask extends BoxTrapTask
{

	private static final String CHECK_ACTION;

	static
	{
		CHECK_ACTION = blowfishDecrypt("", "");
	}

	@Inject
	public NetTrapCheckTask(TrapManager context, SquireHunterConfig config)
	{
		super(context, config, TrapType.SALLIES);
	}

	@Override
	public boolean execute()
	{
		var traps = getContext().getTraps();

		if (traps.isEmpty() && !Movement.shouldWalk())
		{
			return false;
		}

		if (getContext().hasTrapToCheck())
		{
			return false;
		}

		BoxTrap fullTrap = null;
		for (WorldPoint trapKey : traps.keySet())
		{
			BoxTrap trap = traps.get(trapKey);
			if (trap.getState() == TrapState.FULL)
			{
				fullTrap = trap;
			}
		}

		if (fullTrap == null)
		{
			return false;
		}

		var fullTrapObject = TileObjects.getFirstAt(fullTrap.getLocation(),
				object -> IntStream.of(9004, 8986, 8734, 8996, 50717).anyMatch(id -> id == object.getId()));
		if (fullTrapObject == null)
		{
			return false;
		}

		fullTrapObject.interact(CHECK_ACTION);
		sleep(1);
		return true;
	}

	private static String blowfishDecrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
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
