/* Stand-in for the game client's API (not the real client): an inventory item. */
package net.runelite.api;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;
import lombok.Getter;
import lombok.ToString;
import net.unethicalite.client.Static;

@Getter
@ToString
public class Item extends Interactable
{
	private final int id;
	private final String name;

	public Item(int id, String name, String... actions)
	{
		super(actions);
		this.id = id;
		this.name = name;
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions()).filter(Objects::nonNull).anyMatch(filter);
	}

	/**
	 * Only logs the call here, where the real client uses this item on the other.
	 */
	public void useOn(Item other)
	{
		Static.getClient().log("useOn", this, other);
	}
}
