/* Stand-in for the game client's overlay list (not the real client). */
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

@Singleton
public class OverlayManager
{
	private final List<OverlayPanel> overlays = new ArrayList<>();

	public boolean add(OverlayPanel overlay)
	{
		return overlays.add(overlay);
	}

	public boolean remove(OverlayPanel overlay)
	{
		return overlays.remove(overlay);
	}

	/** Host side: the overlays that the client would draw. */
	public List<OverlayPanel> getOverlays()
	{
		return overlays;
	}
}
