/*
 * Boots with no config file and checks that the file written holds every setting key and its
 * comment. It checks that a world frame lists the mod's overlays next to the vanilla ones they
 * hide. It also checks that the mods command opens the config screen.
 */
package com.taltalia.rpghealthbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 1: the mod loads its config, config screen, overlays and listeners. */
class LoadingTest {

    @Test
    void loadsConfigScreenAndOverlays(@TempDir Path dir) throws Exception {
        Game game = Game.boot(dir);

        String config = game.config();
        for (String setting : List.of("armorMode", "hungerMode", "healthUnit", "absorptionDisplay", "showHealthText",
                "showManaText", "healthSize", "manaSize", "itemNameOffset", "layoutVersion", "anchor", "offsetX",
                "offsetY", "xpAnchor", "manaOffsetX", "healthOffsetY")) {
            // The leading newline makes each name match a whole key at a line start, so offsetX
            // isn't satisfied by manaOffsetX.
            assertTrue(config.contains("\n" + setting + " = "), setting);
        }
        assertTrue(config.contains("# How armor is shown: VANILLA"));

        List<String> frame = game.run("world", "frame");
        // Only overlay lines are kept, so the indexes count overlays in drawing order.
        List<String> overlays = frame.stream().filter(line -> line.startsWith("overlay ")).toList();
        assertEquals("overlay minecraft:player_health hidden", overlays.get(0));
        // The HUD overlay comes right after the hidden vanilla health overlay, and the mod's XP
        // bar right after the hidden vanilla experience bar.
        assertEquals("overlay rpghealthbar:hud", overlays.get(1));
        assertEquals("overlay minecraft:experience_bar hidden", overlays.get(7));
        assertEquals("overlay rpghealthbar:experience_bar", overlays.get(8));

        assertEquals(List.of("screen \"RPG Health Bar\""), game.run("mods"));
    }
}
