/* Stand-in for the game client's API (not the real client). */
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface TileObject extends Locatable
{
	int getId();

	String getName();

	LocalPoint getLocalLocation();

	boolean hasAction(String... actions);

	void interact(String action);
}
