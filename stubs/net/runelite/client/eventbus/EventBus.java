/* Stand-in for the game client's event bus (not the real client). */
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

@Singleton
public class EventBus
{
	private record Subscriber(Object target, Method method)
	{
	}

	private final List<Subscriber> subscribers = new ArrayList<>();

	public void register(Object target)
	{
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					subscribers.add(new Subscriber(target, method));
				}
			}
		}
	}

	public void unregister(Object target)
	{
		subscribers.removeIf(subscriber -> subscriber.target() == target);
	}

	/** Host side: hands the event to each subscriber method that takes it; one that throws is printed and the rest go on. */
	public void post(Object event)
	{
		for (Subscriber subscriber : List.copyOf(subscribers))
		{
			// Accepts subtypes of a subscriber's parameter type, while RuneLite's EventBus looks
			// subscribers up by the event's exact class.
			if (subscriber.method().getParameterTypes()[0].isInstance(event))
			{
				try
				{
					subscriber.method().invoke(subscriber.target(), event);
				}
				catch (InvocationTargetException e)
				{
					e.getCause().printStackTrace();
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
