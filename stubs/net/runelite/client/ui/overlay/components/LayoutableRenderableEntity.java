/* Stand-in for the game client's API (not the real client): a line of a panel, drawn from its top-left corner. */
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

/**
 * RuneLite's render takes no width and returns a Dimension.
 */
public interface LayoutableRenderableEntity
{
	/** Draws within the given width and gives the height used. */
	int render(Graphics2D graphics, int width);
}
