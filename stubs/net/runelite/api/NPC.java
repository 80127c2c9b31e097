/* Stand-in for the game client's API (not the real client): an NPC of the in-memory scene. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import net.runelite.api.coords.WorldPoint;

@Getter
@ToString
public class NPC extends Interactable implements Locatable
{
	private final String name;
	private final WorldPoint worldLocation;
	@Setter
	@ToString.Exclude
	private Locatable interacting;

	public NPC(String name, WorldPoint worldLocation, String... actions)
	{
		super(actions);
		this.name = name;
		this.worldLocation = worldLocation;
	}
}
