/* Stand-in for the game client's API (not the real client). */
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
	private static Client client = new Client();

	public static Client getClient()
	{
		return client;
	}

	/** Host side: puts a new scene in place. */
	public static void setClient(Client client)
	{
		Static.client = client;
	}
}
