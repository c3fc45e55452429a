/*
 * Lets the player move the HUD pieces by dragging with the mouse or nudging with arrow keys,
 * either as one block (ALL) or one piece at a time (ONE), and then save or reset them. Every
 * change goes through setPieces, which clamps each piece to the screen, publishes the offsets with
 * HudPosition.setPreview and re-places the control band so it covers as little of the HUD as it
 * can. A drag is recomputed on each event from the state captured at press time (grabX, grabY, and
 * grabbedPieces in ALL mode), so moves do not accumulate rounding or clamping drift. The layout
 * frame is recomputed from the current screen size each time it is needed and is never cached.
 */
package com.taltalia.rpghealthbar.client.screen;

import com.taltalia.rpghealthbar.client.HudLayer;
import com.taltalia.rpghealthbar.client.HudPosition;
import com.taltalia.rpghealthbar.client.HudRenderer;
import com.taltalia.rpghealthbar.client.HudValues;
import com.taltalia.rpghealthbar.compat.IronsSpellsCompat;
import com.taltalia.rpghealthbar.config.HudPiece;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/** Pick up, move and save the HUD bars. */
public class HudEditScreen extends Screen {

    private static final int BUTTON_WIDTH = 70;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_GAP = 4;
    private static final int XP_BAR_PREVIEW_COLOR = 0xFF80FF20;

    /**
     * Vertical band reserved for the title, the hint line and the button row, which sits at the
     * band's bottom edge.
     */
    private static final int CONTROLS_HEIGHT = 44;
    private static final int CONTROLS_MARGIN = 8;
    /**
     * Extra pixels around each piece that still count as a hit in ONE mode when no piece contains
     * the pointer exactly.
     */
    private static final int GRAB_MARGIN = 2;
    private static final int GRABBED_HIGHLIGHT = 0x30FFFFFF;
    private static final int HOVER_HIGHLIGHT = 0x18FFFFFF;

    private final Screen parent;
    /**
     * Kept so placeControls can move the buttons vertically after they are built, and cleared on
     * each init so stale widgets are not moved.
     */
    private final List<AbstractButton> buttons = new ArrayList<>();
    private int controlsTop;

    @Nullable
    private HudPosition.Pieces pieces;
    /**
     * Snapshot of the offsets at the moment an ALL-mode drag starts, and the base every drag event
     * adds its delta to.
     */
    private HudPosition.Pieces grabbedPieces = HudPosition.Pieces.NONE;
    private Mode mode = Mode.ALL;
    private boolean dragging;
    @Nullable
    private HudPiece selected;
    /**
     * In ALL mode this is the press position. In ONE mode it is the press position minus the
     * piece's offset, so the mouse minus the grab point gives the new absolute offset directly.
     */
    private double grabX;
    private double grabY;

    public HudEditScreen(Screen parent) {
        super(Component.m_237115_("rpghealthbar.edit.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Four 70-pixel buttons with three 4-pixel gaps give 292 pixels, centred on the screen.
        // Buttons are created at y 0, and placeControls sets their real y.
        int totalWidth = 4 * BUTTON_WIDTH + 3 * BUTTON_GAP;
        int x = f_96543_ / 2 - totalWidth / 2;
        int step = BUTTON_WIDTH + BUTTON_GAP;
        buttons.clear();
        buttons.add(this.m_142416_(CycleButton.<Mode>m_168894_(Mode::displayName)
                .m_168961_(Mode.values())
                .m_168948_(mode)
                .m_232498_(value -> RpgConfigScreen.tooltip("moveMode", "all", "one"))
                .m_168936_(x, 0, BUTTON_WIDTH, BUTTON_HEIGHT, Component.m_237115_("rpghealthbar.edit.mode"),
                        (button, value) -> {
                            mode = value;
                            // A mode change drops the selection, so ONE mode needs a fresh click
                            // before the arrow keys move anything.
                            selected = null;
                        })));
        buttons.add(this.m_142416_(Button.m_253074_(Component.m_237115_("rpghealthbar.edit.save"),
                button -> save()).m_252987_(x + step, 0, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_()));
        buttons.add(this.m_142416_(Button.m_253074_(Component.m_237115_("rpghealthbar.edit.reset"),
                button -> reset()).m_252987_(x + step * 2, 0, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_()));
        // Leaves for the parent without calling HudPosition.save.
        buttons.add(this.m_142416_(Button.m_253074_(CommonComponents.f_130656_,
                button -> m_7379_()).m_252987_(x + step * 3, 0, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_()));
        // The first init takes the frame's offsets. Later inits keep the edits and re-clamp them
        // to the new screen size.
        setPieces(pieces != null ? pieces : frame().pieces());
    }

    private void placeControls() {
        HudLayer.Frame frame = frame();
        int top = CONTROLS_MARGIN;
        int bottom = f_96544_ - CONTROLS_MARGIN - CONTROLS_HEIGHT;
        HudPosition.Bounds box = frame.bounds();
        // Compares the HUD's vertical centre with the screen's. For a height of 240 and a HUD
        // spanning 200 to 230, the centre is 215, which is not above 120, so the candidates are 8,
        // 188 (240 - 8 - 44) and 98 (120 - 22).
        boolean hudInTopHalf = (box.top() + box.bottom()) / 2 < f_96544_ / 2;
        // Prefer the side away from the HUD, falling back to whichever placement covers the least of it.
        int[] candidates = {hudInTopHalf ? bottom : top, hudInTopHalf ? top : bottom, f_96544_ / 2 - CONTROLS_HEIGHT / 2};
        controlsTop = candidates[0];
        int least = coveredArea(frame, candidates[0]);
        // Stops as soon as a placement covers nothing. Because the comparison is strict, a tie
        // keeps the earlier, preferred candidate.
        for (int i = 1; i < candidates.length && least > 0; i++) {
            int covered = coveredArea(frame, candidates[i]);
            if (covered < least) { least = covered; controlsTop = candidates[i]; }
        }
        for (AbstractButton button : buttons) {
            // Buttons sit at controlsTop + 24, under the title at controlsTop and the hint at
            // controlsTop + 10.
            button.m_253211_(controlsTop + CONTROLS_HEIGHT - BUTTON_HEIGHT);
        }
    }

    private int coveredArea(HudLayer.Frame frame, int y) {
        // The band is as wide as the button row or the ONE-mode hint text, whichever is wider, so
        // the covered area accounts for the hint too.
        int halfWidth = Math.max(4 * BUTTON_WIDTH + 3 * BUTTON_GAP, f_96547_.m_92852_(Component.m_237115_("rpghealthbar.edit.hint.one"))) / 2;
        HudPosition.Bounds controls = new HudPosition.Bounds(f_96543_ / 2 - halfWidth, y, f_96543_ / 2 + halfWidth, y + CONTROLS_HEIGHT);
        int area = 0;
        for (Map.Entry<HudPiece, HudPosition.Bounds> entry : frame.pieceBounds().entrySet()) {
            // Uses the frame's own piece offsets, not the pieces field.
            HudPosition.Bounds box = entry.getValue().offset(frame.pieceOffset(entry.getKey()));
            int w = Math.min(box.right(), controls.right()) - Math.max(box.left(), controls.left());
            int h = Math.min(box.bottom(), controls.bottom()) - Math.max(box.top(), controls.top());
            // Adds each piece's intersection area with the band. Pieces that overlap each other
            // inside the band are counted once per piece.
            if (w > 0 && h > 0) area += w * h;
        }
        return area;
    }

    private HudLayer.Frame frame() {
        return HudLayer.Frame.compute(f_96543_, f_96544_, IronsSpellsCompat.isAvailable());
    }

    /**
     * Clamps each piece on its own, using its own base bounds, so every piece stays fully on
     * screen. Pieces not listed in pieceBounds keep their requested offset.
     */
    private void setPieces(HudPosition.Pieces requested) {
        HudPosition.Pieces clamped = requested;
        for (Map.Entry<HudPiece, HudPosition.Bounds> entry : frame().pieceBounds().entrySet()) {
            clamped = clamped.with(entry.getKey(),
                    HudPosition.clamp(requested.get(entry.getKey()), f_96543_, f_96544_, entry.getValue()));
        }
        pieces = clamped;
        HudPosition.setPreview(pieces);
        placeControls();
    }

    /** Shift the whole block while every piece stays on screen. */
    private void moveAll(HudPosition.Pieces from, HudPosition.Offset delta) {
        // Unites the bounds of all pieces at their starting offsets, so the delta is clamped for
        // the block as a whole. The block stops together when any edge reaches the screen edge,
        // and the spacing between pieces is kept.
        HudPosition.Bounds bounds = null;
        for (Map.Entry<HudPiece, HudPosition.Bounds> entry : frame().pieceBounds().entrySet()) {
            HudPosition.Bounds moved = entry.getValue().offset(from.get(entry.getKey()));
            bounds = bounds == null ? moved : bounds.union(moved);
        }
        setPieces(from.shiftedBy(HudPosition.clamp(delta, f_96543_, f_96544_, bounds)));
    }

    private void reset() {
        // Goes through setPieces, so the reset offsets are clamped and previewed like any other
        // move.
        setPieces(HudPosition.Pieces.NONE);
    }

    private void save() {
        // Passes the screen size and the base bounds along with the offsets, then leaves for the
        // parent screen.
        HudPosition.save(pieces, f_96543_, f_96544_, frame().pieceBounds());
        m_7379_();
    }

    @Override
    public void m_7379_() {
        f_96541_.m_91152_(parent);
    }

    @Override
    public void m_7861_() {
        // Drops the preview offsets published by setPieces.
        HudPosition.setPreview(null);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // With no world loaded there is no game view behind the screen, so a background is drawn
        // first.
        if (f_96541_.f_91073_ == null) {
            m_280273_(graphics);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        HudLayer.Frame frame = frame();
        boolean inWorld = f_96541_.f_91073_ != null;
        // When the real HUD is not drawn (no world, or HudLayer reports it hidden), a copy with
        // placeholder values is drawn at the edited offsets so there is still something to grab.
        if (!inWorld || !HudLayer.isVisible(f_96541_)) {
            HudRenderer.render(graphics, f_96547_, frame.layout(), HudValues.placeholder(),
                    frame.showArmor(), frame.showHunger(), pieces, false);
            if (!inWorld) {
                HudPosition.Bounds xp = frame.pieceBounds().get(HudPiece.XP).offset(pieces.get(HudPiece.XP));
                graphics.m_280509_(xp.left(), xp.top(), xp.right(), xp.bottom(), XP_BAR_PREVIEW_COLOR);
            }
        }
        graphics.m_280653_(this.f_96547_, this.f_96539_, f_96543_ / 2, controlsTop, 0xFFFFFF);
        // During a drag, ALL mode highlights every piece and ONE mode highlights only the selected
        // piece. Otherwise the highlight follows the hover using the same hit tests as a click.
        if (dragging) {
            highlight(graphics, frame, mode == Mode.ALL ? null : selected, GRABBED_HIGHLIGHT);
        } else if (mode == Mode.ALL) {
            if (frame.bounds().contains(mouseX, mouseY)) highlight(graphics, frame, null, HOVER_HIGHLIGHT);
        } else {
            HudPiece hovered = pieceAt(mouseX, mouseY);
            if (hovered != null) highlight(graphics, frame, hovered, HOVER_HIGHLIGHT);
        }
        String hint = mode == Mode.ALL ? "rpghealthbar.edit.hint" : "rpghealthbar.edit.hint.one";
        graphics.m_280653_(this.f_96547_, Component.m_237115_(hint), f_96543_ / 2, controlsTop + 10, 0xC0C0C0);
    }

    private static void highlight(GuiGraphics graphics, HudLayer.Frame frame, @Nullable HudPiece only, int color) {
        for (Map.Entry<HudPiece, HudPosition.Bounds> entry : frame.pieceBounds().entrySet()) {
            if (only != null && entry.getKey() != only) continue;
            HudPosition.Bounds box = entry.getValue().offset(frame.pieceOffset(entry.getKey()));
            graphics.m_280509_(box.left(), box.top(), box.right(), box.bottom(), color);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so pressing a button never starts a drag. Only button 0 can
        // grab.
        if (super.m_6375_(mouseX, mouseY, button)) return true;
        if (button != 0) return false;
        if (mode == Mode.ALL) {
            if (frame().bounds().contains(mouseX, mouseY)) {
                dragging = true;
                // In ALL mode a grab anywhere inside the overall HUD bounds takes the whole block.
                grabbedPieces = pieces;
                grabX = mouseX;
                grabY = mouseY;
                return true;
            }
            return false;
        }
        HudPiece piece = pieceAt(mouseX, mouseY);
        if (piece != null) {
            selected = piece;
            dragging = true;
            // For example, a piece at offset (10, -5) clicked at (150, 100) gives a grab point of
            // (140, 105). Dragging to (160, 90) then yields an offset of (20, -15).
            grabX = mouseX - pieces.get(piece).x();
            grabY = mouseY - pieces.get(piece).y();
            return true;
        }
        return false;
    }

    @Nullable
    private HudPiece pieceAt(double mouseX, double mouseY) {
        HudLayer.Frame frame = frame();
        HudPiece near = null;
        // An exact hit wins at once, in map order. Failing that, the first piece whose box grown
        // by GRAB_MARGIN contains the point is returned, or null if none does.
        for (Map.Entry<HudPiece, HudPosition.Bounds> entry : frame.pieceBounds().entrySet()) {
            HudPosition.Bounds bounds = entry.getValue().offset(frame.pieceOffset(entry.getKey()));
            if (bounds.contains(mouseX, mouseY)) return entry.getKey();
            if (near == null && bounds.grow(GRAB_MARGIN).contains(mouseX, mouseY)) near = entry.getKey();
        }
        return near;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (dragging) {
            HudPosition.Offset moved = new HudPosition.Offset(
                    (int) Math.round(mouseX - grabX), (int) Math.round(mouseY - grabY));
            if (mode == Mode.ALL) {
                moveAll(grabbedPieces, moved);
            } else if (selected != null) {
                setPieces(pieces.with(selected, moved));
            }
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Ends a drag for any mouse button. The selection is kept, so the arrow keys still move
        // the last piece.
        dragging = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Arrow keys nudge by one pixel, ten with Shift held.
        int step = (modifiers & GLFW.GLFW_MOD_SHIFT) != 0 ? 10 : 1;
        // Only the four arrow keys produce a nudge. Any other key falls through to the superclass.
        int dx = switch (keyCode) {case GLFW.GLFW_KEY_LEFT -> -step; case GLFW.GLFW_KEY_RIGHT -> step; default -> 0;};
        int dy = switch (keyCode) {case GLFW.GLFW_KEY_UP -> -step; case GLFW.GLFW_KEY_DOWN -> step; default -> 0;};
        if (dx == 0 && dy == 0) return super.m_7933_(keyCode, scanCode, modifiers);
        HudPosition.Offset nudge = new HudPosition.Offset(dx, dy);
        if (mode == Mode.ALL) {
            // A nudge starts from the current offsets rather than a snapshot and is clamped as a
            // block.
            moveAll(pieces, nudge);
        } else if (selected != null) {
            setPieces(pieces.with(selected, pieces.get(selected).plus(nudge)));
        }
        // In ONE mode with no piece selected, the arrow key is still consumed but nothing moves.
        return true;
    }

    private enum Mode {
        /**
         * The declaration order sets the cycle order of the mode button.
         */
        ALL, ONE;

        Component displayName() {
            // Builds the key from the lower-cased constant name, for example
            // "rpghealthbar.edit.mode.all".
            return Component.m_237115_("rpghealthbar.edit.mode." + name().toLowerCase(Locale.ROOT));
        }
    }
}
