/* Stand-in for the game client's API (not the real client): what stands on one tile of the scene. */
package net.runelite.api;

import java.util.List;
import lombok.Getter;

@Getter
public class Tile
{
	private final GameObject[] gameObjects;
	private final List<TileItem> groundItems;

	public Tile(GameObject[] gameObjects, List<TileItem> groundItems)
	{
		this.gameObjects = gameObjects;
		this.groundItems = groundItems;
	}
}
