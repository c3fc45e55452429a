/*
 * Holds a food item, shows an action-bar message and moves the health piece 20 pixels up. It
 * checks that the item name and the message are lifted above the bar, that a larger itemNameOffset
 * takes over, and that creative mode places the name differently.
 */
package com.taltalia.rpghealthbar;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HudAnchor;
import com.taltalia.rpghealthbar.config.HudPiece;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 8: the held item's name and the action bar are lifted clear of the HUD pieces. */
class ItemNameTest {

    @Test
    void liftsNameAndActionBar(@TempDir Path dir) {
        Game game = Game.boot(dir);
        game.run("world", "hold 5 0.6", "say Hello");
        ClientConfig.setPiecePosition(HudPiece.HEALTH, HudAnchor.BOTTOM_CENTER, 0, -20);
        ClientConfig.savePositions();

        // Vanilla puts the name at 181, where the moved health bar (182 to 189) would cover it.
        String frame = game.frame();
        assertTrue(frame.contains("text \"Food\" 201,172"), frame);
        // The message sits above the lifted name: 163 is 9 above 172.
        assertTrue(frame.contains("text \"Hello\" 198,163"));

        ClientConfig.set(ClientConfig.ITEM_NAME_OFFSET, 10);
        // Offset 10 would put the name at 181 - 10 = 171, higher than the 172 the bar forces, so
        // the higher of the two is used.
        assertTrue(game.frame().contains("text \"Food\" 201,171"));

        game.run("set creative on");
        assertTrue(game.frame().contains("text \"Food\" 201,185"));
    }
}
