/* Stand-in for the game client's API (not the real client): an entity's fixed action slots, unused ones null. */
package net.runelite.api;

import java.util.Arrays;
import java.util.Objects;
import net.unethicalite.client.Static;

abstract class Interactable
{
	private final String[] actions;

	Interactable(String... actions)
	{
		this.actions = Arrays.copyOf(actions, 5);
	}

	String[] actions()
	{
		return actions;
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(name -> Arrays.stream(actions).anyMatch(action -> Objects.equals(name, action)));
	}

	public void interact(String action)
	{
		// Only logs the call, where the real interact acts in the game.
		Static.getClient().log("interact", this, action);
	}
}
