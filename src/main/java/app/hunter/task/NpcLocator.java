/*
 * Gives the nearest NPC whose name contains "kebbit" in any letter case. NPCs without a name are
 * skipped, and null comes back when none match.
 */
package app.hunter.task;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;

public class NpcLocator {
    /**
     * @return the kebbit nearest to the player, or null
     */
    public static NPC findTarget() {
        return NPCs.getNearest(npc -> npc.getName() != null && npc.getName().toLowerCase().contains("kebbit"));
    }
}
