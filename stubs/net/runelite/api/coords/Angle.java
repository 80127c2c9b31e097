/* Stand-in for the game client's API (not the real client): an orientation, 0 facing south, 512 west, 1024 north, 1536 east. */
package net.runelite.api.coords;

import lombok.Value;

@Value
public class Angle
{
	private static final Direction[] DIRECTIONS = {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST};

	int angle;

	public Direction getNearestDirection()
	{
		return DIRECTIONS[Math.round(Math.floorMod(angle, 2048) / 512f) % 4];
	}
}
