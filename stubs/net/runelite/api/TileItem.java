/* Stand-in for the game client's API (not the real client): an item lying on a tile. */
package net.runelite.api;

import lombok.Getter;
import lombok.ToString;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@ToString
public class TileItem implements Locatable
{
	private final int id;
	private final WorldPoint worldLocation;

	public TileItem(int id, WorldPoint worldLocation)
	{
		this.id = id;
		this.worldLocation = worldLocation;
	}

	public void interact(String action)
	{
		Static.getClient().log("interact", this, action);
	}
}
