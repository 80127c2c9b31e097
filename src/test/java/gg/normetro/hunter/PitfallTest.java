/*
 * Checks that teasing a pitfall animal puts the whole task loop to sleep. The first tick, with
 * nothing to act on, leaves the task name as Idling. A tick with the trap animation then starts
 * the sleep. After that the method is switched to falconry, whose task acts on every tick, so the
 * first tick that makes a call shows when the loop runs again.
 */
package gg.normetro.hunter;

import static gg.normetro.hunter.HunterHost.act;
import static org.junit.jupiter.api.Assertions.assertEquals;

import app.hunter.task.PitfallAnimalConfig;
import app.hunter.task.TeasingAnimalTask;
import app.hunter.task.TrapType;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class PitfallTest
{
    @Test
    void teasingTheAnimalHoldsTheLoopForItsTicks() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.PITFALL).set("pitfallAnimal", PitfallAnimalConfig.HORNED_GRAAHK).start();
        WorldPoint pits = PitfallAnimalConfig.HORNED_GRAAHK.getArea().getCenter();
        hunter.moveTo(pits);
        hunter.game.npcs.add(new NPC("Horned graahk", pits.dx(2)));

        // with no pit in sight and nothing to drop, each pitfall task runs through and none acts
        assertEquals(List.of(), hunter.tick());
        assertEquals("Idling", hunter.currentTask());

        // The teasing task acts on this tick and sets the sleep that holds the ticks below.
        hunter.game.player.setAnimation(TeasingAnimalTask.TRAP_ANIMATION);
        hunter.tick();
        // a task that acts on every tick once the loop runs again
        hunter.set("method", TrapType.FALCONRY);
        // Four ticks pass with no call while the sleep counts down. The fifth runs the falconry
        // task, which walks to its centre.
        for (int held = 0; held < 4; held++)
        {
            assertEquals(List.of(), hunter.tick());
        }
        assertEquals(List.of(act("walk", new WorldPoint(2370, 3589, 0))), hunter.tick());
    }
}
