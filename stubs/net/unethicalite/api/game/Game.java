/* Stand-in for the game client's API (not the real client). */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Game
{
	public static int getWildyLevel()
	{
		return Static.getClient().wildyLevel;
	}
}
