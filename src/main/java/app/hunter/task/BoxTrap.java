package app.hunter.task;

import java.time.Duration;
import java.time.Instant;

import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

public class BoxTrap {
    private final WorldPoint location;
    private Instant placedAt;
    private TrapState state = TrapState.OPEN;
    private int id;

    public static final Duration TIMEOUT = Duration.ofMinutes(1);

    public BoxTrap(GameObject trap) {
        this.placedAt = Instant.now();
        this.id = trap.getId();
        this.location = trap.getWorldLocation();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public WorldPoint getLocation() {
        return location;
    }

    public Instant getPlacedAt() {
        return placedAt;
    }

    public void reset() {
        this.placedAt = Instant.now();
    }

    public void setState(TrapState state) {
        this.state = state;
    }

    public TrapState getState() {
        return state;
    }

    public double getProgress() {
        Duration elapsed = Duration.between(placedAt, Instant.now());
        if (elapsed.compareTo(TIMEOUT) < 0) {
            return (double) elapsed.toMillis() / TIMEOUT.toMillis();
        }
        return 1.0;
    }
}
