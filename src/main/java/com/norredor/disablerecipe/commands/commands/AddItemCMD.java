/*
 * Handles the additem subcommand, which records the item in the player's main hand as a numbered
 * disabled entry in config.yml. The three-argument form targets the player's current world and the
 * four-argument form a named loaded world. Both validate the number, the held item and the craft
 * or smelt type before writing. Crafting entries also get a generated bypass permission, while
 * smelting entries store only the material, and each successful write is saved to disk at once.
 */
package com.norredor.disablerecipe.commands.commands;

import com.norredor.autolapis.core.compatibility.XMaterial;
import com.norredor.autolapis.core.utils.NumberUtils;
import com.norredor.disablerecipe.DisableRecipe;
import com.norredor.disablerecipe.commands.SubManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AddItemCMD extends SubManager {

    public AddItemCMD(DisableRecipe plugin) {
        super(plugin);
    }

    @Override
    public void onCommand(CommandSender sender, String[] args, DisableRecipe plugin) {
        // Console senders are refused because the command reads the sender's hand and location.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("only-players")));
            return;
        }
        final Player player = (Player) sender;
        // Either the specific node or the wildcard node grants access; everyone else gets the
        // no-permission message.
        if (player.hasPermission("disablerecipe.cmd.additem") || player.hasPermission("disablerecipe.*")) {
            // args[0] is the subcommand word itself, so the number and type need at least three
            // arguments; with five or more, neither branch below matches and nothing is sent.
            if (args.length < 3) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                        , plugin.getMessages().getString("commands.error")));
                return;
            }
            // /disableRecipe additem (num) type
            if (args.length == 3) {
                // Integer.parseInt is reached only after NumberUtils.isInt accepts the text.
                if (!NumberUtils.isInt(args[1])) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                            , plugin.getMessages().getString("invalid-integer")));
                    return;
                }
                final int itemNumber = Integer.parseInt(args[1]);
                // An empty hand reports as air, which leaves no material to record.
                if (player.getInventory().getItemInMainHand().getType().equals(XMaterial.AIR.parseMaterial())) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                            , plugin.getMessages().getString("commands.add-item.holding-air")));
                    return;
                }
                final ItemStack item = player.getInventory().getItemInMainHand();
                // The type match ignores case, so craft, Craft and CRAFT all select crafting.
                switch (args[2].toUpperCase()) {
                    case "CRAFT":
                        // An existing numbered entry is never overwritten; the admin must pick a
                        // free number, and break leaves the switch without saving.
                        if (plugin.getConfig().contains("crafting.worlds." + player.getLocation().getWorld().getName()
                                + "." + itemNumber)) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                                    , plugin.getMessages().getString("commands.add-item.already-in-use")));
                            break;
                        }
                        // Example: entry 3 in world "world" while holding DIAMOND_SWORD stores
                        // material DIAMOND_SWORD and bypass-permission
                        // disablerecipe.world.diamond_sword; any spaces in the XMaterial name
                        // become underscores.
                        plugin.getConfig().set("crafting.worlds." + player.getLocation().getWorld().getName()
                                + "." + itemNumber + ".material", XMaterial.matchXMaterial(item.getType()).toString().replace(" ", "_").toUpperCase());
                        plugin.getConfig().set("crafting.worlds." + player.getLocation().getWorld().getName()
                                + "." + itemNumber + ".bypass-permission", "disablerecipe." + player.getLocation().getWorld().getName()
                                + "." + XMaterial.matchXMaterial(item.getType()).toString().replace(" ", "_").toLowerCase());
                        // saveConfig writes the in-memory change to config.yml, so it survives a
                        // later reloadConfig and restarts.
                        plugin.saveConfig();
                        // The {item} placeholder shows the same upper-cased name that was stored.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                                , plugin.getMessages().getString("commands.add-item.success")
                                        .replace("{type}", "crafting")
                                        .replace("{world}", player.getLocation().getWorld().getName())
                                        .replace("{item}", XMaterial.matchXMaterial(item.getType()).toString().replace(" ", "_").toUpperCase())));
                        break;
                    case "SMELT":
                        if (plugin.getConfig().contains("smelting.worlds." + player.getLocation().getWorld().getName()
                                + "." + itemNumber)) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                                    , plugin.getMessages().getString("commands.add-item.already-in-use")));
                            break;
                        }
                        // Smelting entries carry no bypass-permission key, and the API reads only
                        // material for smelting.
                        plugin.getConfig().set("smelting.worlds." + player.getLocation().getWorld().getName()
                                + "." + itemNumber + ".material", XMaterial.matchXMaterial(item.getType()).toString().replace(" ", "_").toUpperCase());
                        plugin.saveConfig();
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                                , plugin.getMessages().getString("commands.add-item.success")
                                        .replace("{type}", "smelting")
                                        .replace("{world}", player.getLocation().getWorld().getName())
                                        .replace("{item}", XMaterial.matchXMaterial(item.getType()).toString().replace(" ", "_").toUpperCase())));
                        break;
                    // Any type other than craft or smelt only reports invalid-type and leaves the
                    // config untouched.
                    default:
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                                , plugin.getMessages().getString("invalid-type")));
                        break;
                }
            }
            // /disableRecipe additem (num) type (world name)
            if (args.length == 4) {
                if (!NumberUtils.isInt(args[1])) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                            , plugin.getMessages().getString("invalid-integer")));
                    return;
                }
                final int itemNumber = Integer.parseInt(args[1]);
                if (player.getInventory().getItemInMainHand().getType().equals(XMaterial.AIR.parseMaterial())) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                            , plugin.getMessages().getString("commands.add-item.holding-air")));
                    return;
                }
                final ItemStack item = player.getInventory().getItemInMainHand();
                // The world must be loaded on this server, because Bukkit.getWorld returns null
                // otherwise.
                if (Bukkit.getWorld(args[3]) == null) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                            , plugin.getMessages().getString("invalid-world")));
                    return;
                }
                // The key uses the name the loaded world reports rather than the raw argument
                // text.
                final String world = Bukkit.getWorld(args[3]).getName();
                switch (args[2].toUpperCase()) {
                    case "CRAFT":
                        if (plugin.getConfig().contains("crafting.worlds." + world
                                + "." + itemNumber)) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                                    , plugin.getMessages().getString("commands.add-item.already-in-use")));
                            break;
                        }
                        plugin.getConfig().set("crafting.worlds." + world
                                + "." + itemNumber + ".material", XMaterial.matchXMaterial(item.getType()).toString().replace(" ", "_").toUpperCase());
                        plugin.getConfig().set("crafting.worlds." + world
                                + "." + itemNumber + ".bypass-permission", "disablerecipe." + world
                                + "." + XMaterial.matchXMaterial(item.getType()).toString().replace(" ", "_").toLowerCase());
                        plugin.saveConfig();
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                                , plugin.getMessages().getString("commands.add-item.success")
                                        .replace("{type}", "crafting")
                                        .replace("{world}", world)
                                        .replace("{item}", XMaterial.matchXMaterial(item.getType()).toString().replace(" ", "_").toUpperCase())));
                        break;
                    case "SMELT":
                        if (plugin.getConfig().contains("smelting.worlds." + world
                                + "." + itemNumber)) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                                    , plugin.getMessages().getString("commands.add-item.already-in-use")));
                            break;
                        }
                        // Stored without upper-casing; the API's smelting lookup upper-cases the
                        // name before matching.
                        plugin.getConfig().set("smelting.worlds." + world
                                + "." + itemNumber + ".material", XMaterial.matchXMaterial(item.getType()).toString().replace(" ", "_"));
                        plugin.saveConfig();
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                                , plugin.getMessages().getString("commands.add-item.success")
                                        .replace("{type}", "smelting")
                                        .replace("{world}", world)
                                        .replace("{item}", XMaterial.matchXMaterial(item.getType()).toString().replace(" ", "_").toUpperCase())));
                        break;
                    default:
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                                , plugin.getMessages().getString("invalid-type")));
                        break;
                }
            }
        } else {
            // Reached when the player holds neither the additem node nor the wildcard node.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&'
                    , plugin.getMessages().getString("no-permission")));
        }
    }

    @Override
    public String name() {
        return "additem";
    }

    @Override
    public String info() {
        return "Adds the item you're holding into the config file";
    }

    @Override
    public String[] aliases() {
        return new String[0];
    }

}
