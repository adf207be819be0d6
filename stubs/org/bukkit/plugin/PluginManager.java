// Stand-in for the Bukkit API: loaded plug-ins, their permissions and their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Enables plug-ins and passes events to their handlers.
 */
public class PluginManager {

    private record Handler(Plugin plugin, EventPriority priority, Listener listener, Method method) {
    }

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Set<String> defaultPermissions = new HashSet<>();
    private final List<Handler> handlers = new ArrayList<>();

    /**
     * Register each @EventHandler method of the listener that takes one event.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(plugin, annotation.priority(), listener, method));
            }
        }
    }

    /**
     * Pass the event to every handler that takes it, from the lowest priority to the highest.
     */
    public void callEvent(Event event) {
        List<Handler> called = handlers.stream()
                .filter(handler -> handler.method().getParameterTypes()[0].isInstance(event))
                .sorted(Comparator.comparing(Handler::priority))
                .toList();
        for (Handler handler : called) {
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass event "
                        + event.getClass().getSimpleName() + " to " + handler.plugin().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The enabled plug-in of that name, or null.
     */
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * Enable the plug-in: its default permissions take effect, then its onEnable runs.
     */
    public void enablePlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
        defaultPermissions.addAll(plugin.getDescription().getDefaultPermissions());
        plugin.onEnable();
    }

    /**
     * Disable the plug-in: its onDisable runs and its handlers stop receiving events.
     */
    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
        handlers.removeIf(handler -> handler.plugin() == plugin);
        plugins.remove(plugin.getName());
    }

    /**
     * The permissions that every player holds, as the enabled plug-ins declare them.
     */
    public Set<String> getDefaultPermissions() {
        return defaultPermissions;
    }
}
