/*
 * Opens the Move HUD screen from the title screen and drags the whole HUD up. It saves with Done
 * and checks the anchored values once ticks have written them. It then reopens the editor, moves
 * the health piece alone and cancels. Text positions in each frame show whether a move or a cancel
 * took effect.
 */
package com.taltalia.rpghealthbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 11: the HUD editor moves all pieces or one, saves them anchored, and cancels. */
class HudEditorTest {

    @Test
    void movesAndSavesTheHud(@TempDir Path dir) throws Exception {
        Game game = Game.boot(dir);
        game.run("mods", "click 60 160");
        String frame = game.frame();
        assertTrue(frame.contains("fill 122,211 304,216 #ff80ff20"), "placeholder XP bar on the title screen");
        assertTrue(frame.contains("text \"20/20\" 125,202"));

        game.run("click 200 205", "drag 200 105", "release 200 105", "key up shift");
        // 202 to 92 is 110 pixels: 100 from the drag and 10 from the up key held with shift.
        assertTrue(game.frame().contains("text \"20/20\" 125,92"));
        assertEquals(List.of("screen \"RPG Health Bar\""), game.run("click 150 220"));
        // Saved values reach the file over later ticks, so the settings are read only after twenty
        // ticks.
        game.run("tick 20");
        assertEquals("2", game.setting("layoutVersion"));
        assertEquals("\"CENTER\"", game.setting("healthAnchor"));
        assertEquals("10", game.setting("healthOffsetY"));

        // The layout saved on the title screen carries into the world.
        game.run("world", "key escape");
        assertTrue(game.frame().contains("text \"20/20\" 125,92"));

        // After the click at 100,220 the drag moves only health: its text goes from 92 to 122
        // while the XP piece stays at 101.
        game.run("mods", "click 60 160", "click 100 220", "click 200 95", "drag 200 125", "release 200 125");
        frame = game.frame();
        assertTrue(frame.contains("text \"20/20\" 125,122"), frame);
        assertTrue(frame.contains("icons.png 122,101 182x5"), "the XP piece stays");
        assertEquals(List.of("screen \"RPG Health Bar\""), game.run("click 300 220"));
        assertTrue(game.frame().contains("text \"20/20\" 125,92"), "nothing saved on Cancel");
    }
}
