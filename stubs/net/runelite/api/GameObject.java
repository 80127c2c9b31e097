/* Stand-in for the game client's API (not the real client): an object of the in-memory scene. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@ToString
public class GameObject extends Interactable implements TileObject
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	@Setter
	private int orientation;
	@Setter
	private int size = 1;

	public GameObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(actions);
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
	}

	@Override
	public LocalPoint getLocalLocation()
	{
		Client client = Static.getClient();
		// Gives plain tile offsets from the client's base, whereas RuneLite's LocalPoint counts
		// 128 units per tile.
		return new LocalPoint(worldLocation.getX() - client.baseX, worldLocation.getY() - client.baseY);
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(worldLocation, size, size);
	}
}
