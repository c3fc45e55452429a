package com.taltalia.rpghealthbar.client;

import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HudPiece;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.gui.overlay.ForgeGui;

/**
 * Moves the item-name text and the action bar text clear of the HUD pieces drawn over the
 * hotbar area.
 */
public final class HudTextPlacer {

    private static final int HOTBAR_WIDTH = 182;
    private static final int HOTBAR_HEIGHT = 22;
    private static final int TEXT_ROOM = 10;
    private static final int OVERLAY_ABOVE_NAME = 9;
    private static final int VANILLA_NAME_MIN = 59;
    private static final int VANILLA_OVERLAY_MIN = 68;

    /** Creative hotbars skip the stats rows, so vanilla names sit lower there. */
    private static final int VANILLA_NAME_CREATIVE_DROP = 14;

    /**
     * Set by itemNameShift and read by overlayShift, so the overlay sees the raise from the latest
     * name call. It is 0 before any such call.
     */
    private static int nameRaise;

    private HudTextPlacer() {
    }

    /**
     * Render shift for the item-name band, measured from vanilla's position. The raise is
     * remembered for the action bar.
     */
    public static int itemNameShift(int screenWidth, int screenHeight, HudLayer.Frame frame, int raise) {
        nameRaise = raise;
        View view = View.current();
        return nameTop(screenWidth, screenHeight, frame, raise, ClientConfig.ITEM_NAME_OFFSET.get(), view)
                - view.vanillaNameTop(screenHeight);
    }

    /**
     * Shift for the overlay row above the item-name band, measured from vanilla's position and
     * kept above the settled name band.
     */
    public static int overlayShift(int screenWidth, int screenHeight, HudLayer.Frame frame, int raise) {
        View view = View.current();
        // Vanilla's overlay top. For example, screen height 240 with 49 rows gives max(58, 68) =
        // 68, so 172.
        int vanillaOverlayTop = screenHeight - Math.max(view.rowsHeight() + OVERLAY_ABOVE_NAME, VANILLA_OVERLAY_MIN);
        // Uses the larger of this raise and the remembered name raise, so the overlay never sits
        // lower than the name needs.
        int settledNameTop = nameTop(screenWidth, screenHeight, frame,
                Math.max(raise, nameRaise), ClientConfig.ITEM_NAME_OFFSET.get(), view);
        // A negative result moves the overlay up.
        return settledNameTop - OVERLAY_ABOVE_NAME - vanillaOverlayTop;
    }

    private static int rowsHeight() {
        // Any gui that is not a ForgeGui reports 0 rows, so the vanilla minimums apply.
        return Minecraft.getInstance().gui instanceof ForgeGui gui
                ? Math.max(gui.leftHeight, gui.rightHeight) : 0;
    }

    /** What decides where text sits, captured from the game state. */
    private record View(boolean barsShown, boolean xpRowShown, boolean creative, int rowsHeight) {

        static View current() {
            Minecraft minecraft = Minecraft.getInstance();
            boolean xpRow = minecraft.player != null && minecraft.gameMode != null
                    && (minecraft.gameMode.hasExperience() || minecraft.player.jumpableVehicle() != null);
            // A game mode that cannot hurt the player is treated as creative.
            boolean creative = minecraft.gameMode != null && !minecraft.gameMode.canHurtPlayer();
            return new View(HudLayer.isVisible(minecraft), xpRow, creative, HudTextPlacer.rowsHeight());
        }

        int vanillaNameTop(int screenHeight) {
            // For example, height 240 with 39 rows gives 240 - 59 = 181; creative adds 14, giving
            // 195.
            int top = screenHeight - Math.max(rowsHeight, VANILLA_NAME_MIN);
            return creative ? top + VANILLA_NAME_CREATIVE_DROP : top;
        }
    }

    /** Preview overlay: where the name band would sit. */
    public static int previewNameTop(int screenWidth, int screenHeight, HudLayer.Frame frame, int offset) {
        return nameTop(screenWidth, screenHeight, frame, 0, offset, previewView(screenHeight, frame));
    }

    /** Preview overlay: the bottom of vanilla's name band, as an offset from the hotbar top. */
    public static int previewAboveHotbarOffset(int screenHeight, HudLayer.Frame frame) {
        return previewView(screenHeight, frame).vanillaNameTop(screenHeight)
                + TEXT_ROOM - (screenHeight - HOTBAR_HEIGHT);
    }

    private static View previewView(int screenHeight, HudLayer.Frame frame) {
        // Without the live HUD, assume the bars and the XP row are shown over vanilla's rows.
        return HudLayer.isVisible(Minecraft.getInstance())
                ? View.current()
                : new View(true, true, false, HudLayer.vanillaRowsStart(screenHeight, frame));
    }

    private static int nameTop(int screenWidth, int screenHeight, HudLayer.Frame frame,
                               int extraRaise, int nameOffset, View view) {
        // The hotbar is centered and 182 wide. A width of 320 gives a span of 69 to 251.
        int hotbarLeft = screenWidth / 2 - HOTBAR_WIDTH / 2;
        int hotbarRight = hotbarLeft + HOTBAR_WIDTH;
        boolean barsShown = view.barsShown();
        boolean xpShown = view.xpRowShown();

        // Vanilla's position, lifted by the extra raise and the configured offset.
        int name = view.vanillaNameTop(screenHeight) - extraRaise - nameOffset;

        // Raising the name can make it hit another piece, so keep climbing until the band is clear.
        int nameBottom = Math.min(name + TEXT_ROOM, screenHeight - HOTBAR_HEIGHT);
        boolean climbed = false;
        // Repeats until a full pass moves nothing. nameBottom only ever drops to a piece top above
        // it, so the loop ends.
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Map.Entry<HudPiece, HudPosition.Bounds> entry : frame.pieceBounds().entrySet()) {
                // The XP piece follows the XP row's visibility; every other piece follows the
                // bars.
                if ((entry.getKey() == HudPiece.XP) ? !xpShown : !barsShown) {
                    continue; // hidden in the current view
                }
                HudPosition.Bounds piece = entry.getValue().offset(frame.pieceOffset(entry.getKey()));
                // Pieces wholly left or right of the hotbar span never push the name.
                if (piece.right() <= hotbarLeft || piece.left() >= hotbarRight) {
                    continue;
                }
                // The band spans TEXT_ROOM pixels above its bottom.
                if (piece.top() < nameBottom && piece.bottom() > nameBottom - TEXT_ROOM) {
                    nameBottom = piece.top();
                    climbed = true;
                    grew = true;
                }
            }
        }

        // Once stacked on the pieces, also clear the rows other overlays added beyond vanilla's.
        if (climbed && barsShown) {
            // Never lowers the band; it only lifts it by the extra rows.
            nameBottom -= Math.max(0, view.rowsHeight() - HudLayer.vanillaRowsStart(screenHeight, frame));
        }
        return nameBottom - TEXT_ROOM;
    }
}
