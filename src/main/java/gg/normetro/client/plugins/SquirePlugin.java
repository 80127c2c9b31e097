/*
 * Base for a plug-in driven by tasks. Start-up builds each class from tasks() through the
 * plug-in's injector and adds it to a TaskManager. Tasks whose TaskDesc sets register are also
 * subscribed to the EventBus. Every GameTick the plug-in hears is handed to the manager, which
 * runs the tasks. Shut-down undoes this after onStop: it unregisters the subscribed tasks and
 * empties the manager, so a later start-up begins fresh.
 */
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * A plug-in that runs its tasks on each game tick.
 */
public abstract class SquirePlugin extends Plugin
{
    @Getter
    private final TaskManager manager = new TaskManager();

    /**
     * Holds only the tasks put on the event bus, so shutDown unregisters exactly those and never a
     * task that was not registered.
     */
    private final List<Task> registeredTasks = new ArrayList<>();

    @Getter
    private Instant started;

    @Getter
    @Setter
    private boolean paintDisabled;

    @Inject
    private EventBus eventBus;

    /**
     * @return the task classes, each built through the plug-in's injector
     */
    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp()
    {
        // The tests measure runtime and the hourly experience rate from this instant.
        started = Instant.now();

        for (Class<?> taskClass : tasks())
        {
            Task task = (Task) getInjector().getInstance(taskClass);
            manager.add(task);
            // Every task class must carry TaskDesc. Without it getAnnotation returns null and this
            // line throws NullPointerException.
            if (taskClass.getAnnotation(TaskDesc.class).register())
            {
                eventBus.register(task);
                registeredTasks.add(task);
            }
        }

        // onStart runs only once every task is built and in the manager.
        onStart();
    }

    @Override
    protected void shutDown()
    {
        onStop();

        registeredTasks.forEach(eventBus::unregister);
        registeredTasks.clear();
        manager.clear();
    }

    @Subscribe
    public void onGameTick(GameTick tick)
    {
        manager.onGameTick();
    }
}
