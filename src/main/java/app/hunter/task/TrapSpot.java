/*
 * Box trap spots, plus the tile rule that BirdLocation shares, which turns a spot and a trap count
 * into the tiles to lay traps on.
 */
package app.hunter.task;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

/**
 * A box trap hunting spot.
 */
@Getter
@RequiredArgsConstructor
public enum TrapSpot {
    GREY_CHINCHOMPAS(new WorldPoint(2340, 3585, 0)),
    CARNIVOROUS_CHINCHOMPAS(new WorldPoint(2556, 2912, 0)),
    BLACK_CHINCHOMPAS(new WorldPoint(3142, 3771, 0));

    // trap tiles around a spot, most wanted first: one for each of the most traps TrapManager allows
    private static final int[][] TRAP_TILE_OFFSETS = {{0, 0}, {2, 0}, {-2, 0}, {0, 2}, {0, -2}, {2, 2}};

    private final WorldPoint location;

    public List<WorldPoint> getTrapTiles(int count) {
        return trapTilesAround(location, count);
    }

    /**
     * Takes the first count offsets in order and shifts the spot by each of them. For
     * GREY_CHINCHOMPAS with a count of 3 that gives (2340, 3585), (2342, 3585) and (2338, 3585). A
     * count above six still yields six tiles and zero yields none. A negative count makes
     * Stream.limit throw IllegalArgumentException.
     */
    static List<WorldPoint> trapTilesAround(WorldPoint location, int count) {
        return Arrays.stream(TRAP_TILE_OFFSETS).limit(count)
                .map(offset -> location.dx(offset[0]).dy(offset[1]))
                .collect(Collectors.toList());
    }
}
