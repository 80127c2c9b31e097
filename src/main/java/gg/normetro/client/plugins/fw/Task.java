/*
 * Base of one unit of work in the tick loop. TaskManager calls run on every tick that is not slept
 * and reads the subclass's TaskDesc. sleep pauses the whole loop through the manager set when the
 * task was added, so calling it first throws NullPointerException.
 */
package gg.normetro.client.plugins.fw;

public abstract class Task
{
    private TaskManager manager;

    /**
     * @return whether the task acted on this tick
     */
    public abstract boolean run();

    /**
     * Holds the whole task loop for the next ticks.
     */
    protected void sleep(int ticks)
    {
        manager.sleep(ticks);
    }

    void setManager(TaskManager manager)
    {
        this.manager = manager;
    }
}
