/*
 * The hunting methods. SquireHunterConfig.method picks one, BIRDS by default.
 */
package app.hunter.task;

public enum TrapType {
    BIRDS,
    CHINS,
    SALLIES,
    FALCONRY,
    PITFALL
}
