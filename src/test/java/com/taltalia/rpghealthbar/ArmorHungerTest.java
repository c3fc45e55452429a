/*
 * Sets armor 10 and food 15 with the hunger effect on. It then switches armor and hunger through
 * the vanilla, bar and hidden modes. Each frame is searched for icon text, hidden vanilla overlays
 * and 90x3 bars.
 */
package com.taltalia.rpghealthbar;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HalfBarMode;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 3: armor and hunger as half bars, as the vanilla icons, or hidden. */
class ArmorHungerTest {

    @Test
    void armorAndHungerFollowTheirMode(@TempDir Path dir) {
        Game game = Game.boot(dir);
        game.run("world", "set armor 10", "set food 15", "set hunger on");

        String frame = game.frame();
        assertTrue(frame.contains("text \"[armor]\""));
        assertTrue(frame.contains("text \"[food]\""));
        // In the default mode the vanilla icons are drawn and no half bar is.
        assertFalse(frame.contains("_90x3"));

        ClientConfig.set(ClientConfig.ARMOR_MODE, HalfBarMode.BAR);
        ClientConfig.set(ClientConfig.HUNGER_MODE, HalfBarMode.BAR);
        frame = game.frame();
        assertTrue(frame.contains("overlay minecraft:armor_level hidden"));
        assertTrue(frame.contains("overlay minecraft:food_level hidden"));
        // Armor 10 of 20 fills 45 of the 90 columns on the left half bar at 122. Food 15 of 20
        // fills 68 columns at 214.
        assertTrue(frame.contains("blit rpghealthbar:bar/ffb0b0b0_90x3 122,197 45x3"), frame);
        assertTrue(frame.contains("blit rpghealthbar:bar/ff6e9a2e_90x3 214,197 68x3"), "hunger effect colour");

        ClientConfig.set(ClientConfig.ARMOR_MODE, HalfBarMode.HIDDEN);
        ClientConfig.set(ClientConfig.HUNGER_MODE, HalfBarMode.HIDDEN);
        frame = game.frame();
        // Hidden still suppresses the vanilla overlay; it simply draws nothing in its place.
        assertTrue(frame.contains("overlay minecraft:armor_level hidden"));
        assertFalse(frame.contains("_90x3"));
        assertFalse(frame.contains("[food]"));
    }
}
