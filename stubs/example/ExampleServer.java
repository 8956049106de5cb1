/*
 * The server loads a new temporary directory under target before dispatching the command and craft
 * event; the event's cancelled flag is printed last.
 */
package example;

import host.StandInServer;
import host.StandInServer.Block;
import host.StandInServer.StandInPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

/** Example on the stand-in server: an admin disables crafting a diamond sword, then a player tries to craft one. */
public class ExampleServer {

    public static void main(String[] args) throws Exception {
        final StandInServer server = new StandInServer();
        final World world = server.addWorld("world");
        server.load(Files.createTempDirectory(Paths.get("target"), "example-plugins").toFile());

        final StandInPlayer admin = new StandInPlayer("Admin", world, "disablerecipe.*");
        admin.mainHand = new ItemStack(Material.DIAMOND_SWORD);
        System.out.println("Admin: /disableRecipe additem 1 craft");
        server.dispatchCommand(admin, "disableRecipe additem 1 craft");

        final StandInPlayer steve = new StandInPlayer("Steve", world);
        final CraftItemEvent craft = new CraftItemEvent(() -> new ItemStack(Material.DIAMOND_SWORD),
                StandInServer.view(new Block(InventoryType.WORKBENCH, world), steve));
        System.out.println("Steve crafts a diamond sword");
        server.callEvent(craft);
        System.out.println("craft cancelled: " + craft.isCancelled());
    }
}
