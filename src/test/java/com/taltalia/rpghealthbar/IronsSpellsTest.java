/*
 * Loads the irons_spellbooks mod, sets maximum mana to 200 and draws a frame at 150 mana. It then
 * drops mana to 120 with a spell selected. It checks that the mod's own mana overlay is hidden and
 * that the HUD draws the mana bar, its text, its loss trail and the spell cost. Finally both bars
 * go half size and share one row.
 */
package com.taltalia.rpghealthbar;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltalia.rpghealthbar.config.BarSize;
import com.taltalia.rpghealthbar.config.ClientConfig;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 5: with Iron's Spells, the mana bar with numbers, trail and the hovered spell's cost. */
class IronsSpellsTest {

    @Test
    void drawsManaBar(@TempDir Path dir) {
        Game game = Game.boot(dir, "irons_spellbooks");
        // The frame drawn at 150 mana gives the trail its starting value before the drop to 120.
        game.run("world", "set maxMana 200", "set mana 150", "frame", "set mana 120", "set wheel 0");

        String frame = game.frame();
        assertTrue(frame.contains("overlay irons_spellbooks:mana_overlay hidden"));
        String hud = Game.overlay(frame, "rpghealthbar:hud");
        assertTrue(hud.contains("text \"20/20\" 125,193"), "health moves up a row");
        // 120 of 200 fills 109 of the 182 columns.
        assertTrue(hud.contains("blit rpghealthbar:bar/ff2c88d0_182x7_framed 122,202 109x7"), hud);
        assertTrue(hud.contains("text \"120/200\" 125,202"));
        // Lost mana trails from 120 to 150; the hovered firebolt (level 3) costs 19, pulsing below 120.
        assertTrue(hud.contains("blit rpghealthbar:bar/ff143c64_182x7_framed 231,202 27x7 uv 109,0 of 182x7\n"));
        // The cost segment begins at 214 = 122 + 92, which is about where 120 - 19 = 101 of 200
        // falls on 182 columns.
        assertTrue(hud.contains("blit rpghealthbar:bar/ff143c64_182x7_framed 214,202 16x7 uv 92,0 of 182x7"));

        ClientConfig.set(ClientConfig.HEALTH_SIZE, BarSize.HALF);
        ClientConfig.set(ClientConfig.MANA_SIZE, BarSize.HALF);
        hud = Game.overlay(game.frame(), "rpghealthbar:hud");
        assertTrue(hud.contains("text \"20/20\" 125,202"), hud);
        // Half-size mana sits at the hunger column 214, with its text 3 pixels in at 217. The
        // health text at 125 has the same inset from its bar at 122.
        assertTrue(hud.contains("text \"120/200\" 217,202"));
    }
}
