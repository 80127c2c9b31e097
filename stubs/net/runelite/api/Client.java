/* Stand-in for the game client (not the real client): one in-memory scene and the log of what the plug-in told the game. */
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.runelite.api.coords.WorldPoint;

/**
 * A class with public scene fields here, whereas RuneLite's Client is an interface read through
 * getter methods.
 */
public class Client
{
	/** One call the plug-in made on the game: its kind (interact, useOn, walk, run, drop, continue, option), target and argument. */
	public record Call(String kind, Object target, Object argument)
	{
	}

	public final Player player = new Player(new WorldPoint(0, 0, 0));
	public final List<NPC> npcs = new ArrayList<>();
	public final List<GameObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public final List<String> dialogOptions = new ArrayList<>();
	public final List<Call> calls = new ArrayList<>();
	public String dialogText;
	public boolean dialogContinue;
	public int wildyLevel;
	public World world = new World(false);
	public boolean runEnabled;
	public int runEnergy;
	public NPC hintArrowNpc;
	public int baseX;
	public int baseY;

	public NPC getHintArrowNpc()
	{
		return hintArrowNpc;
	}

	public void log(String kind, Object target, Object argument)
	{
		calls.add(new Call(kind, target, argument));
	}
}
