/* Stand-in for the game client's API (not the real client): a tile in scene coordinates. */
package net.runelite.api.coords;

import lombok.Value;

@Value
public class LocalPoint
{
	int sceneX;
	int sceneY;
}
