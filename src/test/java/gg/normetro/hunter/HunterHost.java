/*
 * Builds a fresh scene and injector for one test, stores settings through the injector's
 * ConfigManager, and starts and stops SquireHunter through its PluginManager. Events go out on the
 * injector's EventBus as the client would send them. tick posts a GameTick and returns only the
 * calls that tick added, each as a kind and target pair that tests compare with act. The helpers
 * put items, objects, levels and the player's tile straight into the Client's public state.
 */
package gg.normetro.hunter;

import app.hunter.task.TrapManager;
import app.hunter.task.TrapType;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.unethicalite.client.Static;

/**
 * The host's part for a test: a fresh scene on the stand-in client, the settings, and SquireHunter started and fed
 * as the client does it.
 */
class HunterHost
{
    final Client game = new Client();
    /**
     * One injector per host, and every lookup below goes through it, so settings and events reach
     * this host's plug-in only.
     */
    final Injector host = Guice.createInjector();
    SquireHunter plugin;

    HunterHost(TrapType method)
    {
        // Registered statically, so a later host replaces it for all code reaching the game
        // through Static.
        Static.setClient(game);
        set("method", method);
    }

    /**
     * Works before or after start, since the config reads stored values on each call. Returns this
     * so calls can be chained.
     */
    HunterHost set(String key, Object value)
    {
        host.getInstance(ConfigManager.class).setConfiguration("squirehunter", key, value);
        return this;
    }

    HunterHost start() throws Exception
    {
        // plugin stays null until start, and stop, traps and currentTask all need it.
        plugin = host.getInstance(PluginManager.class).startPlugin(SquireHunter.class);
        return this;
    }

    void stop() throws Exception
    {
        host.getInstance(PluginManager.class).stopPlugin(plugin);
    }

    void post(Object event)
    {
        host.getInstance(EventBus.class).post(event);
    }

    /**
     * Posts a game tick and gives the calls it made on the game, each as its kind and target.
     */
    List<List<Object>> tick()
    {
        // Calls made before this tick are skipped by starting the sublist at the size taken here.
        int from = game.calls.size();
        post(new GameTick());
        return game.calls.subList(from, game.calls.size()).stream()
                .map(call -> act(call.kind(), call.target()))
                .collect(Collectors.toList());
    }

    static List<Object> act(String kind, Object target)
    {
        // Arrays.asList, unlike List.of, accepts the null target of a run call.
        return Arrays.asList(kind, target);
    }

    /**
     * Puts an object in the scene and posts its spawn.
     */
    GameObject spawn(int id, WorldPoint at, String... actions)
    {
        return spawn(new GameObject(id, "object " + id, at, actions));
    }

    GameObject spawn(GameObject object)
    {
        // The object is in the scene before its spawn is posted, so listeners can already find it
        // there.
        game.objects.add(object);
        post(new GameObjectSpawned(object));
        return object;
    }

    Item item(int id, String... actions)
    {
        Item item = new Item(id, "item " + id, actions);
        game.inventory.add(item);
        return item;
    }

    void level(int hunterLevel)
    {
        game.levels.put(Skill.HUNTER, hunterLevel);
    }

    void moveTo(WorldPoint at)
    {
        game.player.setWorldLocation(at);
    }

    TrapManager traps()
    {
        // Read from the plug-in's own injector, the one SquirePlugin builds its tasks through, not
        // from the host's.
        return plugin.getInjector().getInstance(TrapManager.class);
    }

    String currentTask()
    {
        return plugin.getManager().getCurrentTask();
    }
}
