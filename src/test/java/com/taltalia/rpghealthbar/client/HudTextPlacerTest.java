/*
 * Boots one client for three tests that run in order. The first shows the Item Name Height preview
 * with no world and closes its screens. The second computes the shifts for a world frame. The
 * third moves the health bar and adds an air row.
 */
package com.taltalia.rpghealthbar.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltalia.rpghealthbar.Game;
import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HalfBarMode;
import com.taltalia.rpghealthbar.config.HudAnchor;
import com.taltalia.rpghealthbar.config.HudPiece;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Where the item name and the action bar sit, in the preview and in the game. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HudTextPlacerTest {

    @TempDir
    static Path dir;
    private static Game game;

    @BeforeAll
    static void boot() {
        game = Game.boot(dir);
    }

    @Test
    @Order(1)
    void previewWithoutWorldAssumesBarsOverVanillaRows() {
        // mods opens the config screen and the click opens the Item Name Height screen; the two
        // escapes close both before the next test.
        game.run("mods", "click 60 140");
        String frame = game.frame();
        // 181 is the height the in-game tests give as vanilla's for the name.
        assertTrue(frame.contains("text \"Held Item\" 186,181"), frame);
        assertTrue(frame.contains("0 is vanilla's height; -27 sits right above the hotbar."));
        game.run("key escape", "key escape");
    }

    @Test
    @Order(2)
    void actionBarStaysAboveTheRaisedName() {
        game.run("world", "frame");
        HudLayer.Frame frame = HudLayer.Frame.compute(427, 240, false);
        // A request for 12 above vanilla gives a shift of -12. The action bar moves the same -12
        // even with no lift of its own, so it stays above the name.
        assertEquals(-12, HudTextPlacer.itemNameShift(427, 240, frame, 12));
        assertEquals(-12, HudTextPlacer.overlayShift(427, 240, frame, 0));
    }

    @Test
    @Order(3)
    void climbedNameClearsRowsStackedAboveTheBars() {
        ClientConfig.set(ClientConfig.HUNGER_MODE, HalfBarMode.BAR);
        // Moving health 30 up takes the bar from its default 202 to 209 up to 172 to 179.
        ClientConfig.setPiecePosition(HudPiece.HEALTH, HudAnchor.BOTTOM_CENTER, 0, -30);
        ClientConfig.savePositions();
        game.run("hold 5 0.6", "set air 100");
        // The health bar (172 to 179) pushes the name up to 162, and the air row 10 more.
        assertTrue(game.frame().contains("text \"Food\" 201,152"));
    }
}
