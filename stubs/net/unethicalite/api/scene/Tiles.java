/* Stand-in for the game client's API (not the real client): one tile of the scene, as it stands now. */
package net.unethicalite.api.scene;

import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Tiles
{
	public static Tile getAt(WorldPoint point)
	{
		Client client = Static.getClient();
		return new Tile(
			client.objects.stream().filter(object -> object.getWorldLocation().equals(point)).toArray(GameObject[]::new),
			client.groundItems.stream().filter(item -> item.getWorldLocation().equals(point)).collect(Collectors.toList()));
	}
}
