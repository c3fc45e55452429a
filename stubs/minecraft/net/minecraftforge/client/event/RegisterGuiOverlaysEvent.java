/* Stand-in for Forge 47 (it can't be had here): only what the mod calls, done plainly. */
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/** Posted on each mod's bus; an overlay's id is MODID:ID. */
public class RegisterGuiOverlaysEvent extends Event {
    private final String modId;
    private final List<NamedGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(String modId, List<NamedGuiOverlay> overlays) {
        this.modId = modId;
        this.overlays = overlays;
    }

    /** Puts the overlay right after (above) the one named other. */
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        int at = 0;
        while (at < overlays.size() && !overlays.get(at).id().equals(other)) {
            at++;
        }
        if (at == overlays.size()) {
            throw new IllegalArgumentException("No overlay " + other);
        }
        // Unlike Forge, this stub does not reject an id that is already registered.
        overlays.add(at + 1, new NamedGuiOverlay(new ResourceLocation(modId, id), overlay));
    }
}
