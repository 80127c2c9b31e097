/*
 * Drives the net trap tasks for SALLIES through HunterHost, starting at a fixed tile with a chosen
 * Hunter level. The tests cover setting a trap on a young tree within reach, turning run on above
 * 15 energy, and walking to a trap while it changes. They also cover checking only a full trap
 * laid by this player and looting rope or net within twelve tiles.
 */
package gg.normetro.hunter;

import static gg.normetro.hunter.HunterHost.act;
import static org.junit.jupiter.api.Assertions.assertEquals;

import app.hunter.task.TrapType;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class NetTrapTest
{
    private static final WorldPoint TILE = new WorldPoint(2477, 3237, 0);
    private static final int YOUNG_TREE = 8732;

    private static HunterHost salamanderHunter(int hunterLevel) throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.SALLIES).start();
        hunter.level(hunterLevel);
        hunter.moveTo(TILE);
        return hunter;
    }

    private static void layNetTrap(HunterHost hunter, WorldPoint tile)
    {
        hunter.moveTo(tile);
        hunter.tick();
        GameObject netTrap = new GameObject(8731, "Net trap", tile);
        // Every net trap laid here gets orientation 1024 before its spawn is posted.
        netTrap.setOrientation(1024);
        hunter.spawn(netTrap);
    }

    private static void ropeAndNet(HunterHost hunter)
    {
        hunter.item(954);
        hunter.item(303);
    }

    private static GameObject youngTree(HunterHost hunter, WorldPoint at)
    {
        GameObject tree = new GameObject(YOUNG_TREE, "Young tree", at);
        hunter.game.objects.add(tree);
        return tree;
    }

    @Test
    void setsANetTrapOnAYoungTreeWalksToItWhileChangingAndChecksItOnceFull() throws Exception
    {
        HunterHost hunter = salamanderHunter(1);
        ropeAndNet(hunter);
        GameObject tree = youngTree(hunter, TILE.dx(3));
        // With 50 energy the tick first turns run on, then interacts with the tree three tiles
        // east.
        hunter.game.runEnergy = 50;

        assertEquals(List.of(act("run", null), act("interact", tree)), hunter.tick());
        assertEquals("Setting up net trap", hunter.currentTask());
        layNetTrap(hunter, TILE.dx(2));
        // Once the laid trap turns into 8974 the tick walks to it.
        hunter.game.objects.clear();
        hunter.spawn(8974, TILE.dx(2));
        assertEquals(List.of(act("walk", TILE.dx(2))), hunter.tick());
        GameObject fullTrap = hunter.spawn(8734, TILE.dx(2));
        // someone else's full trap, nearer to the player than this one
        hunter.moveTo(TILE.dx(-1));
        hunter.game.objects.add(new GameObject(8734, "Net trap", TILE));
        // Only the full trap that was laid here is checked. A full trap at the player's own start
        // tile, which is nearer, is ignored.
        assertEquals(List.of(act("interact", fullTrap)), hunter.tick());
    }

    @Test
    void lootsRopeOrNetWithinTwelveTiles() throws Exception
    {
        HunterHost hunter = salamanderHunter(1);
        // Thirteen tiles north is out of reach. The rope twelve tiles west is within it.
        hunter.game.groundItems.add(new TileItem(303, TILE.dy(13)));
        assertEquals(List.of(), hunter.tick());

        TileItem rope = new TileItem(954, TILE.dx(-12));
        hunter.game.groundItems.add(rope);
        assertEquals(List.of(act("interact", rope)), hunter.tick());
    }

    @Test
    void setsATrapOnATreeWithinTwelveTilesTurningRunOnOnlyAboveFifteenEnergy() throws Exception
    {
        HunterHost hunter = salamanderHunter(1);
        ropeAndNet(hunter);
        // At 15 energy no run call is made. The tree at (9, 9) is passed over, while the one at
        // (8, -8) is used.
        hunter.game.runEnergy = 15;
        youngTree(hunter, TILE.dx(9).dy(9));
        assertEquals(List.of(), hunter.tick());

        GameObject near = youngTree(hunter, TILE.dx(8).dy(-8));
        assertEquals(List.of(act("interact", near)), hunter.tick());
        hunter.game.runEnergy = 16;
        hunter.game.runEnabled = true;
        // At 16 energy with run already on, the tick again makes only the interact.
        assertEquals(List.of(act("interact", near)), hunter.tick());
    }

    @Test
    void walksToAChangingTrapOnlyWhileNoOtherIsFull() throws Exception
    {
        // Level 40 so that two net traps can be laid.
        HunterHost hunter = salamanderHunter(40);
        layNetTrap(hunter, TILE.dx(1));
        layNetTrap(hunter, TILE.dx(-1));
        hunter.game.objects.clear();
        hunter.spawn(8974, TILE.dx(1));
        // full, and not one of the objects that NetTrapCheckTask checks
        hunter.spawn(19226, TILE.dx(-1));

        // While the trap at -1 holds 19226, the changing trap at +1 is not walked to and the tick
        // makes no call.
        assertEquals(List.of(), hunter.tick());
        // Once the other trap becomes 9344, the tick walks to the changing trap.
        hunter.spawn(9344, TILE.dx(-1));
        assertEquals(List.of(act("walk", TILE.dx(1))), hunter.tick());
    }
}
