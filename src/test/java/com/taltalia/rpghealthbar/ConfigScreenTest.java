/*
 * Boots with a layout 2 config and opens the config screen. It clicks each of the eight option
 * buttons once, laid out in two columns over four rows, and checks the values written. It then
 * checks a further click on armor and its tooltip, the two sub-screens, the reset button and
 * closing the screen.
 */
package com.taltalia.rpghealthbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 9: the config screen cycles and writes each option, and opens the other screens. */
class ConfigScreenTest {

    @Test
    void cyclesOptionsAndOpensScreens(@TempDir Path dir) throws Exception {
        Game game = Game.bootWithConfig(dir, "layoutVersion = 2\nhealthOffsetY = -20\n");
        game.run("mods");
        // x 128 is the left column and 293 the right one; the rows start at y 36 and sit 24 apart.
        String[] clicks = {"128 36", "293 36", "128 60", "293 60", "128 84", "293 84", "128 108", "293 108"};
        for (String at : clicks) {
            game.run("click " + at);
        }
        // The file is read without any tick in between, so these option clicks write at once.
        String config = game.config();
        for (String written : List.of("armorMode = \"BAR\"", "hungerMode = \"BAR\"", "healthUnit = \"HEARTS\"",
                "absorptionDisplay = \"COMBINED\"", "showHealthText = false", "showManaText = false",
                "healthSize = \"HALF\"", "manaSize = \"HALF\"")) {
            assertTrue(config.contains(written), written);
        }
        // A further click takes armor from BAR to HIDDEN, so the button cycles VANILLA, BAR,
        // HIDDEN.
        game.run("click 128 36");
        assertEquals("\"HIDDEN\"", game.setting("armorMode"));
        String frame = game.frame();
        assertTrue(frame.contains("button \"Hidden\" 128,36 80x20"));
        assertTrue(frame.contains("tooltip \"How armor is shown.\\n\\nVanilla (default): the vanilla armor icons"), frame);

        assertEquals(List.of("screen \"Item Name Height\""), game.run("click 60 140"));
        assertEquals(List.of("screen \"RPG Health Bar\""), game.run("key escape"));
        assertEquals(List.of("screen \"Move HUD\""), game.run("click 60 160"));
        assertEquals(List.of("screen \"RPG Health Bar\""), game.run("key escape"));

        // The button at 230,160 takes healthOffsetY from the booted -20 back to 0. The twenty
        // ticks come before the setting is read from the file.
        game.run("click 230 160", "tick 20");
        assertEquals("0", game.setting("healthOffsetY"));
        // The click at 200,220 closes the config screen entirely.
        assertEquals(List.of("screen none"), game.run("click 200 220"));
    }
}
