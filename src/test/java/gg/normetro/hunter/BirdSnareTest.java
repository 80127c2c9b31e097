/*
 * Drives the bird snare tasks through HunterHost with the COPPER_LONGTAILS setting and checks
 * exactly which calls each tick makes. The tests cover walking to the spot and laying a snare,
 * taking up a snare lying on it, resetting, and checking a full snare. They also cover looting
 * snares within three tiles and getting rid of the catch. Each test builds its own host, so
 * nothing carries between tests.
 */
package gg.normetro.hunter;

import static gg.normetro.hunter.HunterHost.act;
import static org.junit.jupiter.api.Assertions.assertEquals;

import app.hunter.task.BirdLocation;
import app.hunter.task.TrapType;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class BirdSnareTest
{
    private static final WorldPoint SPOT = BirdLocation.COPPER_LONGTAILS.getLocation();

    private static HunterHost birdHunter() throws Exception
    {
        // Only birdLocation is stored besides the method, so every other setting keeps its
        // default.
        return new HunterHost(TrapType.BIRDS).set("birdLocation", BirdLocation.COPPER_LONGTAILS).start();
    }

    // a snare laid on the spot that went to the state of the object spawned there
    private static GameObject laidSnareThatWent(HunterHost hunter, int stateId) throws Exception
    {
        hunter.moveTo(SPOT);
        // One tick with the player on the spot lays the snare, as the first test shows.
        hunter.tick();
        // Spawning 9345 on the tile is what gets a trap recorded (SquireHunterTest counts one
        // after it).
        hunter.spawn(9345, SPOT);
        // Clearing the scene leaves the object spawned next as the only one on the tile, so it
        // alone gives the snare's new state.
        hunter.game.objects.clear();
        return hunter.spawn(stateId, SPOT);
    }

    @Test
    void laysASnareAtTheChosenLocationAndChecksItOnceFull() throws Exception
    {
        HunterHost hunter = birdHunter();
        Item snare = hunter.item(10006);
        // Five tiles east of the spot, so the first tick walks there instead of laying.
        hunter.moveTo(SPOT.dx(5));

        assertEquals(List.of(act("walk", SPOT)), hunter.tick());
        hunter.moveTo(SPOT);
        // On the spot, the snare item in the inventory is what gets interacted with to lay it.
        assertEquals(List.of(act("interact", snare)), hunter.tick());
        hunter.spawn(9345, SPOT);
        hunter.game.objects.clear();
        GameObject fullSnare = hunter.spawn(9373, SPOT);
        // The object spawned as fullSnare gets one interact, under the task name Checking Snare.
        assertEquals(List.of(act("interact", fullSnare)), hunter.tick());
        assertEquals("Checking Snare", hunter.currentTask());
    }

    @Test
    void takesUpASnareLyingOnTheTileBeforeLayingOne() throws Exception
    {
        HunterHost hunter = birdHunter();
        hunter.item(10006);
        // A snare lying on the spot's tile is interacted with first, even with the player five
        // tiles away and a snare in the inventory.
        TileItem lying = new TileItem(10006, SPOT);
        hunter.game.groundItems.add(lying);
        hunter.moveTo(SPOT.dx(5));

        assertEquals(List.of(act("interact", lying)), hunter.tick());
    }

    @Test
    void resetsACollapsedSnare() throws Exception
    {
        HunterHost hunter = birdHunter();
        GameObject collapsed = laidSnareThatWent(hunter, 9344);

        assertEquals(List.of(act("interact", collapsed)), hunter.tick());
        assertEquals("Resetting bird snare", hunter.currentTask());
    }

    @Test
    void checksAFullSnareOnlyWhileThePlayerIsStill() throws Exception
    {
        HunterHost hunter = birdHunter();
        laidSnareThatWent(hunter, 9373);

        // Moving, and then playing animation 5207, each hold the check back, so neither tick makes
        // a call.
        hunter.game.player.setMoving(true);
        assertEquals(List.of(), hunter.tick());
        hunter.game.player.setMoving(false);
        hunter.game.player.setAnimation(5207);
        assertEquals(List.of(), hunter.tick());
    }

    @Test
    void lootsASnareWithinThreeTilesWhenNotAnimating() throws Exception
    {
        HunterHost hunter = birdHunter();
        hunter.moveTo(SPOT);
        // Four tiles east is out of reach and ignored. The one three tiles north is within it.
        TileItem far = new TileItem(10006, SPOT.dx(4));
        hunter.game.groundItems.add(far);
        assertEquals(List.of(), hunter.tick());

        TileItem near = new TileItem(10006, SPOT.dy(3));
        hunter.game.groundItems.add(near);
        // While the animation plays the near snare is left alone. It is taken once the animation
        // is back to -1.
        hunter.game.player.setAnimation(5207);
        assertEquals(List.of(), hunter.tick());
        hunter.game.player.setAnimation(-1);
        assertEquals(List.of(act("interact", near)), hunter.tick());
    }

    @Test
    void dropsRawMeatFirstThenBuriesOrDropsBones() throws Exception
    {
        // The order holds with either buryBones value: the meat is interacted with before the
        // bones.
        for (boolean buryBones : new boolean[]{true, false})
        {
            HunterHost hunter = birdHunter().set("buryBones", buryBones);
            Item bones = hunter.item(526);
            Item meat = hunter.item(9978);

            assertEquals(List.of(act("interact", meat)), hunter.tick());
            // The meat has to leave the inventory before the bones get their turn.
            hunter.game.inventory.remove(meat);
            assertEquals(List.of(act("interact", bones)), hunter.tick());
        }
    }
}
