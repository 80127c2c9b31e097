/*
 * Runs SquireHunter with no live game, on a Client built here with level 60 Hunter, a start tile
 * and the trap items for the chosen method. The settings the plug-in reads are stored through the
 * injector's ConfigManager, and the plug-in is started through its PluginManager. Five GameTick
 * events are then posted on the EventBus. After each one it prints the name of the task the
 * TaskManager settled on and every call that tick added to game.calls. Last, every overlay draws
 * into one 300 by 120 image saved as hunter-overlay.png, and the plug-in is stopped.
 */
package gg.normetro.hunter.example;

import app.hunter.task.BirdLocation;
import app.hunter.task.TrapSpot;
import app.hunter.task.TrapType;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.hunter.SquireHunter;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

/**
 * An example host, played on the stand-in client of stubs/: starts SquireHunter with the method given (BIRDS, CHINS,
 * SALLIES, FALCONRY or PITFALL), posts a few game ticks, prints each tick's task and the calls made on the game, and
 * writes the overlay to hunter-overlay.png.
 */
public class HunterExample
{
    /**
     * Starting inventory for each method. FALCONRY has no entry, so main falls back to an empty
     * array and the player starts with nothing.
     */
    private static final Map<TrapType, Item[]> TRAP_ITEMS = Map.of(
            TrapType.BIRDS, new Item[]{new Item(10006, "Bird snare"), new Item(10006, "Bird snare")},
            TrapType.CHINS, new Item[]{new Item(10008, "Box trap"), new Item(10008, "Box trap")},
            TrapType.SALLIES, new Item[]{new Item(954, "Rope"), new Item(303, "Small fishing net")},
            TrapType.PITFALL, new Item[]{new Item(1511, "Logs"), new Item(946, "Knife")});

    public static void main(String[] args) throws Exception
    {
        // With no argument the method is BIRDS. A name outside TrapType makes valueOf throw
        // IllegalArgumentException before anything is built.
        TrapType method = TrapType.valueOf(args.length > 0 ? args[0] : "BIRDS");

        Client game = new Client();
        // Set before the plug-in starts, so everything reaching the game through Static sees this
        // Client.
        Static.setClient(game);
        game.levels.put(Skill.HUNTER, 60);
        // Only BIRDS and CHINS start on their configured spot. The bird tile matches the
        // CRIMSON_SWIFTS setting stored below. Every other method starts at (2370, 3610, 0).
        game.player.setWorldLocation(method == TrapType.BIRDS ? BirdLocation.CRIMSON_SWIFTS.getLocation()
                : method == TrapType.CHINS ? TrapSpot.CARNIVOROUS_CHINCHOMPAS.getLocation()
                : new WorldPoint(2370, 3610, 0));
        game.inventory.addAll(List.of(TRAP_ITEMS.getOrDefault(method, new Item[0])));

        Injector host = Guice.createInjector();
        ConfigManager configManager = host.getInstance(ConfigManager.class);
        // The group and key names are those SquireHunterConfig declares, so its method(),
        // birdLocation() and chinLocation() return these values instead of their defaults.
        configManager.setConfiguration("squirehunter", "method", method);
        configManager.setConfiguration("squirehunter", "birdLocation", BirdLocation.CRIMSON_SWIFTS);
        configManager.setConfiguration("squirehunter", "chinLocation", TrapSpot.CARNIVOROUS_CHINCHOMPAS);

        PluginManager pluginManager = host.getInstance(PluginManager.class);
        SquireHunter hunter = pluginManager.startPlugin(SquireHunter.class);
        EventBus eventBus = host.getInstance(EventBus.class);

        for (int tick = 1; tick <= 5; tick++)
        {
            // Taking the list size first lets only this tick's calls be printed, as the sublist
            // from that index to the end.
            int logged = game.calls.size();
            eventBus.post(new GameTick());
            System.out.println("tick " + tick + ": " + hunter.getManager().getCurrentTask());
            game.calls.subList(logged, game.calls.size()).forEach(call -> System.out.println("  " + call.kind() + " " + call.target()));
        }

        BufferedImage image = new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        // Every overlay draws into the same Graphics2D in list order, and the values render
        // returns are ignored.
        host.getInstance(OverlayManager.class).getOverlays().forEach(overlay -> overlay.render(graphics));
        graphics.dispose();
        ImageIO.write(image, "png", new File("hunter-overlay.png"));
        System.out.println("overlay written to hunter-overlay.png");

        // Runs SquirePlugin.shutDown, which unregisters the tasks from the event bus and empties
        // the task loop.
        pluginManager.stopPlugin(hunter);
    }
}
