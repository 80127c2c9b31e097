/*
 * Runs the tasks each tick in priority order and remembers, for display, the last one that acted.
 * Whole ticks are skipped while a sleep is pending. When no task acts, the current task is the
 * IdleTask held here.
 */
package gg.normetro.client.plugins.fw;

import app.hunter.task.IdleTask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager
{
    private final List<Task> tasks = new ArrayList<>();
    private final Task idleTask = new IdleTask();
    private Task currentTask = idleTask;
    private int sleepTicks;

    /**
     * Adds a task; tasks run highest priority first, those of equal priority in the order they were added.
     */
    public void add(Task task)
    {
        task.setManager(this);
        tasks.add(task);
        // The list is re-sorted after every add. List.sort is stable, so tasks of equal priority
        // keep the order they were added in.
        tasks.sort(Comparator.comparingInt((Task t) -> describe(t).priority()).reversed());
    }

    public void clear()
    {
        tasks.clear();
        currentTask = idleTask;
        sleepTicks = 0;
    }

    public void onGameTick()
    {
        // A sleep of 3 set on tick 1 makes ticks 2, 3 and 4 return here without running any task.
        // The current task keeps its last value meanwhile.
        if (sleepTicks > 0)
        {
            sleepTicks--;
            return;
        }

        currentTask = idleTask;
        for (Task task : tasks)
        {
            if (task.run())
            {
                currentTask = task;
                if (describe(task).blocking())
                {
                    return;
                }
            }
        }
    }

    void sleep(int ticks)
    {
        // A new sleep replaces any pending count instead of adding to it.
        sleepTicks = ticks;
    }

    public String getCurrentTask()
    {
        return describe(currentTask).name();
    }

    private static TaskDesc describe(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
