/*
 * Checks trap tracking and the bird snare setup. Tracking is read through
 * hunter.traps().getTraps(), which keys BoxTrap entries by tile and moves them between TrapState
 * values as objects spawn; the snare setup is checked for its trap limit and tile choice. Tests
 * tick once so the player's tile is recorded, spawn objects by id, then read the map or the calls
 * the next tick returns.
 */
package gg.normetro.hunter;

import static gg.normetro.hunter.HunterHost.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.hunter.task.BirdLocation;
import app.hunter.task.BoxTrap;
import app.hunter.task.TrapState;
import app.hunter.task.TrapType;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.GameObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class TrapManagerTest
{
    private static final WorldPoint SPOT = BirdLocation.CRIMSON_SWIFTS.getLocation();

    @Test
    void tracksALaidTrapThroughItsStatesUntilItsTileEmpties() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.BIRDS).start();
        hunter.moveTo(SPOT);
        // Ticks once so the snare spawned next counts as laid on the player's tile as of the last
        // tick.
        hunter.tick();
        GameObject snare = hunter.spawn(9345, SPOT);
        // Read once; the later assertions see the changes through this same map.
        Map<WorldPoint, BoxTrap> traps = hunter.traps().getTraps();

        assertEquals(TrapState.OPEN, traps.get(SPOT).getState());
        hunter.spawn(9373, SPOT);
        assertEquals(TrapState.FULL, traps.get(SPOT).getState());
        hunter.tick();
        // A FULL trap stays tracked across a tick while its object is still in the scene.
        assertEquals(Set.of(SPOT), traps.keySet());

        hunter.game.objects.clear();
        hunter.tick();
        assertTrue(traps.isEmpty());
    }

    @Test
    void tracksOnlyTrapsLaidOnThePlayersTileAsOfTheLastTick() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.BIRDS).start();
        hunter.tick();
        WorldPoint lastTile = hunter.game.player.getWorldLocation();
        // The player steps three tiles east after the tick, so only the spawn on lastTile, the
        // tile recorded at that tick, is tracked.
        hunter.moveTo(lastTile.dx(3));

        hunter.spawn(9380, lastTile.dx(3));
        hunter.spawn(9345, lastTile);

        assertEquals(Set.of(lastTile), hunter.traps().getTraps().keySet());
    }

    @Test
    void tracksANetTrapOnTheTileItsOrientationFaces() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.SALLIES).start();
        hunter.tick();
        WorldPoint tile = hunter.game.player.getWorldLocation();

        // On the Angle scale 0 faces south, 512 west and 1024 north, so the expected keys are one
        // tile south, one tile west and the trap's own tile.
        for (int orientation : new int[]{0, 512, 1024})
        {
            GameObject netTrap = new GameObject(8731, "Net trap", tile);
            netTrap.setOrientation(orientation);
            hunter.spawn(netTrap);
        }

        assertEquals(Set.of(tile.dy(-1), tile.dx(-1), tile), hunter.traps().getTraps().keySet());
    }

    @Test
    void spawnIdsMoveATrackedTrapToItsState() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.CHINS).start();
        hunter.tick();
        WorldPoint tile = hunter.game.player.getWorldLocation();
        hunter.spawn(9380, tile);
        BoxTrap trap = hunter.traps().getTraps().get(tile);

        hunter.spawn(9386, tile);
        assertEquals(TrapState.TRANSITION, trap.getState());
        hunter.spawn(9385, tile);
        assertEquals(TrapState.EMPTY, trap.getState());
        hunter.spawn(9382, tile);
        assertEquals(TrapState.FULL, trap.getState());
        // An id that maps to no state leaves the trap FULL.
        hunter.spawn(1, tile);
        assertEquals(TrapState.FULL, trap.getState());
    }

    @Test
    void forgetsATrapOnATickWhenTimedOutOrAYoungTreeStandsThereAgain() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.SALLIES).start();
        hunter.tick();
        WorldPoint tile = hunter.game.player.getWorldLocation();
        GameObject netTrap = new GameObject(8731, "Net trap", tile);
        netTrap.setOrientation(1024);
        hunter.spawn(netTrap);
        Map<WorldPoint, BoxTrap> traps = hunter.traps().getTraps();

        // A young tree back on the trap's tile makes the next tick forget the trap.
        hunter.game.objects.add(new GameObject(8732, "Young tree", tile));
        hunter.tick();
        assertTrue(traps.isEmpty());

        hunter.game.objects.clear();
        hunter.spawn(netTrap);
        // Sets the private placedAt field by reflection, so renaming that field in BoxTrap fails
        // this test with NoSuchFieldException; the trap's age becomes one second over twice
        // TIMEOUT.
        Field placedAt = BoxTrap.class.getDeclaredField("placedAt");
        placedAt.setAccessible(true);
        placedAt.set(traps.get(tile), Instant.now().minus(BoxTrap.TIMEOUT.multipliedBy(2)).minusSeconds(1));
        hunter.tick();
        assertTrue(traps.isEmpty());
    }

    @Test
    void allowsOneTrapPerTwentyLevelsPlusOneMoreInTheWildernessOffAllPkWorlds() throws Exception
    {
        // Level 1 outside the wilderness gives no second trap, so the tick returns nothing. Level
        // 20, or wilderness level 1 on an ordinary world, lets the setup walk to SPOT.dx(2) to lay
        // one. An all-PK world withholds the wilderness extra.
        assertEquals(List.of(), laysASecondTrap(1, 0, false));
        assertEquals(List.of(act("walk", SPOT.dx(2))), laysASecondTrap(20, 0, false));
        assertEquals(List.of(act("walk", SPOT.dx(2))), laysASecondTrap(1, 1, false));
        assertEquals(List.of(), laysASecondTrap(1, 1, true));
    }

    // with a snare laid on the spot's first tile, what SetupBirdSnare does next
    private static List<List<Object>> laysASecondTrap(int hunterLevel, int wildyLevel, boolean allPkWorld) throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.BIRDS).start();
        hunter.level(hunterLevel);
        hunter.game.wildyLevel = wildyLevel;
        hunter.game.world = new World(allPkWorld);
        hunter.item(10006);
        hunter.moveTo(SPOT);
        // This tick records SPOT as the player's tile, so the snare spawned there is tracked as
        // the first trap.
        hunter.tick();
        hunter.spawn(9345, SPOT);
        return hunter.tick();
    }

    @Test
    void picksTheNearestTileThatNoTrackedTrapHolds() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.BIRDS).start();
        hunter.level(40);
        hunter.item(10006);
        hunter.moveTo(SPOT.dx(3));
        // From three tiles east of SPOT, the nearest free tile is SPOT.dx(2), one tile away.
        assertEquals(List.of(act("walk", SPOT.dx(2))), hunter.tick());

        hunter.moveTo(SPOT.dx(2));
        hunter.tick();
        hunter.spawn(9345, SPOT.dx(2));
        hunter.moveTo(SPOT.dx(3));

        // With SPOT.dx(2) now held by a tracked trap, the walk goes to SPOT, three tiles away.
        assertEquals(List.of(act("walk", SPOT)), hunter.tick());
    }
}
