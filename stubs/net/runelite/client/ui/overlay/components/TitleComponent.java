/* Stand-in for the game client's API (not the real client): centred text in a colour. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	/**
	 * In RuneLite the colour defaults to white; here an unset colour stays null.
	 */
	private final Color color;

	@Override
	public int render(Graphics2D graphics, int width)
	{
		if (text != null)
		{
			graphics.setColor(color);
			graphics.drawString(text, (width - graphics.getFontMetrics().stringWidth(text)) / 2, graphics.getFontMetrics().getAscent());
			graphics.setColor(Color.WHITE);
		}
		return graphics.getFontMetrics().getHeight();
	}
}
