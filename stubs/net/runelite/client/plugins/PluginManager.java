/* Stand-in for the game client's plug-in loader (not the real client): host side, starts and stops a plug-in. */
package net.runelite.client.plugins;

import com.google.inject.Injector;
import javax.inject.Inject;
import javax.inject.Singleton;
import net.runelite.client.eventbus.EventBus;

@Singleton
public class PluginManager
{
	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	/** Binds the plug-in's instance in a child injector that installs it as a module, then starts it and puts it on the bus. */
	public <T extends Plugin> T startPlugin(Class<T> type) throws Exception
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		plugin.injector = injector.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		plugin.startUp();
		eventBus.register(plugin);
		return plugin;
	}

	public void stopPlugin(Plugin plugin) throws Exception
	{
		eventBus.unregister(plugin);
		plugin.shutDown();
	}
}
