/* Stand-in for the game client's API (not the real client): left text, and right text aligned to the right. */
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;
import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public int render(Graphics2D graphics, int width)
	{
		int baseline = graphics.getFontMetrics().getAscent();
		if (left != null)
		{
			graphics.drawString(left, 0, baseline);
		}
		if (right != null)
		{
			graphics.drawString(right, width - graphics.getFontMetrics().stringWidth(right), baseline);
		}
		return graphics.getFontMetrics().getHeight();
	}
}
