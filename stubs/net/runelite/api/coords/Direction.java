/* Stand-in for the game client's API (not the real client). */
package net.runelite.api.coords;

public enum Direction
{
	NORTH,
	SOUTH,
	EAST,
	WEST
}
