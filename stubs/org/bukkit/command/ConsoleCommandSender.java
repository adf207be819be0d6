// Stand-in for the Bukkit API: the server console as a command sender.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * The server console: it holds every permission and keeps the messages it is sent.
 */
public class ConsoleCommandSender implements CommandSender {

    private final List<String> messages = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    /**
     * The messages received and not yet cleared by the host.
     */
    public List<String> getMessages() {
        return messages;
    }
}
