/*
 * Draws hunger as a half bar and checks where the vanilla rows land: armor icons in the status
 * row, air above the bars. It then moves the armor, hunger and XP pieces while riding. Armor moves
 * by its own offset, air and the mount row follow hunger, and the jump bar follows XP.
 */
package com.taltalia.rpghealthbar;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HalfBarMode;
import com.taltalia.rpghealthbar.config.HudAnchor;
import com.taltalia.rpghealthbar.config.HudPiece;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 7: vanilla rows sit in the status row or stack above the bars, and move with their piece. */
class VanillaRowsTest {

    @Test
    void vanillaRowsFollowTheHud(@TempDir Path dir) {
        Game game = Game.boot(dir);
        ClientConfig.set(ClientConfig.HUNGER_MODE, HalfBarMode.BAR);
        game.run("world", "set armor 10", "set air 100");

        String frame = game.frame();
        assertTrue(frame.contains("text \"[armor]\" 122,191"), "armor icons in the status row");
        assertTrue(frame.contains("text \"[air]\" 223,181"), "air stacks above the bars");

        ClientConfig.setPiecePosition(HudPiece.ARMOR, HudAnchor.BOTTOM_CENTER, 10, -5);
        ClientConfig.setPiecePosition(HudPiece.HUNGER, HudAnchor.BOTTOM_CENTER, -3, -7);
        ClientConfig.setPiecePosition(HudPiece.XP, HudAnchor.BOTTOM_CENTER, 4, -40);
        ClientConfig.savePositions();
        game.run("set riding on");
        frame = game.frame();
        // Armor moves by exactly its offset: 122 + 10 and 191 - 5.
        assertTrue(frame.contains("text \"[armor]\" 132,186"), frame);
        // Air moves with the hunger piece, to 223 - 3 and 181 - 7. The mount row stacks 10 above
        // it.
        assertTrue(frame.contains("text \"[air]\" 220,174"));
        assertTrue(frame.contains("text \"[mount]\" 220,164"));
        // The jump bar moves with the XP piece, 4 to the right of 122.
        assertTrue(frame.contains("text \"[jump]\" 126,171"));
    }
}
