/* Stand-in for the game client's API (not the real client): the dialog of the scene. */
package net.unethicalite.api.widgets;

import java.util.function.Predicate;
import net.unethicalite.client.Static;

public class Dialog
{
	public static String getText()
	{
		return Static.getClient().dialogText;
	}

	public static boolean canContinue()
	{
		return Static.getClient().dialogContinue;
	}

	public static void continueSpace()
	{
		Static.getClient().log("continue", null, null);
	}

	public static boolean isViewingOptions()
	{
		return !Static.getClient().dialogOptions.isEmpty();
	}

	public static void chooseOption(Predicate<String> filter)
	{
		Static.getClient().dialogOptions.stream().filter(filter).findFirst()
			.ifPresent(option -> Static.getClient().log("option", option, null));
	}
}
