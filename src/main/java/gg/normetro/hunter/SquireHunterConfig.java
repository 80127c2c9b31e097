/*
 * Settings of the squirehunter group. Each is a default method that the config proxy replaces with
 * the stored value of the same key name. SquireHunterTest shows a value stored after start-up is
 * read at once.
 */
package gg.normetro.hunter;

import app.hunter.task.BirdLocation;
import app.hunter.task.PitfallAnimalConfig;
import app.hunter.task.TrapSpot;
import app.hunter.task.TrapType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirehunter")
public interface SquireHunterConfig extends Config
{
    /**
     * Picks which trap tasks act. BIRDS unless a value is stored.
     */
    @ConfigItem(keyName = "method", name = "Method", description = "What to hunt, and how")
    default TrapType method()
    {
        return TrapType.BIRDS;
    }

    @ConfigItem(keyName = "birdLocation", name = "Bird location", description = "Where to lay bird snares")
    default BirdLocation birdLocation()
    {
        return BirdLocation.CRIMSON_SWIFTS;
    }

    @ConfigItem(keyName = "chinLocation", name = "Box trap spot", description = "Where to lay box traps")
    default TrapSpot chinLocation()
    {
        return TrapSpot.CARNIVOROUS_CHINCHOMPAS;
    }

    @ConfigItem(keyName = "pitfallAnimal", name = "Pitfall animal", description = "The animal to hunt with pitfalls")
    default PitfallAnimalConfig pitfallAnimal()
    {
        return PitfallAnimalConfig.SPINED_LARUPIA;
    }

    /**
     * BirdSnareTest expects meat dropped before bones are handled, with either setting.
     */
    @ConfigItem(keyName = "buryBones", name = "Bury bones", description = "Bury bones instead of dropping them")
    default boolean buryBones()
    {
        return false;
    }

    /**
     * When true, BoxTrapTest expects one inventory item used on another while the laying animation
     * plays. When false, that animation alone leads to no call.
     */
    @ConfigItem(keyName = "tickManipulation", name = "Tick manipulation", description = "Use items on each other while laying a trap")
    default boolean tickManipulation()
    {
        return false;
    }
}
