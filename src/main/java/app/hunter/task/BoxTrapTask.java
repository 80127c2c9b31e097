package app.hunter.task;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.hunter.SquireHunterConfig;

public abstract class BoxTrapTask extends Task {
    private final TrapManager context;
    private final SquireHunterConfig config;
    private TrapType trapType;

    public BoxTrapTask(TrapManager context, SquireHunterConfig config, TrapType trapType) {
        this.context = context;
        this.config = config;
        this.trapType = trapType;
    }

    public TrapManager getContext() {
        return context;
    }

    public SquireHunterConfig getConfig() {
        return config;
    }

    @Override
    public boolean run() {
        if (config.method() != this.trapType) {
            return false;
        }

        return execute();
    }

    protected abstract boolean execute();
}
