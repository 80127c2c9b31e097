/*
 * Drives a HunterHost tick by tick and checks two things: the game calls each tick returns, as
 * act(...) entries in order, and the name currentTask() then reports. Each test builds its scene
 * through the host's game lists and helpers before it calls tick(). fullNetTrap gives two tests
 * the same start: a SALLIES host ticked once, then a north-facing net trap on the player's tile,
 * with a second object spawned on that tile.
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

class TaskLoopTest
{
    private static final WorldPoint SPOT = BirdLocation.CRIMSON_SWIFTS.getLocation();

    @Test
    void tasksRunHighestPriorityFirstAndABlockingOneThatActsEndsTheTick() throws Exception
    {
        HunterHost hunter = fullNetTrap();
        TileItem rope = new TileItem(954, hunter.game.player.getWorldLocation().dx(2));
        hunter.game.groundItems.add(rope);

        // The net trap is full, yet only the rope interaction comes back: the looting task acted
        // and, being blocking, ended the tick before the trap's task ran.
        assertEquals(List.of(act("interact", rope)), hunter.tick());
        assertEquals("Looting items from a failed trap", hunter.currentTask());
    }

    @Test
    void whenNoTaskActsTheCurrentTaskIsIdleAndTasksOfAnotherMethodStayQuiet() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.BIRDS).start();
        hunter.moveTo(SPOT);
        hunter.item(10006);
        hunter.tick();
        assertEquals("Setup Bird Snare", hunter.currentTask());

        // Switching the method to CHINS leaves the bird snare tasks unable to act, so the next
        // tick returns no calls and reports Idling.
        hunter.set("method", TrapType.CHINS);
        assertEquals(List.of(), hunter.tick());
        assertEquals("Idling", hunter.currentTask());
    }

    @Test
    void tasksThatDoNotBlockAllRunInOrderAndTheLastToActIsCurrent() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.BIRDS).start();
        hunter.moveTo(SPOT);
        TileItem snare = new TileItem(10006, SPOT.dx(1));
        hunter.game.groundItems.add(snare);
        Item meat = hunter.item(9978);

        // The snare pickup and the meat action both land in one tick, in that order, and the later
        // one, Dropping Items, becomes current.
        assertEquals(List.of(act("interact", snare), act("interact", meat)), hunter.tick());
        assertEquals("Dropping Items", hunter.currentTask());
    }

    @Test
    void sleepHoldsTheLoopForItsTicks() throws Exception
    {
        HunterHost hunter = fullNetTrap();
        GameObject fullTrap = hunter.game.objects.get(1);

        assertEquals(List.of(act("interact", fullTrap)), hunter.tick());
        // The tick right after the trap interaction returns nothing while the sleep holds the
        // loop; the third tick repeats the same interaction.
        assertEquals(List.of(), hunter.tick());
        assertEquals(List.of(act("interact", fullTrap)), hunter.tick());
    }

    // a net trap laid on the player's tile, facing north, that has caught something
    private static HunterHost fullNetTrap() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.SALLIES).start();
        // Ticking first records the player's tile, which trap tracking uses for traps laid
        // afterwards.
        hunter.tick();
        GameObject netTrap = new GameObject(8731, "Net trap", hunter.game.player.getWorldLocation());
        netTrap.setOrientation(1024);
        hunter.spawn(netTrap);
        hunter.spawn(8734, netTrap.getWorldLocation());
        return hunter;
    }
}
