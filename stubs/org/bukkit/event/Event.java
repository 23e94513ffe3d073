// Stand-in for the Bukkit server API (not the real one), for interfaces-bukkit and its example.
package org.bukkit.event;

public abstract class Event {
}
