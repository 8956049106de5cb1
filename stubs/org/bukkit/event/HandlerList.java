package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for Bukkit's HandlerList (API 1.16.5): the handlers registered for an event class. */
public class HandlerList {

    private static final List<HandlerList> ALL_LISTS = new ArrayList<>();
    private final List<Consumer<Event>> handlers = new ArrayList<>();

    public HandlerList() {
        ALL_LISTS.add(this);
    }

    public static void unregisterAll() {
        ALL_LISTS.forEach(list -> list.handlers.clear());
    }

    public void register(Consumer<Event> handler) {
        handlers.add(handler);
    }

    public void call(Event event) {
        // Handlers run in registration order; Bukkit orders them by priority.
        handlers.forEach(handler -> handler.accept(event));
    }
}
