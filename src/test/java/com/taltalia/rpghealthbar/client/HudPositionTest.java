/*
 * Runs HudPosition against the global ClientConfig after a real boot, so the tests share state and
 * run in the declared order. The first places a layout 1 config, the second saves grouped anchors
 * and moves the layout to version 2, and the third sets positions directly. shown holds the bounds
 * of the unmoved HUD. It is used both to place the layout 1 box and to tell which pieces are
 * visible.
 */
package com.taltalia.rpghealthbar.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.taltalia.rpghealthbar.Game;
import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HudAnchor;
import com.taltalia.rpghealthbar.config.HudPiece;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Layout 1 placement, then saving pieces grouped under their nearest anchor, and reading them back. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HudPositionTest {

    @TempDir
    static Path dir;
    /** Armor and hunger icons, health and XP, unmoved. */
    private static Map<HudPiece, HudPosition.Bounds> shown;

    @BeforeAll
    static void boot() {
        Game.boot(dir);
        // Computed once after boot, from the default layout.
        shown = HudLayer.Frame.compute(427, 240, false).pieceBounds();
    }

    private static HudPosition.Offset offset(int x, int y) {
        return new HudPosition.Offset(x, y);
    }

    @Test
    @Order(1)
    void layoutOnePlacesTheWholeHudFromItsAnchor() {
        ClientConfig.set(ClientConfig.ANCHOR, HudAnchor.BOTTOM_RIGHT);
        ClientConfig.set(ClientConfig.OFFSET_X, -5);
        // The HUD's box (182 x 25) ends 5 pixels from the right edge and 24 above the bottom.
        HudPosition.Pieces pieces = HudPosition.saved(427, 240, shown);
        // The box's right edge goes to 427 - 5 = 422, so its left edge is at 240. That is 240 -
        // 122 = 118 from where health normally starts, and each piece shown here gets that same
        // shift.
        assertEquals(offset(118, 0), pieces.get(HudPiece.HEALTH));
        assertEquals(offset(118, 0), pieces.get(HudPiece.MANA));
        // With no piece shown there is no set to place, and each piece keeps its stored offset.
        assertEquals(HudPosition.Offset.ZERO, HudPosition.saved(427, 240, Map.of()).get(HudPiece.HEALTH));
    }

    @Test
    @Order(2)
    void touchingPiecesShareTheAnchorNearestTheirCentre() {
        // Armor and XP keep these offsets in both saves. Only hunger's y changes, by one pixel,
        // and that decides whether armor joins hunger's group.
        HudPosition.Pieces base = HudPosition.Pieces.NONE.with(HudPiece.ARMOR, offset(0, -41))
                .with(HudPiece.XP, offset(0, -200));
        // Hunger's top 3 pixels below armor's bottom joins its group, which then centres in the bottom row.
        HudPosition.save(base.with(HudPiece.HUNGER, offset(-101, -29)), 427, 240, shown);
        // Grouped with hunger, armor takes the group's bottom-centre anchor.
        assertEquals(HudAnchor.BOTTOM_CENTER, ClientConfig.pieceAnchor(HudPiece.ARMOR));
        assertEquals(HudAnchor.TOP_CENTER, ClientConfig.pieceAnchor(HudPiece.XP));
        // XP moved 200 up lands in the top third and is stored relative to TOP_CENTER.
        assertEquals(40, ClientConfig.pieceOffsetY(HudPiece.XP));
        assertEquals(2, ClientConfig.layoutVersion());

        // 4 pixels apart, armor stands alone in the middle row.
        HudPosition.save(base.with(HudPiece.HUNGER, offset(-101, -28)), 427, 240, shown);
        assertEquals(HudAnchor.CENTER, ClientConfig.pieceAnchor(HudPiece.ARMOR));
        assertEquals(79, ClientConfig.pieceOffsetY(HudPiece.ARMOR));
        assertEquals(HudAnchor.BOTTOM_CENTER, ClientConfig.pieceAnchor(HudPiece.HUNGER));
        // Mana isn't shown: it keeps its anchor and takes the offset it was given.
        assertEquals(HudAnchor.BOTTOM_CENTER, ClientConfig.pieceAnchor(HudPiece.MANA));
    }

    @Test
    @Order(3)
    void savedPiecesKeepTheirAnchorDistanceAndStayOnScreen() {
        ClientConfig.setPiecePosition(HudPiece.XP, HudAnchor.TOP_LEFT, 100, 30);
        ClientConfig.setPiecePosition(HudPiece.HEALTH, HudAnchor.BOTTOM_CENTER, 0, 100);
        ClientConfig.setPiecePosition(HudPiece.MANA, HudAnchor.BOTTOM_CENTER, 0, 100);
        HudPosition.Pieces pieces = HudPosition.saved(500, 300, HudLayer.Frame.compute(500, 300, false).pieceBounds());
        // Saved offsets are measured from the default origin. The TOP_LEFT point 100,30 on a 500
        // by 300 screen ends up 250 left of the centre and 270 above the bottom.
        assertEquals(offset(100 - 250, 30 - 300), pieces.get(HudPiece.XP));
        // 100 down would take health off screen; 31 is as far down as the clamp allows.
        assertEquals(offset(0, 31), pieces.get(HudPiece.HEALTH), "clamped to the bottom edge");
        assertEquals(offset(0, 100), pieces.get(HudPiece.MANA), "a hidden piece isn't clamped");
    }
}
