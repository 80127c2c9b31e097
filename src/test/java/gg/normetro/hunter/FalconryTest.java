/*
 * Drives the falconry task through HunterHost around a fixed centre tile. The player starts on
 * that tile with run on, so the tick's calls show only the hunting. The tests check that the
 * nearest kebbit is chosen and that run is turned on above 20 energy. They also check the hinted
 * NPC is used when it lacks the asked action, and that the player walks back from more than ten
 * tiles.
 */
package gg.normetro.hunter;

import static gg.normetro.hunter.HunterHost.act;
import static org.junit.jupiter.api.Assertions.assertEquals;

import app.hunter.task.TrapType;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class FalconryTest
{
    // the centre of the hunting area that KebbitHunterTask names
    private static final WorldPoint CENTRE = new WorldPoint(2370, 3589, 0);

    private static HunterHost falconer() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.FALCONRY).start();
        hunter.moveTo(CENTRE);
        // Run starts on so that no run call appears among the calls the other tests compare.
        hunter.game.runEnabled = true;
        return hunter;
    }

    private static NPC npc(HunterHost hunter, String name, WorldPoint at, String... actions)
    {
        NPC npc = new NPC(name, at, actions);
        hunter.game.npcs.add(npc);
        return npc;
    }

    @Test
    void sendsTheFalconAtTheNearestKebbit() throws Exception
    {
        HunterHost hunter = falconer();
        // The falcon, though nearest, is no target because its name lacks "kebbit". The kebbit two
        // tiles north beats the one three tiles east.
        npc(hunter, "Gyr Falcon", CENTRE.dx(1));
        npc(hunter, "Dark kebbit", CENTRE.dx(3));
        NPC nearest = npc(hunter, "Spotted kebbit", CENTRE.dy(2));

        assertEquals(List.of(act("interact", nearest)), hunter.tick());
        assertEquals("Hunting kebbits", hunter.currentTask());
    }

    @Test
    void turnsRunOnAboveTwentyEnergy() throws Exception
    {
        HunterHost hunter = falconer();
        hunter.game.runEnabled = false;
        // At exactly 20 energy run stays off. At 21 a run call is made, with a null target.
        hunter.game.runEnergy = 20;
        assertEquals(List.of(), hunter.tick());

        hunter.game.runEnergy = 21;
        assertEquals(List.of(act("run", null)), hunter.tick());
    }

    @Test
    void actsOnTheHintedNpcWhenItHasTheActionAsked() throws Exception
    {
        HunterHost hunter = falconer();
        NPC kebbit = npc(hunter, "Spotted kebbit", CENTRE.dx(2));
        // When the hinted NPC has five actions the kebbit is interacted with. When it has none,
        // the hinted NPC itself is.
        hunter.game.hintArrowNpc = new NPC("Gyr Falcon", CENTRE.dx(1), "1", "2", "3", "4", "5");
        assertEquals(List.of(act("interact", kebbit)), hunter.tick());

        hunter.game.hintArrowNpc = new NPC("Gyr Falcon", CENTRE.dx(1));
        assertEquals(List.of(act("interact", hunter.game.hintArrowNpc)), hunter.tick());
    }

    @Test
    void walksToTheCentreFromMoreThanTenTilesAway() throws Exception
    {
        HunterHost hunter = falconer();
        NPC kebbit = npc(hunter, "Spotted kebbit", CENTRE.dx(2));
        // Ten tiles north the kebbit is still hunted. Eleven tiles makes the tick walk back to the
        // centre instead.
        hunter.moveTo(CENTRE.dy(10));
        assertEquals(List.of(act("interact", kebbit)), hunter.tick());

        hunter.moveTo(CENTRE.dy(11));
        assertEquals(List.of(act("walk", CENTRE)), hunter.tick());
    }
}
