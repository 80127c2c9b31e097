package gg.normetro.hunter;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.hunter.overlay.HunterInfoBox;

import app.hunter.task.CheckSnareTask;
import app.hunter.task.ResetSnareTask;
import app.hunter.task.DropItemsTask;
import app.hunter.task.LootSnareTask;
import app.hunter.task.SetupBirdSnare;
import app.hunter.task.TrapManager;
import app.hunter.task.ResetBoxTrapTask;
import app.hunter.task.SetupBoxTrap;
import app.hunter.task.KebbitHunterTask;
import app.hunter.task.LootBoxTrapTask;
import app.hunter.task.NetTrapCheckTask;
import app.hunter.task.LootFailedTrapTask;
import app.hunter.task.SetupNetTrapTask;
import app.hunter.task.DismantlePitfallTrapTask;
import app.hunter.task.DropItemsTask2;
import app.hunter.task.GetLogTask;
import app.hunter.task.PitfallTrapTask;
import app.hunter.task.SetPitfallTask;
import app.hunter.task.TeasingAnimalTask;
import app.hunter.task.WalkToNetTrapTask;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

@PluginDescriptor(name = "Squire Hunter" , enabledByDefault = false)
public class SquireHunter extends SquirePlugin
{
    private final Class<?>[] taskClasses = new Class[] {
            NetTrapCheckTask.class, SetupNetTrapTask.class, LootFailedTrapTask.class, SetupBirdSnare.class, LootSnareTask.class, ResetSnareTask.class, DropItemsTask.class, CheckSnareTask.class, SetupBoxTrap.class, ResetBoxTrapTask.class, KebbitHunterTask.class, GetLogTask.class, SetPitfallTask.class,
            DropItemsTask2.class, TeasingAnimalTask.class, PitfallTrapTask.class, DismantlePitfallTrapTask.class,
            LootBoxTrapTask.class, WalkToNetTrapTask.class
    };

    @Getter
    private int hunterXp = 0;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private TrapManager trapManager;

    @Inject
    private EventBus eventBus;

    @Inject
    private HunterInfoBox infoBox;

    @Provides
    SquireHunterConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireHunterConfig.class);
    }

    @Override
    protected Class<?>[] tasks()
    {
        return taskClasses;
    }

    @Override
    protected void onStart()
    {
        hunterXp = 0;

        overlayManager.add(infoBox);

        eventBus.register(trapManager);
    }

    @Override
    protected void onStop()
    {
        overlayManager.remove(infoBox);

        eventBus.unregister(trapManager);
    }

    @Subscribe
    public void onExperienceGained(ExperienceGained event) {
        if (event.getSkill() == Skill.HUNTER) {
            hunterXp++;
        }
    }

}
