/* Stand-in for the game client's API (not the real client): queries over the scene's NPCs. */
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.Objects;
import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(String name)
	{
		return getNearest(npc -> Objects.equals(name, npc.getName()));
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		return getNearest(Players.getLocal().getWorldLocation(), filter);
	}

	public static NPC getNearest(WorldPoint to, Predicate<NPC> filter)
	{
		return Static.getClient().npcs.stream().filter(filter)
			.min(Comparator.comparingInt(npc -> npc.getWorldLocation().distanceTo(to))).orElse(null);
	}
}
