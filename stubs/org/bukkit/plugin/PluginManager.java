// Stand-in for Bukkit's PluginManager, not the real API: calls the registered @EventHandler methods that take an event.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.put(listener, plugin);
    }

    // A handler's exception is logged, and the other handlers still run
    public void callEvent(Event event) {
        for (Map.Entry<Listener, JavaPlugin> entry : listeners.entrySet()) {
            // Handlers run in registration order, then in the order getMethods gives, while Bukkit
            // sorts them by priority.
            for (Method method : entry.getKey().getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(entry.getKey(), event);
                    } catch (InvocationTargetException e) {
                        System.out.println("[SEVERE] Could not pass event " + event.getClass().getSimpleName()
                                + " to " + entry.getValue().getName());
                        e.getCause().printStackTrace(System.out);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
