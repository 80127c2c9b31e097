/*
 * The four states a trap is sorted into.
 */
package app.hunter.task;

public enum TrapState {
    OPEN,
    FULL,
    EMPTY,
    TRANSITION
}
