// Stand-in for the Bukkit server API (not the real one), for interfaces-bukkit and its example.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Keeps the chat lines and plugin messages that it was sent.
 */
public class Player implements CommandSender {

    public record PluginMessage(String channel, byte[] message) {}

    private final String name;
    private final UUID uniqueId;
    private final boolean op;
    private boolean online;
    private final List<String> chat = new ArrayList<>();
    private final List<PluginMessage> pluginMessages = new ArrayList<>();

    public Player(String name, boolean op) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        // Only stores the line for the tests to read; a real Bukkit player is shown it in chat.
        chat.add(message);
    }

    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!source.getServer().getMessenger().isOutgoingChannelRegistered(source, channel))
            throw new IllegalArgumentException("Plugin cannot send on unregistered channel " + channel);
        // Stored in a list rather than sent to the client, as Bukkit does.
        pluginMessages.add(new PluginMessage(channel, message));
    }

    public List<String> getChat() {
        return chat;
    }

    public List<PluginMessage> getPluginMessages() {
        return pluginMessages;
    }
}
