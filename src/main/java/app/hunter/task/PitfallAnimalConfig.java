/*
 * Pitfall animals. Each holds the exact NPC name to look for and a rectangle on plane 0, with
 * corners 15 tiles apart on each axis, where its pits lie. It also holds the name of the fur it
 * drops. SquireHunterConfig gives SPINED_LARUPIA unless pitfallAnimal is stored.
 */
package app.hunter.task;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;

/**
 * An animal hunted with pitfalls: its NPC name, the area its pits are in and the loot dropped.
 */
@Getter
@RequiredArgsConstructor
public enum PitfallAnimalConfig {
    SPINED_LARUPIA("Spined larupia", new RectangularArea(new WorldPoint(2545, 2880, 0), new WorldPoint(2560, 2895, 0)), "Larupia fur"),
    HORNED_GRAAHK("Horned graahk", new RectangularArea(new WorldPoint(2760, 3000, 0), new WorldPoint(2775, 3015, 0)), "Graahk fur"),
    SABRE_TOOTHED_KYATT("Sabre-toothed kyatt", new RectangularArea(new WorldPoint(2700, 3790, 0), new WorldPoint(2715, 3805, 0)), "Kyatt fur");

    private final String npcName;
    private final RectangularArea area;
    private final String dropItemName;
}
