/* Stand-in for Forge 47 (it can't be had here): only what the mod calls, done plainly. */
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

/** Draws the overlays in order each frame, each between its Pre and Post event; a cancelled one is skipped. */
public class ForgeGui extends Gui {
    private final Minecraft minecraft;
    public final List<NamedGuiOverlay> overlays = new ArrayList<>();
    public int leftHeight;
    public int rightHeight;
    /** The action bar message, or null. */
    @Nullable
    public String actionBar;

    public ForgeGui(Minecraft minecraft) {
        this.minecraft = minecraft;
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            overlays.add(overlay.type());
        }
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    public Font getFont() {
        return minecraft.f_91062_;
    }

    /**
     * Does nothing here; Forge's version sets blending, depth test and shader state before an
     * overlay draws.
     */
    public void setupOverlayRenderState(boolean blend, boolean depthTest) {
    }

    public void render(GuiGraphics graphics, float partialTick) {
        leftHeight = 39;
        rightHeight = 39;
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics));
        // Unlike Forge, no RenderGuiEvent.Post is posted after the overlays.
        for (NamedGuiOverlay overlay : overlays) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(graphics, overlay)).isCanceled()) {
                GuiGraphics.record("overlay " + overlay.id() + " hidden");
                continue;
            }
            GuiGraphics.record("overlay " + overlay.id());
            overlay.overlay().render(this, graphics, partialTick, graphics.m_280182_(), graphics.m_280206_());
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, overlay));
        }
    }
}
