// Stand-in for the Bukkit API: an online player, who keeps the messages and sounds sent to him.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * A player. An op holds every permission; anyone else holds the permissions whose default is true.
 */
public class Player extends HumanEntity implements CommandSender {

    private final boolean op;
    private final List<String> messages = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();

    public Player(String name, boolean op, Location location) {
        super(name, location);
        this.op = op;
    }

    @Override
    public boolean hasPermission(String name) {
        return op || Bukkit.getPluginManager().getDefaultPermissions().contains(name);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    /**
     * Send the open menu's contents to the client; the stand-in has no client to update.
     */
    public void updateInventory() {
    }

    /**
     * The messages received and not yet cleared by the host.
     */
    public List<String> getMessages() {
        return messages;
    }

    /**
     * The sounds heard and not yet cleared by the host.
     */
    public List<Sound> getSounds() {
        return sounds;
    }
}
