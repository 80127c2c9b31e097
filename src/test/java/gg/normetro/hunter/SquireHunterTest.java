/*
 * Covers the plug-in as a whole. Start-up adds the info box overlay, the tasks and their
 * listeners, and shut-down removes them again. Only Hunter experience drops are counted. The info
 * box draws the runtime, the current task and the experience with its hourly rate, and nothing
 * when paint is disabled. Each setting gives its default until a value is stored.
 */
package gg.normetro.hunter;

import static gg.normetro.hunter.HunterHost.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.hunter.task.BirdLocation;
import app.hunter.task.PitfallAnimalConfig;
import app.hunter.task.TrapSpot;
import app.hunter.task.TrapType;

import gg.normetro.hunter.overlay.HunterInfoBox;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

import org.jfree.svg.SVGGraphics2D;
import org.junit.jupiter.api.Test;

class SquireHunterTest
{
    private static final WorldPoint SPOT = BirdLocation.CRIMSON_SWIFTS.getLocation();

    @Test
    void startJoinsTasksOverlayAndListenersAndShutDownUndoesThem() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.BIRDS).start();
        hunter.item(10006);
        List<?> overlays = hunter.host.getInstance(OverlayManager.class).getOverlays();

        // The info box is the first overlay added.
        assertTrue(overlays.get(0) instanceof HunterInfoBox);
        assertEquals(List.of(act("walk", SPOT)), hunter.tick());
        // A snare spawning on the player's tile records one trap while the plug-in runs.
        hunter.spawn(9345, hunter.game.player.getWorldLocation());
        assertEquals(1, hunter.traps().getTraps().size());
        // The chat message reaches KebbitHunterTask, which shows it is on the event bus.
        assertTrue(chatHeardBy(hunter).contains("KebbitHunterTask.onChatMessage"));

        hunter.stop();
        // Emptied by hand so that the check below can only pass if the spawn after stop records
        // nothing.
        hunter.traps().getTraps().clear();

        // The list read before stop is the live one, and stopping empties it.
        assertTrue(overlays.isEmpty());
        assertEquals(List.of(), hunter.tick());
        hunter.spawn(9345, hunter.game.player.getWorldLocation());
        assertTrue(hunter.traps().getTraps().isEmpty());
        // After stop no task hears chat, so nothing is printed.
        assertEquals("", chatHeardBy(hunter));
    }

    // a game message reaches KebbitHunterTask, whose trigger text is a hidden string left null: what it prints
    private static String chatHeardBy(HunterHost hunter)
    {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.err is swapped only around the post and restored in finally, so a throwing
        // listener cannot leave it redirected.
        System.setErr(new PrintStream(printed, true));
        try
        {
            hunter.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "message"));
        }
        finally
        {
            System.setErr(err);
        }
        return printed.toString();
    }

    @Test
    void countsHunterExperienceDropsOnly() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.BIRDS).start();

        hunter.post(new ExperienceGained(Skill.HUNTER));
        hunter.post(new ExperienceGained(Skill.WOODCUTTING));
        hunter.post(new ExperienceGained(Skill.HUNTER));

        // Each Hunter drop adds one, whatever the amount. The woodcutting drop adds nothing.
        assertEquals(2, hunter.plugin.getHunterXp());
    }

    @Test
    void overlayShowsRuntimeTaskAndExperienceWithItsHourlyRate() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.BIRDS).start();
        hunter.item(10006);
        hunter.tick();
        for (int drop = 0; drop < 3; drop++)
        {
            hunter.post(new ExperienceGained(Skill.HUNTER));
        }
        HunterInfoBox infoBox = (HunterInfoBox) hunter.host.getInstance(OverlayManager.class).getOverlays().get(0);
        // The pause keeps the elapsed time above zero before the rate is divided by it.
        Thread.sleep(20);

        // Elapsed times taken just before and after rendering bound the elapsed time the box used.
        long before = System.currentTimeMillis() - hunter.plugin.getStarted().toEpochMilli();
        SVGGraphics2D graphics = new SVGGraphics2D(300, 120);
        infoBox.render(graphics);
        long after = System.currentTimeMillis() - hunter.plugin.getStarted().toEpochMilli();
        String drawn = graphics.getSVGElement();

        assertTrue(drawn.contains(">Setup Bird Snare<"), drawn);
        assertTrue(drawn.matches("(?s).*>\\d\\d:\\d\\d:\\d\\d<.*"), drawn);
        // The digits drawn right after the count 3 in the same text element are read as the hourly
        // rate.
        Matcher experience = Pattern.compile(">3(\\d+)<").matcher(drawn);
        assertTrue(experience.find(), drawn);
        long perHour = Long.parseLong(experience.group(1));
        // The rate is 3 drops times 3,600,000 ms over the elapsed ms. For example, 3 × 3,600,000 /
        // 25 gives 432,000. A longer elapsed time gives a smaller rate, so after bounds it from
        // below and before from above.
        assertTrue(perHour >= 3 * 3_600_000L / after && perHour <= 3 * 3_600_000L / before, drawn);

        hunter.plugin.setPaintDisabled(true);
        graphics = new SVGGraphics2D(300, 120);
        // With paint disabled, render returns null and draws no text.
        assertNull(infoBox.render(graphics));
        assertFalse(graphics.getSVGElement().contains("<text"));
    }

    @Test
    void settingsGiveEachDefaultAndAStoredValueInItsPlace() throws Exception
    {
        HunterHost hunter = new HunterHost(TrapType.CHINS).start();
        // The config proxy comes from the plug-in's injector, as its tasks get it.
        SquireHunterConfig config = hunter.plugin.getInjector().getInstance(SquireHunterConfig.class);

        assertEquals(TrapType.CHINS, config.method());
        assertEquals(BirdLocation.CRIMSON_SWIFTS, config.birdLocation());
        assertEquals(TrapSpot.CARNIVOROUS_CHINCHOMPAS, config.chinLocation());
        assertEquals(PitfallAnimalConfig.SPINED_LARUPIA, config.pitfallAnimal());
        assertFalse(config.buryBones());
        assertFalse(config.tickManipulation());

        // A value stored after the proxy is built is returned at once.
        hunter.set("buryBones", true);
        assertTrue(config.buryBones());
    }
}
