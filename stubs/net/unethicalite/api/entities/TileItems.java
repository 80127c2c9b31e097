/* Stand-in for the game client's API (not the real client): queries over the items lying in the scene. */
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItems
{
	/** The items of these ids within range tiles of the point, nearest first. */
	public static List<TileItem> getSurrounding(WorldPoint point, int range, int... ids)
	{
		return Static.getClient().groundItems.stream()
			.filter(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()))
			.filter(item -> item.getWorldLocation().distanceTo(point) <= range)
			.sorted(Comparator.comparingInt(item -> item.getWorldLocation().distanceTo(point)))
			.collect(Collectors.toList());
	}
}
