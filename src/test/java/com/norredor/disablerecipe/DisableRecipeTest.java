/*
 * Runs the plug-in end to end on StandInServer. Before each test a fresh server gets the worlds
 * "world" and "nether", loads the plug-in into a new temporary plugins folder, creates Steve with
 * no permissions and registers a listener that records each CraftingCancelEvent and
 * SmeltingCancelEvent. Tests then type command lines through say, rewrite config.yml through
 * writeConfig, or fire crafting, click and hopper events. They assert on cancellation, on each
 * sender's kept messages, on the saved YAML and on the API.
 */
package com.norredor.disablerecipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norredor.disablerecipe.api.DisableRecipeAPI;
import com.norredor.disablerecipe.api.events.CraftingCancelEvent;
import com.norredor.disablerecipe.api.events.SmeltingCancelEvent;

import host.StandInServer;
import host.StandInServer.Block;
import host.StandInServer.Sender;
import host.StandInServer.StandInPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in loaded and enabled on the stand-in server, driven by typed commands and fired events. */
class DisableRecipeTest {

    /**
     * Crafting in world lists DIAMOND_SWORD in slot 1 with a bypass permission and TNT in slot 2
     * without one. Smelting lists iron_ore in slot 1, written in lower case. Nether lists nothing.
     */
    private static final String LISTED = "crafting:\n  enabled: true\n  worlds:\n    world:\n"
            + "      '1': {material: DIAMOND_SWORD, bypass-permission: disablerecipe.world.diamond_sword}\n"
            + "      '2': {material: TNT}\n"
            + "smelting:\n  enabled: true\n  worlds:\n    world:\n      '1': {material: iron_ore}\n";

    /**
     * JUnit gives each test a new empty folder, so no config.yml carries over. file() expects load
     * to name the data folder DisableRecipe after plugin.yml's name.
     */
    @TempDir
    File plugins;
    StandInServer server;
    DisableRecipe plugin;
    World world;
    World nether;
    StandInPlayer steve;
    /**
     * Filled in firing order and never cleared within a test, so its indexes count announcements
     * since enable.
     */
    final List<Event> cancelEvents = new ArrayList<>();

    /**
     * The worlds are added before load so they exist when onEnable runs. The StandInServer
     * constructor has already pointed Bukkit at this server and dropped earlier listeners.
     */
    @BeforeEach
    void enable() throws Exception {
        server = new StandInServer();
        world = server.addWorld("world");
        nether = server.addWorld("nether");
        plugin = (DisableRecipe) server.load(plugins);
        steve = new StandInPlayer("Steve", world);
        server.registerEvents(new Listener() {
            @EventHandler
            public void onCraftingCancel(CraftingCancelEvent event) {
                cancelEvents.add(event);
            }

            @EventHandler
            public void onSmeltingCancel(SmeltingCancelEvent event) {
                cancelEvents.add(event);
            }
        }, plugin);
    }

    private File file(String name) {
        return new File(plugins, "DisableRecipe/" + name);
    }

    /**
     * Builds the expected text from the plug-in's loaded messages and turns & codes into §, so
     * '&aDone' becomes §aDone.
     */
    private String message(String key) {
        return ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString(key));
    }

    /**
     * Clears the sender's kept messages first, so the list holds only the replies to this line. It
     * is the sender's live list, so the next say to that sender empties it.
     */
    private List<String> say(Sender sender, String line) {
        sender.messages.clear();
        server.dispatchCommand(sender, line);
        return sender.messages;
    }

    /**
     * The console holds every permission, so this reload always runs and the plug-in rereads the
     * file before the next step.
     */
    private void writeConfig(String yaml) throws IOException {
        Files.write(file("config.yml").toPath(), yaml.getBytes());
        say(server.console, "disableRecipe reload");
    }

    /**
     * The workbench sits in the player's own world, so a player in nether crafts at a nether
     * table.
     */
    private CraftItemEvent craft(StandInPlayer player, Material result) {
        final Block table = new Block(InventoryType.WORKBENCH, player.location.getWorld());
        final CraftItemEvent event = new CraftItemEvent(() -> new ItemStack(result), StandInServer.view(table, player));
        server.callEvent(event);
        return event;
    }

    /**
     * intoTop makes the block the clicked inventory and puts item on the cursor (second stack);
     * shift puts it in the clicked slot (first stack); with neither, both are air. So (FURNACE,
     * true, false, X) drops X into the furnace and (FURNACE, false, true, X) shift-clicks it up
     * from Steve's inventory; -1 means no number key.
     */
    private InventoryClickEvent click(InventoryType top, boolean intoTop, boolean shift, Material item) {
        final Block block = new Block(top, world);
        final InventoryClickEvent event = new InventoryClickEvent(StandInServer.view(block, steve),
                intoTop ? block : steve, shift, new ItemStack(shift ? item : Material.AIR), new ItemStack(intoTop ? item : Material.AIR), -1);
        server.callEvent(event);
        return event;
    }

    /**
     * Moves item from a hopper into destination, both in world at, and reports only whether the
     * move was cancelled.
     */
    private boolean hopper(InventoryType destination, World at, Material item) {
        final InventoryMoveItemEvent event = new InventoryMoveItemEvent(new Block(InventoryType.HOPPER, at),
                new ItemStack(item), new Block(destination, at));
        server.callEvent(event);
        return event.isCancelled();
    }

    @Test
    void enableWritesTheFilesRegistersTheCommandAndSetsTheApi() {
        assertTrue(file("config.yml").isFile());
        assertTrue(YamlConfiguration.loadConfiguration(file("messages.yml")).contains("commands.add-item.success"));
        // The bare command has no args, so no subcommand matches and the console gets
        // commands.error.
        assertEquals(Collections.singletonList(message("commands.error")), say(server.console, "disableRecipe"));
        assertTrue(DisableRecipe.getAPI().isCraftingEnabled() && DisableRecipe.getAPI().isSmeltingEnabled());
    }

    @Test
    void helpSendsTheTranslatedLinesToThoseAllowed() {
        final List<String> help = say(new StandInPlayer("Helper", world, "disablerecipe.cmd.help"), "disableRecipe help");
        // The first of the three lines starts with the §6 colour code followed by the command.
        assertEquals(3, help.size());
        assertTrue(help.get(0).startsWith("\u00A76/disableRecipe help"));
        // The wildcard permission alone gets the same lines, while Steve gets only no-permission.
        assertEquals(help, say(new StandInPlayer("Admin", world, "disablerecipe.*"), "disableRecipe help"));
        assertEquals(Collections.singletonList(message("no-permission")), say(steve, "disableRecipe help"));
    }

    @Test
    void reloadReadsTheEditedFiles() throws IOException {
        // Read before the files change.
        final String before = message("commands.reload.success");
        Files.write(file("messages.yml").toPath(), "commands: {reload: {success: '&aDone'}}".getBytes());
        Files.write(file("config.yml").toPath(), LISTED.replace("enabled: true", "enabled: false").getBytes());
        // This reload still answers with the old success text. The new '&aDone' shows only on the
        // next reload, once the messages have been reread.
        assertEquals(Collections.singletonList(before), say(server.console, "disableRecipe reload"));
        assertFalse(DisableRecipe.getAPI().isCraftingEnabled());
        // With both sections off, the listed items stay readable through the API.
        assertEquals(Material.DIAMOND_SWORD, DisableRecipe.getAPI().getCraftingItem(world, 1));
        assertEquals(Collections.singletonList("\u00A7aDone"), say(server.console, "disableRecipe reload"));
        assertEquals(Collections.singletonList(message("no-permission")), say(steve, "disableRecipe reload"));
    }

    @Test
    void additemStoresTheHeldItemInThePlayersWorld() {
        final StandInPlayer admin = new StandInPlayer("Admin", world, "disablerecipe.cmd.additem");
        admin.mainHand = new ItemStack(Material.DIAMOND_SWORD);
        // With no world argument, the entry goes to the admin's own world. The type word matches
        // in any case, as SMELT shows next.
        assertEquals(Collections.singletonList("\u00A7aAdded DIAMOND_SWORD to the crafting list of world."),
                say(admin, "disableRecipe additem 7 craft"));
        admin.mainHand = new ItemStack(Material.IRON_ORE);
        say(admin, "disableRecipe additem 7 SMELT");
        final YamlConfiguration saved = YamlConfiguration.loadConfiguration(file("config.yml"));
        assertEquals("DIAMOND_SWORD", saved.getString("crafting.worlds.world.7.material"));
        assertEquals("disablerecipe.world.diamond_sword", saved.getString("crafting.worlds.world.7.bypass-permission"));
        assertEquals("IRON_ORE", saved.getString("smelting.worlds.world.7.material"));
        // Smelting entries get no bypass permission.
        assertFalse(saved.contains("smelting.worlds.world.7.bypass-permission"));
        // Steve is refused at once, without a reload.
        assertTrue(craft(steve, Material.DIAMOND_SWORD).isCancelled());
    }

    @Test
    void additemAnswersEachMistakeWithItsMessage() {
        final StandInPlayer admin = new StandInPlayer("Admin", world, "disablerecipe.*");
        // The console is refused as a non-player even though it holds every permission.
        assertEquals(Collections.singletonList(message("only-players")), say(server.console, "disableRecipe additem 1 craft"));
        assertEquals(Collections.singletonList(message("no-permission")), say(steve, "disableRecipe additem 1 craft"));
        assertEquals(Collections.singletonList(message("commands.error")), say(admin, "disableRecipe additem 1"));
        // The hand still holds air here, so the number is checked before the held item.
        assertEquals(Collections.singletonList(message("invalid-integer")), say(admin, "disableRecipe additem one craft"));
        assertEquals(Collections.singletonList(message("commands.add-item.holding-air")), say(admin, "disableRecipe additem 1 craft"));
        admin.mainHand = new ItemStack(Material.TNT);
        assertEquals(Collections.singletonList(message("invalid-type")), say(admin, "disableRecipe additem 1 bake"));
        say(admin, "disableRecipe additem 1 craft");
        // The previous line took slot 1, and naming the admin's world explicitly still gives
        // already-in-use.
        assertEquals(Collections.singletonList(message("commands.add-item.already-in-use")), say(admin, "disableRecipe additem 1 craft"));
        assertEquals(Collections.singletonList(message("commands.add-item.already-in-use")), say(admin, "disableRecipe additem 1 craft world"));
        // end was never added, so the world lookup finds nothing.
        assertEquals(Collections.singletonList(message("invalid-world")), say(admin, "disableRecipe additem 2 craft end"));
    }

    @Test
    void additemWithAWorldStoresUnderThatLoadedWorld() {
        final StandInPlayer admin = new StandInPlayer("Admin", world, "disablerecipe.*");
        admin.mainHand = new ItemStack(Material.BEEF);
        // The world name matches in any case, and the reply uses the loaded world's own name.
        assertEquals(Collections.singletonList("\u00A7aAdded BEEF to the smelting list of nether."),
                say(admin, "disableRecipe additem 4 smelt NETHER"));
        // The same slot number is kept apart per type, so this craft entry does not clash with the
        // smelting one.
        say(admin, "disableRecipe additem 4 craft nether");
        assertEquals(Material.BEEF, DisableRecipe.getAPI().getSmeltingItem(nether, 4));
        assertEquals("disablerecipe.nether.beef", YamlConfiguration.loadConfiguration(file("config.yml"))
                .getString("crafting.worlds.nether.4.bypass-permission"));
        // Entries are per world.
        assertNull(DisableRecipe.getAPI().getSmeltingItem(world, 4));
    }

    @Test
    void subcommandsMatchInAnyCaseAndUnknownOnesAnswerTheError() {
        assertEquals(Collections.singletonList(message("commands.error")), say(server.console, "disableRecipe fly"));
        // The root command matches through the lower-cased command map and the subcommand by
        // equalsIgnoreCase. The console, holding every permission, gets all three help lines.
        assertEquals(3, say(server.console, "disableRecipe HeLp").size());
        assertEquals(Collections.singletonList(message("commands.reload.success")), say(server.console, "DISABLERECIPE RELOAD"));
    }

    @Test
    void listedCraftIsCancelledAndAnnounced() throws IOException {
        writeConfig(LISTED);
        final CraftItemEvent event = craft(steve, Material.DIAMOND_SWORD);
        assertTrue(event.isCancelled());
        // The workbench result is set to air, so nothing is left to take.
        assertEquals(Material.AIR, ((Block) event.getInventory()).result.getType());
        assertEquals(Collections.singletonList(message("crafting.cannot-craft")), steve.messages);
        final CraftingCancelEvent announced = (CraftingCancelEvent) cancelEvents.get(0);
        assertEquals(Arrays.asList(steve, Material.DIAMOND_SWORD, world),
                Arrays.asList(announced.getPlayer(), announced.getMaterial(), announced.getWorld()));
    }

    @Test
    void craftPassesForOtherItemsWorldsBypassesAndWhenDisabled() throws IOException {
        writeConfig(LISTED);
        assertFalse(craft(steve, Material.STICK).isCancelled());
        // Alex crafts in nether, which lists nothing.
        assertFalse(craft(new StandInPlayer("Alex", nether), Material.DIAMOND_SWORD).isCancelled());
        assertFalse(craft(new StandInPlayer("Vip", world, "disablerecipe.world.diamond_sword"), Material.DIAMOND_SWORD).isCancelled());
        // A bypass permission covers only its own slot's item, so Vip's TNT is still stopped,
        // while disablerecipe.* lets everything pass.
        assertTrue(craft(new StandInPlayer("Vip", world, "disablerecipe.world.diamond_sword"), Material.TNT).isCancelled());
        assertFalse(craft(new StandInPlayer("Admin", world, "disablerecipe.*"), Material.TNT).isCancelled());
        // The replaced text occurs under both sections, so crafting and smelting both turn off.
        writeConfig(LISTED.replace("enabled: true\n  worlds:\n    world:\n      '1'", "enabled: false\n  worlds:\n    world:\n      '1'"));
        assertFalse(craft(steve, Material.TNT).isCancelled());
        // Only Vip's TNT was announced, and Steve's crafts that passed sent him nothing.
        assertTrue(cancelEvents.size() == 1 && steve.messages.isEmpty());
    }

    @Test
    void listedItemIsKeptOutOfFurnacesFromCursorShiftClickAndNumberKey() throws IOException {
        writeConfig(LISTED);
        assertTrue(click(InventoryType.FURNACE, true, false, Material.IRON_ORE).isCancelled());
        assertTrue(click(InventoryType.FURNACE, false, true, Material.IRON_ORE).isCancelled());
        // Number key 2 swaps hotbar slot 2 into the furnace slot. Both stacks are air, so the ore
        // can only be found through the hotbar.
        steve.hotbar[2] = new ItemStack(Material.IRON_ORE);
        final Block furnace = new Block(InventoryType.FURNACE, world);
        final InventoryClickEvent swap = new InventoryClickEvent(StandInServer.view(furnace, steve), furnace, false,
                new ItemStack(Material.AIR), new ItemStack(Material.AIR), 2);
        server.callEvent(swap);
        assertTrue(swap.isCancelled());
        // Each of the three blocked ways sends its own message.
        assertEquals(Collections.nCopies(3, message("smelting.cannot-smelt")), steve.messages);
        // The second announcement recorded, the one after the cursor click's.
        final SmeltingCancelEvent announced = (SmeltingCancelEvent) cancelEvents.get(1);
        assertEquals(Arrays.asList(Material.IRON_ORE, world), Arrays.asList(announced.getMaterial(), announced.getWorld()));
    }

    @Test
    void furnaceClicksPassForOtherItemsViewsOutsideClicksAndWhenDisabled() throws IOException {
        writeConfig(LISTED);
        assertFalse(click(InventoryType.FURNACE, true, false, Material.COAL).isCancelled());
        // A plain click in Steve's own inventory, with both stacks air by the helper.
        assertFalse(click(InventoryType.FURNACE, false, false, Material.IRON_ORE).isCancelled());
        assertFalse(click(InventoryType.CHEST, true, false, Material.IRON_ORE).isCancelled());
        final Block furnace = new Block(InventoryType.FURNACE, world);
        // A null clicked inventory is a click outside the window, with the ore on the cursor.
        final InventoryClickEvent outside = new InventoryClickEvent(StandInServer.view(furnace, steve), null, false, null,
                new ItemStack(Material.IRON_ORE), -1);
        server.callEvent(outside);
        assertFalse(outside.isCancelled());
        // Only smelting is switched off here.
        writeConfig(LISTED.replace("smelting:\n  enabled: true", "smelting:\n  enabled: false"));
        assertFalse(click(InventoryType.FURNACE, true, false, Material.IRON_ORE).isCancelled());
        assertTrue(cancelEvents.isEmpty() && steve.messages.isEmpty());
    }

    @Test
    void hoppersCannotFeedListedItemsIntoFurnaces() throws IOException {
        writeConfig(LISTED);
        assertTrue(hopper(InventoryType.FURNACE, world, Material.IRON_ORE));
        assertFalse(hopper(InventoryType.FURNACE, world, Material.SAND));
        assertFalse(hopper(InventoryType.CHEST, world, Material.IRON_ORE));
        // The same move in nether passes, because nether lists no smelting items.
        assertFalse(hopper(InventoryType.FURNACE, nether, Material.IRON_ORE));
    }

    @Test
    void apiAnswersFromTheLiveConfig() throws IOException {
        // Fetched before the reload below, yet it answers from the new config afterwards.
        final DisableRecipeAPI api = DisableRecipe.getAPI();
        // The default config lists no crafting items for world.
        assertTrue(api.getCraftingItems(world).isEmpty());
        writeConfig(LISTED);
        // Names come back as written and in key order, so iron_ore stays in lower case, while
        // getSmeltingItem still resolves it to IRON_ORE.
        assertEquals(Arrays.asList("DIAMOND_SWORD", "TNT"), api.getCraftingItems(world));
        // The list form gives an empty string for TNT's missing permission, but
        // getCraftingPermission gives null.
        assertEquals(Arrays.asList("disablerecipe.world.diamond_sword", ""), api.getCraftingPermissions(world));
        assertEquals(Collections.singletonList("iron_ore"), api.getSmeltingItems(world));
        assertEquals(Material.IRON_ORE, api.getSmeltingItem(world, 1));
        assertEquals(Material.TNT, api.getCraftingItem(world, 2));
        assertNull(api.getCraftingPermission(world, 2));
        assertNull(api.getCraftingItem(world, 3));
        assertTrue(api.getCraftingPermissions(nether).isEmpty());
    }
}
