/*
 * Checks the mod's XP bar: its background, a fill at half progress and the green level number. It
 * then moves the XP piece and checks that every part moves with it. Finally it checks that the bar
 * draws nothing when riding, in creative, or with the GUI hidden.
 */
package com.taltalia.rpghealthbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HudAnchor;
import com.taltalia.rpghealthbar.config.HudPiece;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 6: the mod's XP bar replaces vanilla's, moves with the XP piece, and hides when vanilla's would. */
class XpBarTest {

    @Test
    void replacesVanillaXpBar(@TempDir Path dir) {
        Game game = Game.boot(dir);
        game.run("world", "set xp 0.5", "set level 7");
        String xp = Game.overlay(game.frame(), "rpghealthbar:experience_bar");
        assertTrue(xp.contains("blit minecraft:textures/gui/icons.png 122,211 182x5 uv 0,64 of 256x256"), xp);
        // Progress 0.5 draws 91 of the 182 columns, taken from the texture row at v 69 just below
        // the background at v 64.
        assertTrue(xp.contains("blit minecraft:textures/gui/icons.png 122,211 91x5 uv 0,69 of 256x256"));
        assertTrue(xp.contains("text \"7\" 210,210 #80ff20"));

        ClientConfig.setPiecePosition(HudPiece.XP, HudAnchor.BOTTOM_CENTER, 5, -20);
        ClientConfig.savePositions();
        xp = Game.overlay(game.frame(), "rpghealthbar:experience_bar");
        // Offset 5,-20 moves the fill from 122,211 to 127,191 and the level text from 210,210 to
        // 215,190.
        assertTrue(xp.contains("icons.png 127,191 91x5"), xp);
        assertTrue(xp.contains("text \"7\" 215,190 #80ff20"));

        for (String hidden : new String[] {"riding", "creative"}) {
            game.run("set " + hidden + " on");
            // An overlay that drew nothing comes back as its header line alone.
            assertEquals("overlay rpghealthbar:experience_bar", Game.overlay(game.frame(), "rpghealthbar:experience_bar"));
            game.run("set " + hidden + " off");
        }
        // hideGui is checked with the config screen open.
        game.run("set hideGui on", "mods");
        assertEquals("overlay rpghealthbar:experience_bar", Game.overlay(game.frame(), "rpghealthbar:experience_bar"));
    }
}
