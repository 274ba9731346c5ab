package de.rennonia.bettermatrix.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ActivateCore implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;  //casting the sender to a player

            //checking if the player has the permission to activate cores
            if (!p.hasPermission("bettermatrix.seacore")){
                return false;
            }
            Location l = p.getLocation();
            l.setPitch(0);
            l.setYaw(0);     //getting the player location and modifying it

            File f = new File("plugins/BetterMatrix/lang.yml"); //creating the file instance
            YamlConfiguration lang = YamlConfiguration.loadConfiguration(f); //loading the file to a variable for get strings


            //checking if the sea core is correct
            l.setY(l.getBlockY()-1); //nach unten bewegen
            if(l.getBlock().getType().equals(Material.LAPIS_BLOCK)){  //checking if block is indeed lapis block
                l.setY(l.getBlockY()-1); // setting new location
                if (l.getBlock().getType().equals(Material.SEA_LANTERN)){  //checking if block is indeed sea light
                    l.setY(l.getBlockY()-1);  // setting the location
                    if (l.getBlock().getType().equals(Material.LAPIS_BLOCK)) {  //checking if block is indeed lapis
                        l.setY(l.getBlockY()+1); // moving back to the sea lantern level
                        l.setX(l.getBlockX()-1);
                        if(l.getBlock().getType().equals(Material.LAPIS_BLOCK) || l.getBlock().getType().equals(Material.TARGET)) { // checking for core skeleton
                            l.setX(l.getBlockX()+2);
                            if(l.getBlock().getType().equals(Material.LAPIS_BLOCK) || l.getBlock().getType().equals(Material.TARGET)) {   // checking for core skeleton
                                l.setX(l.getBlockX()-1);
                                l.setZ(l.getBlockZ()-1);
                                if(l.getBlock().getType().equals(Material.LAPIS_BLOCK) || l.getBlock().getType().equals(Material.TARGET)) {   // checking for core skeleton
                                    l.setZ(l.getBlockZ()+2);
                                    if(l.getBlock().getType().equals(Material.LAPIS_BLOCK) || l.getBlock().getType().equals(Material.TARGET)) {   // checking for core skeleton
                                        Material block1 = l.getBlock().getType();
                                        l.setZ(l.getBlockZ()-2);
                                        Material block2 = l.getBlock().getType();
                                        l.setZ(l.getBlockZ()+1);
                                        l.setX(l.getBlockX()-1);
                                        Material block3 = l.getBlock().getType();
                                        l.setX(l.getBlockX()+2);
                                        Material block4 = l.getBlock().getType();       // setting blocks as "material"

                                        // checking if more than one target block was found
                                        if (block1.equals(Material.TARGET) && block2.equals(Material.TARGET)){
                                            return false;
                                        }
                                        if (block1.equals(Material.TARGET) && block3.equals(Material.TARGET)){
                                            return false;
                                        }
                                        if (block1.equals(Material.TARGET) && block4.equals(Material.TARGET)){
                                            return false;
                                        }
                                        if (block2.equals(Material.TARGET) && block3.equals(Material.TARGET)){
                                            return false;
                                        }
                                        if (block2.equals(Material.TARGET) && block4.equals(Material.TARGET)){
                                            return false;
                                        }
                                        if (block3.equals(Material.TARGET) && block4.equals(Material.TARGET)){
                                            return false;
                                        }

                                        String activatet = lang.getString("CoreActivatet");
                                        String alreadyexist = lang.getString("CoreExist");  // getting strings from lang file


                                        Location target = p.getLocation();
                                        target.setPitch(0);                             //getting the player location and modifying it
                                        target.setYaw(0);
                                        target.setY(target.getBlockY()-2);

                                        //setting the target location based on previous series of checks
                                        l.setX(l.getBlockX()-2);
                                        if(l.getBlock().getType().equals(Material.TARGET)){
                                            target.setX(target.getBlockX()-1);
                                        }
                                        l.setX(l.getBlockX()+2);
                                        if(l.getBlock().getType().equals(Material.TARGET)){
                                            target.setX(target.getBlockX()+1);
                                        }
                                        l.setX(l.getBlockX()-1);
                                        l.setZ(l.getBlockZ()+1);
                                        if(l.getBlock().getType().equals(Material.TARGET)){
                                            target.setZ(target.getBlockZ()+1);
                                        }
                                        l.setZ(l.getBlockZ()-2);
                                        if(l.getBlock().getType().equals(Material.TARGET)){
                                            target.setZ(target.getBlockZ()-1);
                                        }
                                        l.setZ(l.getBlockZ()+1);

                                        //loading the core config into a variable
                                        File fc = new File("plugins/BetterMatrix/core.yml");
                                        YamlConfiguration core = YamlConfiguration.loadConfiguration(fc);
                                        int cores = core.getInt("Core.cores");      //getting total number of cores


                                        //checking if core already exists
                                        int i = 1;
                                        while (i <= cores) {
                                            if (core.getLocation("Core." + i + ".seacore").equals(l)) {
                                                p.sendMessage(alreadyexist);
                                                return false;
                                            }
                                            i++;
                                        }

                                        p.sendMessage(activatet);
                                        cores = cores+1;
                                        core.set("Core.cores", cores);
                                        core.set("Core." + cores + ".seacore", l); // set new sum and save the core location
                                        core.set("Core." + cores + ".target", target); //write new cores and their target locations to the core.yml file

                                        try { //saving is in a try catch in case something goes wrong
                                            core.save(fc); // saving the config
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }else{
                String error = lang.getString("CoreNotCorrect");
                p.sendMessage(error); // not correct message
            }
        }
        return false;
    }
}
