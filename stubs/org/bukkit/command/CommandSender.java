// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** The console, or a player. As on the host, a permission that nothing declares is held by operators. */
public class CommandSender {
    private final String name;
    private boolean op;
    private final List<String> messages = new ArrayList<>();

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        receive("", message);
    }

    protected void receive(String channel, String message) {
        messages.add(message);
        System.out.println("[" + name + channel + "] " + message);
    }

    /** What was sent to it so far, oldest first. */
    public List<String> getMessages() {
        return messages;
    }
}
