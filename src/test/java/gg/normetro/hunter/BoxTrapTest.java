/*
 * Drives the box trap tasks through HunterHost with the GREY_CHINCHOMPAS setting and compares each
 * tick's calls with what is expected. The tests cover walking to the spot, laying a trap, and
 * taking up a trap lying there. They also cover resetting a full trap, and choosing the trap that
 * waited longest once the laying animation ends. The rest check the item pairs used with tick
 * manipulation and looting traps within three tiles.
 */
package gg.normetro.hunter;

import static gg.normetro.hunter.HunterHost.act;
import static org.junit.jupiter.api.Assertions.assertEquals;

import app.hunter.task.TrapSpot;
import app.hunter.task.TrapType;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class BoxTrapTest
{
    private static final WorldPoint SPOT = TrapSpot.GREY_CHINCHOMPAS.getLocation();
    /**
     * While the player plays this animation, no trap is reset in the tests below.
     */
    private static final int LAYING_ANIMATION = 5212;

    private static HunterHost chinHunter() throws Exception
    {
        return new HunterHost(TrapType.CHINS).set("chinLocation", TrapSpot.GREY_CHINCHOMPAS).start();
    }

    @Test
    void laysABoxTrapAtTheChosenSpotAndResetsItOnceFull() throws Exception
    {
        HunterHost hunter = chinHunter();
        Item boxTrap = hunter.item(10008);
        // Four tiles north, so the first tick walks instead of laying.
        hunter.moveTo(SPOT.dy(4));

        assertEquals(List.of(act("walk", SPOT)), hunter.tick());
        hunter.moveTo(SPOT);
        assertEquals(List.of(act("interact", boxTrap)), hunter.tick());
        hunter.spawn(9380, SPOT);
        hunter.game.objects.clear();
        GameObject fullTrap = hunter.spawn(9382, SPOT);
        // The object spawned as fullTrap gets one interact, and the task shown is Resetting box
        // trap.
        assertEquals(List.of(act("interact", fullTrap)), hunter.tick());
        assertEquals("Resetting box trap", hunter.currentTask());
    }

    @Test
    void takesUpABoxTrapLyingOnTheSpotTile() throws Exception
    {
        HunterHost hunter = chinHunter();
        hunter.item(10008);
        TileItem lying = new TileItem(10008, SPOT);
        hunter.game.groundItems.add(lying);
        // The lying trap is interacted with from two tiles away rather than walked to.
        hunter.moveTo(SPOT.dy(2));

        assertEquals(List.of(act("interact", lying)), hunter.tick());
    }

    @Test
    void usesItemsOnEachOtherWhileLayingWithTickManipulation() throws Exception
    {
        HunterHost hunter = chinHunter();
        hunter.game.player.setAnimation(LAYING_ANIMATION);
        Item knife = hunter.item(946);
        Item logs = hunter.item(6333);
        // tickManipulation is still off here, so the laying animation alone leads to no call.
        assertEquals(List.of(), hunter.tick());

        hunter.set("tickManipulation", true);
        hunter.tick();
        // Only the newest call is compared, since the tick may make others before it. The knife,
        // added first, is used on item 6333.
        assertEquals(new Client.Call("useOn", knife, logs), hunter.game.calls.get(hunter.game.calls.size() - 1));

        hunter.game.inventory.clear();
        Item tar = hunter.item(1939);
        Item herb = hunter.item(253);
        hunter.tick();
        // With 1939 added before 253, it is the 253 item that is used on the 1939 one.
        assertEquals(new Client.Call("useOn", herb, tar), hunter.game.calls.get(hunter.game.calls.size() - 1));
    }

    @Test
    void resetsTheTrapThatWaitedLongestOnceTheLayingAnimationEnds() throws Exception
    {
        HunterHost hunter = chinHunter();
        // The level is set to 20, and the test still lays two traps: on the spot and two tiles
        // east.
        hunter.level(20);
        for (WorldPoint tile : List.of(SPOT, SPOT.dx(2)))
        {
            hunter.moveTo(tile);
            hunter.tick();
            hunter.spawn(9380, tile);
        }
        hunter.game.objects.clear();
        GameObject collapsed = hunter.spawn(9385, SPOT);
        // The 20 ms pause makes the collapsed trap's state older than the full one's, so it is the
        // trap that waited longest.
        Thread.sleep(20);
        hunter.spawn(9382, SPOT.dx(2));

        hunter.game.player.setAnimation(LAYING_ANIMATION);
        // While the laying animation plays, no trap is reset, even with two waiting.
        assertEquals(List.of(), hunter.tick());
        hunter.game.player.setAnimation(-1);
        assertEquals(List.of(act("interact", collapsed)), hunter.tick());
    }

    @Test
    void lootsABoxTrapWithinThreeTiles() throws Exception
    {
        HunterHost hunter = chinHunter();
        hunter.moveTo(SPOT);
        // Four tiles east is ignored. The trap three tiles west is looted, under the task name
        // Looting box trap.
        hunter.game.groundItems.add(new TileItem(10008, SPOT.dx(4)));
        assertEquals(List.of(), hunter.tick());

        TileItem near = new TileItem(10008, SPOT.dx(-3));
        hunter.game.groundItems.add(near);
        assertEquals(List.of(act("interact", near)), hunter.tick());
        assertEquals("Looting box trap", hunter.currentTask());
    }
}
