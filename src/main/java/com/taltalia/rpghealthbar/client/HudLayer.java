/*
 * Draws the status HUD as a Forge overlay and sets where vanilla's stacked left and right rows
 * begin. On each render, when the HUD is visible, it reads the player's values, takes the shared
 * Frame, writes Forge's row heights, and then draws at an absolute origin inside a push/pop pair.
 * Frame.current keeps the first frame computed, so this layer and HudPositionMover use the same
 * placement until clearCurrent drops it. Frame.compute turns the armor and hunger modes into
 * flags, a layout, per-piece boxes, piece offsets and their combined bounds.
 */
package com.taltalia.rpghealthbar.client;

import com.taltalia.rpghealthbar.compat.IronsSpellsCompat;
import com.taltalia.rpghealthbar.config.BarSize;
import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HalfBarMode;
import com.taltalia.rpghealthbar.config.HudPiece;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Overlay that draws the status HUD: health, mana, armor and hunger bars,
 * placed according to the current {@link Frame}.
 */
public class HudLayer implements IGuiOverlay {

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft minecraft = gui.getMinecraft();
        if (isVisible(minecraft) && minecraft.m_91288_() instanceof Player player) {
            HudValues values = HudValues.of(player);
            // If another caller already computed the frame, this returns that cached object and
            // ignores the sizes passed here.
            Frame frame = Frame.current(graphics.m_280182_(), graphics.m_280206_());

            placeVanillaRows(gui, graphics.m_280206_(), frame);

            gui.setupOverlayRenderState(true, false);
            // The push here and the pop after drawing keep this layer's translation out of later
            // overlays. moveTo with ZERO cancels any translation already on the pose.
            graphics.m_280168_().m_85836_();
            HudPosition.moveTo(graphics.m_280168_(), HudPosition.Offset.ZERO);
            HudRenderer.render(graphics, minecraft.f_91062_, frame.layout(), values,
                    frame.showArmor(), frame.showHunger(), frame.pieces(), true);
            graphics.m_280168_().m_85849_();
        }
    }

    public static boolean isVisible(Minecraft minecraft) {
        // The null check on f_91072_ comes first, so its m_105205_ call is only reached when it
        // exists.
        return !minecraft.f_91066_.f_92062_ && minecraft.f_91072_ != null
                && minecraft.f_91072_.m_105205_()
                && minecraft.m_91288_() instanceof Player;
    }

    /**
     * Everything that decides where the HUD is, where each piece sits and how
     * big it is, computed from the screen size and the configuration.
     */
    public record Frame(
            HudLayout layout,
            HudPosition.Bounds bounds,
            HudPosition.Pieces pieces,
            Map<HudPiece, HudPosition.Bounds> pieceBounds,
            boolean showArmor,
            boolean showHunger,
            boolean vanillaArmor,
            boolean vanillaHunger
    ) {
        /**
         * Shared static state: it stays set until clearCurrent runs, so a changed screen size or
         * config is not picked up before then.
         */
        @Nullable
        private static Frame current;

        /**
         * The frame being painted right now. The first caller computes it; the
         * rest read that object until it is cleared.
         */
        public static Frame current(int screenWidth, int screenHeight) {
            if (current == null) {
                // Mana is laid out only when IronsSpellsCompat reports it is available.
                current = compute(screenWidth, screenHeight, IronsSpellsCompat.isAvailable());
            }
            return current;
        }

        /** Drops the recorded frame so the next caller computes a new one. */
        public static void clearCurrent() {
            current = null;
        }

        public static Frame compute(int screenWidth, int screenHeight, boolean showMana) {
            HalfBarMode armorMode = ClientConfig.ARMOR_MODE.get();
            HalfBarMode hungerMode = ClientConfig.HUNGER_MODE.get();
            // A mode that is neither BAR nor VANILLA leaves both its flags false, so that piece
            // gets no bounds and is neither clamped nor drawn.
            boolean showArmor = armorMode == HalfBarMode.BAR;
            boolean showHunger = hungerMode == HalfBarMode.BAR;
            boolean vanillaArmor = armorMode == HalfBarMode.VANILLA;
            boolean vanillaHunger = hungerMode == HalfBarMode.VANILLA;
            // Icons take priority over half bars for the status row height. With armor VANILLA and
            // hunger BAR, the row is 9 tall and the half bar sits (9 - 3) / 2 = 3 pixels below its
            // top.
            HudLayout layout = HudLayout.compute(screenWidth, screenHeight,
                    showArmor || showHunger,
                    vanillaArmor || vanillaHunger,
                    showMana,
                    ClientConfig.HEALTH_SIZE.get() == BarSize.HALF,
                    ClientConfig.MANA_SIZE.get() == BarSize.HALF);
            Map<HudPiece, HudPosition.Bounds> pieceBounds =
                    pieceBounds(screenHeight, layout, armorMode, hungerMode, showMana);
            // The pieces come from the preview while one is set, otherwise from the saved config,
            // with each shown piece clamped on screen.
            HudPosition.Pieces pieces = HudPosition.pieces(screenWidth, screenHeight, pieceBounds);

            HudPosition.Bounds bounds = null;
            // HEALTH and XP are always in pieceBounds, so this loop runs at least twice and bounds
            // is never null afterwards.
            for (Map.Entry<HudPiece, HudPosition.Bounds> entry : pieceBounds.entrySet()) {
                HudPosition.Bounds moved = entry.getValue().offset(pieces.get(entry.getKey()));
                bounds = bounds == null ? moved : bounds.union(moved);
            }
            return new Frame(layout, bounds, pieces, pieceBounds, showArmor, showHunger, vanillaArmor, vanillaHunger);
        }

        /** Where this piece is drawn this frame. */
        public HudPosition.Offset pieceOffset(HudPiece piece) {
            return pieces.get(piece);
        }

        private static Map<HudPiece, HudPosition.Bounds> pieceBounds(
                int screenHeight, HudLayout layout, HalfBarMode armorMode, HalfBarMode hungerMode, boolean showMana) {
            // EnumMap iterates in HudPiece declaration order, so the union and the later lookups
            // follow a fixed order.
            Map<HudPiece, HudPosition.Bounds> bounds = new EnumMap<>(HudPiece.class);
            int left = layout.x();
            int right = layout.x() + HudLayout.WIDTH;
            int iconBottom = layout.iconRowY() + HudLayout.ICON_ROW_HEIGHT;
            int barBottom = layout.halfBarY() + HudLayout.HALF_BAR_HEIGHT;
            if (armorMode == HalfBarMode.VANILLA) {
                bounds.put(HudPiece.ARMOR, new HudPosition.Bounds(left, layout.iconRowY(),
                        left + HudLayout.ICON_ROW_WIDTH, iconBottom));
            } else if (armorMode == HalfBarMode.BAR) {
                bounds.put(HudPiece.ARMOR, new HudPosition.Bounds(left, layout.halfBarY(),
                        left + HudLayout.HALF_BAR_WIDTH, barBottom));
            }
            if (hungerMode == HalfBarMode.VANILLA) {
                // Vanilla hunger icons are right-aligned: with x = 122, the row spans 304 - 81 =
                // 223 to 304.
                bounds.put(HudPiece.HUNGER, new HudPosition.Bounds(right - HudLayout.ICON_ROW_WIDTH, layout.iconRowY(),
                        right, iconBottom));
            } else if (hungerMode == HalfBarMode.BAR) {
                // The hunger bar starts at hungerX, which is x + 92, and ends at right, so it is
                // 90 wide.
                bounds.put(HudPiece.HUNGER, new HudPosition.Bounds(layout.hungerX(), layout.halfBarY(), right, barBottom));
            }
            bounds.put(HudPiece.HEALTH, new HudPosition.Bounds(left, layout.healthY(),
                    left + layout.healthWidth(), layout.healthY() + HudLayout.MAIN_BAR_HEIGHT));
            if (showMana) {
                bounds.put(HudPiece.MANA, new HudPosition.Bounds(layout.manaX(), layout.manaY(),
                        layout.manaX() + layout.manaWidth(), layout.manaY() + HudLayout.MAIN_BAR_HEIGHT));
            }
            bounds.put(HudPiece.XP, HudPosition.xpBar(screenHeight, layout));
            return bounds;
        }
    }

    /**
     * Sets the heights Forge stacks the vanilla left and right rows from, so
     * they sit in the status row or above the bars.
     */
    private static void placeVanillaRows(ForgeGui gui, int screenHeight, Frame frame) {
        // Forge measures these heights up from the screen bottom, so each one is screenHeight
        // minus a y value.
        gui.leftHeight = frame.vanillaArmor() ? inRow(screenHeight, frame) : aboveBars(screenHeight, frame);
        gui.rightHeight = frame.vanillaHunger() ? inRow(screenHeight, frame) : aboveBars(screenHeight, frame);
    }

    /** Where the stacked vanilla rows begin under this frame. */
    public static int vanillaRowsStart(int screenHeight, Frame frame) {
        // This is the above-bars height whatever the armor and hunger modes are.
        return aboveBars(screenHeight, frame);
    }

    /** The status row itself, where a vanilla icon row sits in the frame. */
    private static int inRow(int screenHeight, Frame frame) {
        // For height 240 with icons and no mana: bottom is 209, healthY is 202, and iconRowY is
        // 202 - 2 - 9 = 191, which gives 49.
        return screenHeight - frame.layout().iconRowY();
    }

    /** The row above the bars. */
    private static int aboveBars(int screenHeight, Frame frame) {
        // With top = 191 on a 240-high screen, this gives 240 - 191 + 10 = 59, which is 10 more
        // than inRow.
        return screenHeight - frame.layout().top() + 10;
    }
}
