/* Stand-in for the game client's API (not the real client). */
package net.runelite.client.ui;

import java.awt.Color;

public class ColorScheme
{
	public static final Color BRAND_YELLOW = new Color(220, 138, 0);
}
