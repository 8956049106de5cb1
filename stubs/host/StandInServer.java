package host;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in Minecraft server, not Bukkit's: worlds, players, block inventories, plug-in loading, commands and events. */
public class StandInServer implements Server, PluginManager {

    private final List<World> worlds = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    public final Sender console = new Sender("CONSOLE") {
        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public StandInServer() {
        // Bukkit's own setServer refuses a second server, but the Bukkit here lets each new
        // StandInServer replace the last.
        Bukkit.setServer(this);
        HandlerList.unregisterAll();
    }

    public World addWorld(String name) {
        final World world = () -> name;
        worlds.add(world);
        return world;
    }

    /** Loads the plug-in of plugin.yml on the classpath as a server does, its data folder under pluginsFolder. */
    public JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
        final YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        final JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, description.getString("name")));
        // Only command names are registered, not the aliases from plugin.yml that Bukkit would
        // add, and onLoad is never called before onEnable.
        description.getConfigurationSection("commands").getKeys(false)
                .forEach(name -> commands.put(name.toLowerCase(), new PluginCommand()));
        plugin.onEnable();
        return plugin;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        final String[] words = commandLine.split(" ");
        final PluginCommand command = getPluginCommand(words[0]);
        // An unknown command just gives false, whereas a Bukkit server also tells the sender it is
        // unknown.
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public World getWorld(String name) {
        return worlds.stream().filter(world -> world.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            // The EventPriority and ignoreCancelled settings of @EventHandler are ignored here,
            // unlike in Bukkit.
            if (method.isAnnotationPresent(EventHandler.class)) {
                final Class<?> type = method.getParameterTypes()[0];
                method.setAccessible(true);
                try {
                    ((HandlerList) type.getMethod("getHandlerList").invoke(null)).register(event -> {
                        if (type.isInstance(event)) {
                            try {
                                method.invoke(listener, event);
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e.getCause());
                            }
                        }
                    });
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(type + " has no static getHandlerList", e);
                }
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        // A listener's exception reaches the caller, whereas Bukkit's manager logs it and still
        // runs the other listeners.
        event.getHandlers().call(event);
    }

    /** The view a player has open: a block's inventory on top, the player's own below. */
    public static InventoryView view(Inventory top, StandInPlayer player) {
        return new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return top;
            }

            @Override
            public Inventory getBottomInventory() {
                return player;
            }

            @Override
            public HumanEntity getPlayer() {
                return player;
            }
        };
    }

    /** Who can be sent messages: it prints them and keeps them. */
    public static class Sender implements CommandSender {
        private final String name;
        public final List<String> messages = new ArrayList<>();
        private final Set<String> permissions = new HashSet<>();

        public Sender(String name, String... permissions) {
            this.name = name;
            Collections.addAll(this.permissions, permissions);
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[to " + name + "] " + message);
            messages.add(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return permissions.contains(name);
        }
    }

    /** A player, who is also the player's own inventory. */
    public static class StandInPlayer extends Sender implements Player, PlayerInventory {
        public Location location;
        public ItemStack mainHand = new ItemStack(Material.AIR);
        public final ItemStack[] hotbar = new ItemStack[9];

        public StandInPlayer(String name, World world, String... permissions) {
            super(name, permissions);
            this.location = new Location(world);
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public PlayerInventory getInventory() {
            // The player is its own inventory, where Bukkit returns a separate PlayerInventory.
            return this;
        }

        @Override
        public ItemStack getItemInMainHand() {
            return mainHand;
        }

        @Override
        public ItemStack getItem(int index) {
            // Only the nine hotbar slots exist here, so an index above 8 throws, unlike Bukkit's
            // wider player inventory.
            return hotbar[index];
        }

        @Override
        public InventoryType getType() {
            return InventoryType.PLAYER;
        }
    }

    /** A block's inventory: a furnace, a hopper, a crafting table. */
    public static class Block implements CraftingInventory {
        /**
         * Every block inventory is a CraftingInventory here, furnaces and hoppers too, unlike
         * Bukkit's inventories.
         */
        private final InventoryType type;
        private final Location location;
        public ItemStack result;

        public Block(InventoryType type, World world) {
            this.type = type;
            this.location = new Location(world);
        }

        @Override
        public InventoryType getType() {
            return type;
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public void setResult(ItemStack newResult) {
            result = newResult;
        }
    }
}
