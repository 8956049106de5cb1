package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's Player (API 1.16.5). */
public interface Player extends HumanEntity, CommandSender {
    Location getLocation();
}
