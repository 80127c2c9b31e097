/* Stand-in for the game client's API (not the real client). */
package net.unethicalite.api.game;

import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds
{
	public static World getCurrentWorld()
	{
		return Static.getClient().world;
	}
}
