/* Stand-in for the game client's API (not the real client): the local player of the in-memory scene. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player implements Locatable
{
	private WorldPoint worldLocation;
	private int animation = -1;
	private int animationFrame;
	private boolean moving;

	public Player(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public boolean isAnimating()
	{
		return animation != -1;
	}

	public int distanceTo(WorldPoint other)
	{
		return worldLocation.distanceTo(other);
	}
}
