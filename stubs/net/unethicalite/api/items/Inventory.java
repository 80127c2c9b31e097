/* Stand-in for the game client's API (not the real client): queries over the inventory, and what the plug-in tells it. */
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static List<Item> getAll(String... names)
	{
		return getAll(named(names));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(named(names));
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(withId(ids));
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static void interact(Predicate<Item> filter, String action)
	{
		Item item = getFirst(filter);
		if (item != null)
		{
			item.interact(action);
		}
	}

	public static void dropAll(Predicate<Item> filter)
	{
		// Only logs each match here, where the real client drops each item.
		getAll(filter).forEach(item -> Static.getClient().log("drop", item, null));
	}

	private static Predicate<Item> named(String... names)
	{
		return item -> Arrays.asList(names).contains(item.getName());
	}

	private static Predicate<Item> withId(int... ids)
	{
		return item -> IntStream.of(ids).anyMatch(id -> id == item.getId());
	}
}
