/* Stand-in for the game client's API (not the real client): a background box with its lines one under another. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Setter
public class PanelComponent
{
	@Getter
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	/**
	 * No border by default here; RuneLite's PanelComponent defaults to a four-pixel border on each
	 * side.
	 */
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension(129, 0);

	public Dimension render(Graphics2D graphics)
	{
		int width = preferredSize.width - border.x - border.width;
		int height = children.size() * graphics.getFontMetrics().getHeight() + border.y + border.height;
		graphics.setColor(new Color(30, 30, 30, 200));
		graphics.fillRect(0, 0, preferredSize.width, height);
		graphics.setColor(Color.WHITE);
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			graphics.translate(border.x, y);
			int used = child.render(graphics, width);
			graphics.translate(-border.x, -y);
			y += used;
		}
		return new Dimension(preferredSize.width, height);
	}
}
