/*
 * Drives the Item Name Height screen with keys, the Reset button and the slider. After each step
 * it reads itemNameOffset from the config file, and it ends with Done returning to the config
 * screen.
 */
package com.taltalia.rpghealthbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 10: the slider, arrow keys, Reset and Done set itemNameOffset, with the name previewed. */
class ItemNameScreenTest {

    @Test
    void setsItemNameOffset(@TempDir Path dir) throws Exception {
        Game game = Game.boot(dir);
        game.run("world", "mods", "click 60 140");

        // These three keys together give 10. The later shift-left takes 100 to 90, so a shifted
        // arrow moves 10 at a time.
        game.run("key right", "key up shift", "key down");
        assertEquals("10", game.setting("itemNameOffset"));
        String frame = game.frame();
        assertTrue(frame.contains("button \"Height: +10\" 113,22 200x20"), frame);
        assertTrue(frame.contains("text \"Held Item\" 186,171"), "the name previewed 10 higher");

        game.run("click 120 50");
        assertEquals("0", game.setting("itemNameOffset"));
        assertTrue(game.frame().contains("button \"Height: Vanilla\""));

        game.run("click 213 30", "drag 309 30");
        // The slider writes only on release, so a drag in progress leaves the file as it was.
        assertEquals("0", game.setting("itemNameOffset"), "not saved while dragging");
        game.run("release 309 30");
        assertEquals("100", game.setting("itemNameOffset"));

        game.run("key left shift");
        assertEquals(List.of("screen \"RPG Health Bar\""), game.run("click 250 50"));
        // Done keeps the value the keys set and returns to the config screen.
        assertEquals("90", game.setting("itemNameOffset"));
    }
}
