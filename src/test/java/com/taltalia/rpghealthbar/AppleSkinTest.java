/*
 * Loads the appleskin mod and draws hunger as a bar, with food 10 and saturation 4. It reads the
 * HUD overlay for the saturation outline, then holds a food item and checks the flashing preview
 * of what the food restores.
 */
package com.taltalia.rpghealthbar;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HalfBarMode;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 4: with AppleSkin, the hunger bar outlines saturation and flashes what the held food restores. */
class AppleSkinTest {

    @Test
    void previewsHeldFood(@TempDir Path dir) {
        Game game = Game.boot(dir, "appleskin");
        ClientConfig.set(ClientConfig.HUNGER_MODE, HalfBarMode.BAR);
        game.run("world", "set food 10", "set saturation 4");

        String hud = Game.overlay(game.frame(), "rpghealthbar:hud");
        // Saturation 4 of 20 outlines the first 18 of 90 columns, closed at its start.
        assertTrue(hud.contains("fill 215,194 232,195 #fff0d030"), hud);
        // The outline's top edge covers columns 1 to 18, and a separate one-pixel fill closes the
        // left side at column 0 (x 214).
        assertTrue(hud.contains("fill 214,195 215,196 #fff0d030"));
        assertFalse(hud.contains("ffc86a18_90x3 259,194"), "no preview without food in hand");

        // Bread-like food: 5 nutrition, 0.6 saturation modifier gives food 15 and saturation 4 + 6 = 10.
        game.run("hold offhand 5 0.6", "tick");
        hud = Game.overlay(game.frame(), "rpghealthbar:hud");
        // Food 10 of 20 ends at column 45 of 90. The preview therefore starts at 214 + 45 = 259
        // and samples the texture from u 45.
        assertTrue(hud.contains("blit rpghealthbar:bar/ffc86a18_90x3 259,194 23x3 uv 45,0 of 90x3 alpha"), hud);
        // The added saturation spans columns 18 to 45, from 232 to 259, because 4 and 10 of 20 map
        // to those columns of 90.
        assertTrue(hud.contains("fill 232,194 259,195 #"), "the saturation it would add, outlined");
    }
}
