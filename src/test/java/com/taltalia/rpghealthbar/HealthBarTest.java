/*
 * Boots a client with no other mods and draws one frame at full health before dropping health from
 * 20 to 16. It checks the health bar's fill, text and trail. It then covers absorption display,
 * heart units, effect colours, the low-health pulse, the regeneration sweep and half size. Each
 * ClientConfig.set is checked on the next frame.
 */
package com.taltalia.rpghealthbar;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltalia.rpghealthbar.config.AbsorptionDisplay;
import com.taltalia.rpghealthbar.config.BarSize;
import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HealthUnit;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 2: health as a bar with its numbers, colours, trail and effects; no mana bar without Iron's Spells. */
class HealthBarTest {

    @Test
    void drawsHealthBar(@TempDir Path dir) throws Exception {
        Game game = Game.boot(dir);
        // The frame before the drop shows the bar at full health first, so the loss has a trail to
        // show.
        game.run("world", "frame", "set health 16");
        String frame = game.frame();
        String hud = Game.overlay(frame, "rpghealthbar:hud");
        assertTrue(frame.contains("overlay minecraft:player_health hidden"));
        // 16 of 20 fills 145 of the 182 columns from the bar's left edge at 122.
        assertTrue(hud.contains("blit rpghealthbar:bar/ffc82828_182x7_framed 122,202 145x7"), hud);
        assertTrue(hud.contains("text \"16/20\" 125,202"));
        // The lost 4 HP linger as a darker trail behind the fill.
        assertTrue(hud.contains("blit rpghealthbar:bar/ff6a1515_182x7_framed 267,202 37x7"), hud);
        assertFalse(hud.contains("ff2c88d0"), "no mana bar without Iron's Spells");

        game.run("set absorption 4");
        // By default absorption shows as a separate + term. COMBINED adds it into the current
        // value: 16 + 4 = 20.
        assertTrue(game.frame().contains("text \"16+4/20\""));
        ClientConfig.set(ClientConfig.ABSORPTION_DISPLAY, AbsorptionDisplay.COMBINED);
        assertTrue(game.frame().contains("text \"20/20\""));
        game.run("set absorption 0", "set health 17");
        ClientConfig.set(ClientConfig.HEALTH_UNIT, HealthUnit.HEARTS);
        // In hearts both numbers are halved: 17 HP reads 8.5 and the maximum 20 reads 10.
        assertTrue(game.frame().contains("text \"8.5/10\""));

        game.run("set poison on", "set wither on");
        assertTrue(game.frame().contains("bar/ff8c9a1e_182x7_framed"), "poison wins over wither");
        game.run("set poison off");
        // With poison off, wither's colour shows. Once wither is also off, frozen brings its own
        // colour.
        assertTrue(game.frame().contains("bar/ff3c3636_182x7_framed"));
        game.run("set wither off", "set frozen on");
        assertTrue(game.frame().contains("bar/ff4cbad8_182x7_framed"));

        game.run("set health 3");
        // The pulse is drawn whenever its alpha is above 0, so one of two frames apart shows it.
        assertTrue((game.frame() + game.run("wait 5", "frame")).contains("blit rpghealthbar:bar/ffffffff_182x7_framed"),
                "low-health pulse");
        game.run("set health 12", "set regeneration on");
        // The sweep is drawn as a quad of the white bar texture, not a blit.
        assertTrue(game.frame().contains("quad rpghealthbar:bar/ffffffff_182x7_framed"), "regeneration sweep");

        ClientConfig.set(ClientConfig.SHOW_HEALTH_TEXT, false);
        ClientConfig.set(ClientConfig.HEALTH_SIZE, BarSize.HALF);
        hud = Game.overlay(game.frame(), "rpghealthbar:hud");
        // With text off, no text line appears in the HUD overlay at all. Half size switches to the
        // 90-pixel-wide textures.
        assertFalse(hud.contains("text \""));
        assertTrue(hud.contains("_90x7_framed"));
    }
}
