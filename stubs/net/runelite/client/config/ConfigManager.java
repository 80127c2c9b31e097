/* Stand-in for the game client's settings store (not the real client): values held in memory. */
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Singleton;

@Singleton
public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();

	/** Host side: stores a value for a group's key. */
	public void setConfiguration(String group, String key, Object value)
	{
		// Keeps the object as given and hands it back unconverted; RuneLite's ConfigManager stores
		// a string and converts it back.
		values.put(group + "." + key, value);
	}

	/** A view of the stored values, each item falling back to the interface's default. */
	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			Object value = item == null ? null : values.get(group + "." + item.keyName());
			return value != null || !method.isDefault() ? value : InvocationHandler.invokeDefault(proxy, method, args);
		});
	}
}
