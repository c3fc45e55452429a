package com.taltalia.rpghealthbar.client;

import com.taltalia.rpghealthbar.config.HudPiece;

import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

/**
 * Moves vanilla overlays along with the HUD pieces they belong to, and shifts
 * the item name and record text so they clear the HUD.
 */
public final class HudPositionMover {

    private HudPositionMover() {
    }

    /**
     * Air and mount health follow the hunger piece, and the jump bar follows XP.
     */
    private static final Map<ResourceLocation, HudPiece> MOVED_OVERLAYS = Map.ofEntries(
            Map.entry(VanillaGuiOverlay.JUMP_BAR.id(), HudPiece.XP),
            Map.entry(VanillaGuiOverlay.ARMOR_LEVEL.id(), HudPiece.ARMOR),
            Map.entry(VanillaGuiOverlay.FOOD_LEVEL.id(), HudPiece.HUNGER),
            Map.entry(VanillaGuiOverlay.AIR_LEVEL.id(), HudPiece.HUNGER),
            Map.entry(VanillaGuiOverlay.MOUNT_HEALTH.id(), HudPiece.HUNGER));

    /** Whether a Pre has pushed the pose and it still has to be popped. */
    private static boolean pushed;

    public static void onPre(RenderGuiOverlayEvent.Pre event) {
        HudPiece piece = MOVED_OVERLAYS.get(event.getOverlay().id());
        if (piece == null) {
            return;
        }
        GuiGraphics graphics = event.getGuiGraphics();
        // This is the same cached frame HudLayer uses. If this runs first in a frame, the frame is
        // computed here.
        HudLayer.Frame frame = HudLayer.Frame.current(graphics.m_280182_(), graphics.m_280206_());

        graphics.m_280168_().m_85836_();
        // The move is an absolute placement, so any earlier translation does not add to the piece
        // offset.
        HudPosition.moveTo(graphics.m_280168_(), frame.pieceOffset(piece));
        // A single flag is used, so each Pre must be undone by its Post or cancellation before
        // another Pre sets it.
        pushed = true;
    }

    public static void onTextPre(RenderGuiOverlayEvent.Pre event) {
        ResourceLocation id = event.getOverlay().id();
        boolean itemName = id.equals(VanillaGuiOverlay.ITEM_NAME.id());
        if (!itemName && !id.equals(VanillaGuiOverlay.RECORD_OVERLAY.id())) {
            return;
        }
        GuiGraphics graphics = event.getGuiGraphics();
        HudLayer.Frame frame = HudLayer.Frame.current(graphics.m_280182_(), graphics.m_280206_());

        // Any vertical translation already on the pose is undone, so the text
        // ends up at its vanilla y plus only our shift.
        float foreignY = graphics.m_280168_().m_85850_().m_252922_().m31();
        // Only an upward foreign translation counts, rounded. For example, -12.4 gives 12, and any
        // downward one gives 0.
        int raise = Math.max(0, Math.round(-foreignY));
        int shift = itemName
                ? HudTextPlacer.itemNameShift(graphics.m_280182_(), graphics.m_280206_(), frame, raise)
                : HudTextPlacer.overlayShift(graphics.m_280182_(), graphics.m_280206_(), frame, raise);

        graphics.m_280168_().m_85836_();
        // For example, with foreignY -12 and shift -20, this moves by -8, so the net vertical
        // translation is -20.
        graphics.m_280168_().m_252880_(0.0F, shift - foreignY, 0.0F);
        pushed = true;
    }

    public static void onCancelled(RenderGuiOverlayEvent.Pre event) {
        // A cancelled overlay gets no Post, so the undo happens here instead.
        if (event.isCanceled() && pushed) {
            event.getGuiGraphics().m_280168_().m_85849_();
            pushed = false;
        }
    }

    public static void onPost(RenderGuiOverlayEvent.Post event) {
        if (pushed) {
            event.getGuiGraphics().m_280168_().m_85849_();
            pushed = false;
        }
    }
}
