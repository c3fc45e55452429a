/*
 * Exercises ClientConfig's write queue against the booted game's settings file. Reads such as
 * pieceAnchor and layoutVersion see queued values before the file does. writePending writes from
 * the front of the queue, and because the CENTER anchor was queued again after savePositions, it
 * sits behind the layout-version entry; the first writePending therefore stores version 2 while
 * the anchor is still BOTTOM_CENTER. writeAllPending then drains everything, and a direct set made
 * meanwhile is overwritten by the queued value.
 */
package com.taltalia.rpghealthbar.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.taltalia.rpghealthbar.Game;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Position writes are queued: read at once, written oldest first, a re-queued value moving to the end. */
class ClientConfigTest {

    @Test
    void queuesPositionWrites(@TempDir Path dir) throws Exception {
        Game game = Game.boot(dir);
        ClientConfig.setPiecePosition(HudPiece.HEALTH, HudAnchor.TOP_LEFT, 1, 2);
        ClientConfig.savePositions();
        ClientConfig.setPiecePosition(HudPiece.HEALTH, HudAnchor.CENTER, 3, 4);
        assertEquals(HudAnchor.CENTER, ClientConfig.pieceAnchor(HudPiece.HEALTH));
        assertEquals(2, ClientConfig.layoutVersion());
        assertEquals("1", game.setting("layoutVersion"));

        ClientConfig.writePending();
        assertEquals("2", game.setting("layoutVersion"), "the re-queued anchor moved behind the layout switch");
        assertEquals("\"BOTTOM_CENTER\"", game.setting("healthAnchor"));

        // A direct set doesn't touch the queue: the queued value still wins.
        ClientConfig.set(ClientConfig.LAYOUT_VERSION, 1);
        ClientConfig.savePositions();
        assertEquals(2, ClientConfig.layoutVersion());
        ClientConfig.writeAllPending();
        assertEquals("\"CENTER\"", game.setting("healthAnchor"));
        assertEquals("4", game.setting("healthOffsetY"));
        assertEquals("2", game.setting("layoutVersion"));
    }
}
