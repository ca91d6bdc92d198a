// Stand-in for Forge's IEventBus: subscribers are registered, events are posted to them.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    void post(Event event);
}
