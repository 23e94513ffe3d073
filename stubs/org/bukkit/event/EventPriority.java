// Stand-in for the Bukkit server API (not the real one): only what interfaces-bukkit and its example call.
package org.bukkit.event;

/**
 * Handlers run in this order, LOWEST first.
 */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
