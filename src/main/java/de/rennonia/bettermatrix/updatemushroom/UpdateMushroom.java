/*
 * Grows mushrooms tracked in the plugin config, where Plants.Mushroom.exist counts entries
 * numbered 1 to exist, each with an age and a location. Entries are walked from highest to lowest:
 * one whose block is no longer a red or brown mushroom is deleted and the entries above it moved
 * down a slot, otherwise it ages randomly and becomes a mushroom block once its age passes 7. Each
 * change is saved at once.
 */
package de.rennonia.bettermatrix.updatemushroom;

import de.rennonia.bettermatrix.main.Main;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

public class UpdateMushroom {


    public static void updatemushroom(){
        FileConfiguration config = Main.getPlugin().getConfig();

        //Mushroom Wachstum

        if(config.isSet("Plants.Mushroom.exist") == false){
            config.set("Plants.Mushroom.exist", 0);
        }
        int index = config.getInt("Plants.Mushroom.exist");
        int shift = index;
        // Roll is 0 to 99: up to 25 adds no age, 26 to 75 adds one, 76 and up adds two; it is
        // redrawn for each entry.
        int roll = random(100);
        int age = 0;
        boolean notmushroom = false;
        Location location;
        while(index > 0){
            age = config.getInt("Plants.Mushroom."+index+".age");
            location = config.getLocation("Plants.Mushroom."+index+".location");
            if((location.getBlock().getType().equals(Material.RED_MUSHROOM) == false) && (location.getBlock().getType().equals(Material.BROWN_MUSHROOM) == false)){
                config.set("Plants.Mushroom."+index,null);
                Main.getPlugin().saveConfig();
                if(index != config.getInt("Plants.Mushroom.exist")){
                    shift = index;
                    // Example: with exist 5 and entry 3 gone, slots 4 and 5 are copied into 3 and
                    // 4; slot 5 keeps its data but lies beyond the lowered count. Walking downward
                    // means the moved entries were already handled.
                    while(shift < config.getInt("Plants.Mushroom.exist")){
                        shift++;
                        if(config.isSet("Plants.Mushroom."+shift)) {
                            config.set("Plants.Mushroom." + (shift - 1) + ".age", config.getInt("Plants.Mushroom." + shift + ".age"));
                            config.set("Plants.Mushroom." + (shift - 1) + ".location", config.getLocation("Plants.Mushroom." + shift + ".location"));
                            Main.getPlugin().saveConfig();
                        }
                    }
                }
                config.set("Plants.Mushroom.exist", (config.getInt("Plants.Mushroom.exist")-1));
                Main.getPlugin().saveConfig();
                notmushroom = true;
            }
            if(notmushroom == false){
                if((roll <= 75) && (roll > 25)){
                    age++;
                    config.set("Plants.Mushroom."+index+".age", age);
                    Main.getPlugin().saveConfig();
                }
                if(roll > 75){
                    age++;
                    age++;
                    config.set("Plants.Mushroom."+index+".age", age);
                    Main.getPlugin().saveConfig();
                }
                if(age > 7){
                    if(location.getBlock().getType().equals(Material.RED_MUSHROOM)){
                        location.getBlock().setType(Material.RED_MUSHROOM_BLOCK);
                    }
                    if(location.getBlock().getType().equals(Material.BROWN_MUSHROOM)){
                        location.getBlock().setType(Material.BROWN_MUSHROOM_BLOCK);
                    }
                }

            }

            index--;
            notmushroom = false;
            roll = random(100);
        }
    }

    /**
     * Returns 0 to max minus 1.
     */
    public static int random(int max){
        Random zufall = new Random();
        int randomnumber = zufall.nextInt(max);
        return randomnumber;
    }
}
