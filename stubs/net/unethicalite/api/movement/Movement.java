/* Stand-in for the game client's API (not the real client): walks and run are logged, not played. */
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement
{
	public static void walkTo(WorldPoint destination)
	{
		setDestination(destination);
	}

	/**
	 * Ignores fast and only logs, unlike the real walker.
	 */
	public static void walkTo(WorldPoint destination, boolean fast)
	{
		setDestination(destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().log("walk", destination, null);
	}

	/** A tile in scene coordinates. */
	public static void setDestination(int sceneX, int sceneY)
	{
		Client client = Static.getClient();
		setDestination(new WorldPoint(client.baseX + sceneX, client.baseY + sceneY, Players.getLocal().getWorldLocation().getPlane()));
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	/**
	 * Only logs, unlike the real run toggle.
	 */
	public static void toggleRun()
	{
		Static.getClient().log("run", null, null);
	}

	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}
}
