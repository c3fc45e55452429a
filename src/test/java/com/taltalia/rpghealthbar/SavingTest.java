/*
 * Starts from a config with no layoutVersion, where one anchor and offset place the whole HUD. It
 * saves from the Move HUD screen and watches the file after one tick and again after shutdown.
 */
package com.taltalia.rpghealthbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 12: a layout 1 config places the HUD until a save; saved positions are written one a tick, the rest at shutdown. */
class SavingTest {

    @Test
    void oldLayoutAndQueuedWrites(@TempDir Path dir) throws Exception {
        Game game = Game.bootWithConfig(dir, "anchor = \"TOP_LEFT\"\noffsetX = 10\noffsetY = 10\n");
        game.run("world");
        // TOP_LEFT with offsets 10,10 puts the health text at x 13, 3 pixels inside a bar whose
        // left edge is at 10.
        assertTrue(game.frame().contains("text \"20/20\" 13,21"));

        // Done is pressed without moving anything.
        game.run("mods", "click 60 160", "click 150 220");
        assertEquals("\"BOTTOM_CENTER\"", game.setting("armorAnchor"), "nothing written before a tick");
        game.run("tick");
        assertEquals("\"TOP_LEFT\"", game.setting("armorAnchor"));
        assertEquals("0", game.setting("armorOffsetX"), "one value a tick");
        assertEquals("1", game.setting("layoutVersion"));
        assertTrue(game.frame().contains("text \"20/20\" 13,21"), "queued values are read before they are written");

        game.shutdown();
        // layoutVersion turns to 2 only after shutdown has written the queued values.
        assertEquals("2", game.setting("layoutVersion"));
        assertEquals("\"TOP_LEFT\"", game.setting("healthAnchor"));
        assertEquals("101", game.setting("healthOffsetX"));
        assertTrue(game.frame().contains("text \"20/20\" 13,21"));
    }
}
