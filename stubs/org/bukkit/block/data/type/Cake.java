// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.block.data.type;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public class Cake extends BlockData {
    public Cake(Material material) {
        super(material);
    }

    public void setBites(int bites) {
        properties.put("bites", String.valueOf(bites));
    }
}
