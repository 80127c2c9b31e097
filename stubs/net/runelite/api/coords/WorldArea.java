/* Stand-in for the game client's API (not the real client): a rectangle of tiles from its south-west tile. */
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldArea
{
	WorldPoint origin;
	int width;
	int height;

	public boolean contains(WorldPoint point)
	{
		return point.getPlane() == origin.getPlane()
			&& point.getX() >= origin.getX() && point.getX() < origin.getX() + width
			&& point.getY() >= origin.getY() && point.getY() < origin.getY() + height;
	}
}
