/*
 * Limits how often each player may pass: a call passes when the player has no stored time or 100
 * ms have elapsed, and each passing call stores the current time.
 */
package de.rennonia.bettermatrix.cooldown;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class CoolDown {

    private static Map<UUID, Long> lastExecutions = new HashMap<>();
    private static final long INTERVAL = 100L;

    public static boolean testcooldown(Player p) {

        boolean shouldExecute = false;
        UUID id = p.getUniqueId();

        if (lastExecutions.containsKey(id)) {
            // Example: a pass stored at 1000 ms allows the next from 1100 ms; a call at 1099 fails
            // and keeps 1000.
            if (lastExecutions.get(id) + INTERVAL <= System.currentTimeMillis()) {
                shouldExecute = true;
                lastExecutions.remove(id);
            }
        } else {
            shouldExecute = true;
        }

        if (shouldExecute) {
            lastExecutions.put(id, System.currentTimeMillis());
            return true;
        } else {
            return false;
        }
    }
}
