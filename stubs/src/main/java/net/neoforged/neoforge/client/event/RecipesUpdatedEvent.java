// Stand-in for NeoForge's RecipesUpdatedEvent: the client received a new recipe set.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class RecipesUpdatedEvent extends Event {
}
