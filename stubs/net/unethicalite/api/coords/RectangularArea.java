/* Stand-in for the game client's API (not the real client): the tiles between two corners, either way round. */
package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldPoint;

public class RectangularArea
{
	private final int minX;
	private final int minY;
	private final int maxX;
	private final int maxY;
	private final int plane;

	public RectangularArea(WorldPoint first, WorldPoint second)
	{
		minX = Math.min(first.getX(), second.getX());
		minY = Math.min(first.getY(), second.getY());
		maxX = Math.max(first.getX(), second.getX());
		maxY = Math.max(first.getY(), second.getY());
		plane = first.getPlane();
	}

	public WorldPoint getCenter()
	{
		return new WorldPoint((minX + maxX) / 2, (minY + maxY) / 2, plane);
	}

	public boolean contains(WorldPoint point)
	{
		return point.getPlane() == plane && point.getX() >= minX && point.getX() <= maxX && point.getY() >= minY && point.getY() <= maxY;
	}
}
