/*
 * Bird snare spots, each one tile. getTrapTiles spreads the snares around that tile by the same
 * offsets TrapSpot uses. For example, COPPER_LONGTAILS with a count of 2 gives (2342, 3600, 0) and
 * (2344, 3600, 0).
 */
package app.hunter.task;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

/**
 * A bird snare hunting spot.
 */
@Getter
@RequiredArgsConstructor
public enum BirdLocation {
    CRIMSON_SWIFTS(new WorldPoint(2608, 2925, 0)),
    TROPICAL_WAGTAILS(new WorldPoint(2535, 2905, 0)),
    COPPER_LONGTAILS(new WorldPoint(2342, 3600, 0)),
    CERULEAN_TWITCHES(new WorldPoint(2730, 3773, 0));

    private final WorldPoint location;

    public List<WorldPoint> getTrapTiles(int count) {
        return TrapSpot.trapTilesAround(location, count);
    }
}
