/*
 * Boots a game with both AppleSkin and Iron's Spells loaded, breaks one input of each integration
 * in turn, and checks substrings of the recorded frame to see that only the drawing needing that
 * input disappears while the bar text remains.
 */
package com.taltalia.rpghealthbar.compat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltalia.rpghealthbar.Game;
import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HalfBarMode;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A failing AppleSkin or Iron's Spells call turns only its own part off. */
class CompatFallbackTest {

    @Test
    void failuresTurnOffOnlyTheirOwnPart(@TempDir Path dir) {
        Game game = Game.boot(dir, "appleskin", "irons_spellbooks");
        ClientConfig.set(ClientConfig.HUNGER_MODE, HalfBarMode.BAR);
        game.run("world", "set food 10", "set saturation 4");
        assertTrue(game.frame().contains("#fff0d030"), "saturation outlined");

        // AppleSkin's flash alpha can't be read: saturation and food preview go, the bars stay.
        squeek.appleskin.ModConfig.MAX_HUD_OVERLAY_FLASH_ALPHA.set(null);
        game.run("hold 5 0.6", "tick", "frame");
        String frame = game.frame();
        assertFalse(frame.contains("d030"), frame);
        assertFalse(frame.contains("ffc86a18_90x3 259,"));
        assertTrue(frame.contains("text \"100/100\""));

        // A spell the wheel can't find: only the cost preview goes.
        game.run("set mana 80", "set wheel 0");
        // Slot 0 of the wheel's spell list is firebolt at level 3, costing 15 + 2 × (3 − 1) = 19
        // of the 80 mana.
        assertTrue(game.frame().contains("ff143c64_182x7_framed 233,202"), "firebolt's cost");
        // Slot 99 is past the three spells the wheel lists, so no spell exists for it; the frame
        // taken after returning to slot 0 shows that the preview stays off rather than coming
        // back.
        game.run("set wheel 99", "frame", "set wheel 0");
        frame = game.frame();
        assertFalse(frame.contains("ff143c64_182x7_framed 233,202"), frame);
        assertTrue(frame.contains("text \"80/100\""));
    }
}
