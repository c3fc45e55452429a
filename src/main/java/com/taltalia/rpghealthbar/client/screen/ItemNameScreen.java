/*
 * Lets the player set a vertical offset for the held-item name with a slider, drawing the name
 * where HudTextPlacer would place it for the slider's current value. The slider's 0 to 1 position
 * maps linearly to a whole offset between ClientConfig's MIN and MAX. The value is written to
 * ClientConfig on key presses, resets and slider release, but not while a drag is in progress.
 * When the real HUD is not shown, placeholder HUD, XP bar and hotbar shapes are drawn so the name
 * has context. Leaving writes the value once more and returns to the parent screen.
 */
package com.taltalia.rpghealthbar.client.screen;

import com.taltalia.rpghealthbar.client.HudLayer;
import com.taltalia.rpghealthbar.client.HudPosition;
import com.taltalia.rpghealthbar.client.HudRenderer;
import com.taltalia.rpghealthbar.client.HudTextPlacer;
import com.taltalia.rpghealthbar.client.HudValues;
import com.taltalia.rpghealthbar.compat.IronsSpellsCompat;
import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HudPiece;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

/** Slider for the held-item name height, with the name drawn live. */
public class ItemNameScreen extends Screen {

    private static final int SLIDER_WIDTH = 200;
    private static final int BUTTON_WIDTH = 98;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_GAP = 4;
    private static final int HOTBAR_WIDTH = 182;
    private static final int HOTBAR_HEIGHT = 22;
    private static final int HOTBAR_PREVIEW_COLOR = 0xFF2A2A2A;
    private static final int XP_BAR_PREVIEW_COLOR = 0xFF80FF20;
    private static final int NAME_HIGHLIGHT = 0x30FFFFFF;
    private static final int HINT_COLOR = 0xC0C0C0;

    /**
     * Fits the title, the slider at +14, the buttons at +38 and three hint lines starting at +64
     * and spaced 12 apart.
     */
    private static final int CONTROLS_HEIGHT = 104;
    private static final int CONTROLS_MARGIN = 8;

    private static final int STEP = 1;
    private static final int SHIFT_STEP = 10;

    private final Screen parent;
    private HeightSlider slider;
    private int controlsTop;

    public ItemNameScreen(Screen parent) {
        super(Component.m_237115_("rpghealthbar.itemName.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        HudLayer.Frame frame = HudLayer.Frame.compute(f_96543_, f_96544_, IronsSpellsCompat.isAvailable());
        // The panel sits at the top unless the HUD reaches into that area; then it is centred vertically.
        controlsTop = frame.bounds().top() < CONTROLS_HEIGHT + CONTROLS_MARGIN ? (f_96544_ - CONTROLS_HEIGHT) / 2 : CONTROLS_MARGIN;
        int y = controlsTop + 14;
        // On re-init the new slider takes the old slider's offset, so an unsaved value survives a
        // resize. Only the first init reads the config.
        slider = new HeightSlider(f_96543_ / 2 - SLIDER_WIDTH / 2, y, SLIDER_WIDTH, BUTTON_HEIGHT, slider != null ? slider.offset() : ClientConfig.ITEM_NAME_OFFSET.get());
        slider.m_257544_(RpgConfigScreen.tooltip("itemNameOffset", "vanilla", "lower"));
        this.m_142416_(slider);
        y += 24;
        // Centres two 98-pixel buttons around a 4-pixel gap.
        int left = f_96543_ / 2 - BUTTON_WIDTH - BUTTON_GAP / 2;
        // Setting 0 shows the vanilla label and saves straight away through set.
        this.m_142416_(Button.m_253074_(Component.m_237115_("rpghealthbar.edit.reset"), button -> slider.set(0)).m_252987_(left, y, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_());
        this.m_142416_(Button.m_253074_(CommonComponents.f_130655_, button -> m_7379_()).m_252987_(left + BUTTON_WIDTH + BUTTON_GAP, y, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Background only when no world is loaded. When the real HUD is hidden, placeholder pieces
        // are drawn at the frame's own offsets.
        if (f_96541_.f_91073_ == null) this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        HudLayer.Frame frame = HudLayer.Frame.compute(f_96543_, f_96544_, IronsSpellsCompat.isAvailable());
        boolean inWorld = f_96541_.f_91073_ != null;
        if (!inWorld || !HudLayer.isVisible(f_96541_)) {
            HudRenderer.render(graphics, this.f_96547_, frame.layout(), HudValues.placeholder(), frame.showArmor(), frame.showHunger(), frame.pieces(), false);
            if (!inWorld) {
                HudPosition.Bounds xp = frame.pieceBounds().get(HudPiece.XP).offset(frame.pieceOffset(HudPiece.XP));
                graphics.m_280509_(xp.left(), xp.top(), xp.right(), xp.bottom(), XP_BAR_PREVIEW_COLOR);
                int hotbarLeft = f_96543_ / 2 - HOTBAR_WIDTH / 2;
                graphics.m_280509_(hotbarLeft, f_96544_ - HOTBAR_HEIGHT, hotbarLeft + HOTBAR_WIDTH, f_96544_, HOTBAR_PREVIEW_COLOR);
            }
        }
        // The sample text is used unless a player exists and its m_21205_ stack gives false from
        // m_41619_, in which case that stack's m_41786_ name is shown.
        Component name = Component.m_237115_("rpghealthbar.itemName.sample");
        if (f_96541_.f_91074_ != null) {
            ItemStack held = f_96541_.f_91074_.m_21205_();
            if (!held.m_41619_()) name = held.m_41786_();
        }
        // Uses the slider's live offset rather than the saved config, so the preview follows the
        // slider before anything is written.
        int top = HudTextPlacer.previewNameTop(f_96543_, f_96544_, frame, slider.offset());
        int nameWidth = f_96547_.m_92852_(name);
        int x = (f_96543_ - nameWidth) / 2;
        // Highlight box with 2 pixels of padding, running from top - 2 to top + 10.
        graphics.m_280509_(x - 2, top - 2, x + nameWidth + 2, top + 10, NAME_HIGHLIGHT);
        graphics.m_280430_(f_96547_, name, x, top, 0xFFFFFF);
        graphics.m_280653_(this.f_96547_, this.f_96539_, f_96543_ / 2, controlsTop, 0xFFFFFF);
        // Starts below the slider row and the button row (two 24-pixel rows), with 2 pixels of
        // spacing, which is controlsTop + 64.
        int tipsTop = controlsTop + 14 + 48 + 2;
        graphics.m_280653_(this.f_96547_, Component.m_237115_("rpghealthbar.itemName.keys"), f_96543_ / 2, tipsTop, HINT_COLOR);
        int aboveHotbar = HudTextPlacer.previewAboveHotbarOffset(f_96544_, frame);
        // Shows the offset HudTextPlacer reports for placing the name just above the hotbar, as a
        // reference value for the slider.
        graphics.m_280653_(this.f_96547_, Component.m_237110_("rpghealthbar.itemName.values", String.valueOf(aboveHotbar)), f_96543_ / 2, tipsTop + 12, HINT_COLOR);
        graphics.m_280653_(this.f_96547_, Component.m_237115_("rpghealthbar.itemName.overlap"), f_96543_ / 2, tipsTop + 24, HINT_COLOR);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Right and up raise the offset, left and down lower it.
        int direction = switch (keyCode) {case GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_UP -> 1; case GLFW.GLFW_KEY_LEFT, GLFW.GLFW_KEY_DOWN -> -1; default -> 0;};
        if (direction != 0) {
            // Steps by 10 when m_96638_ is true and by 1 otherwise, clamped to MIN..MAX, so a step
            // past MAX lands on MAX. set then saves.
            slider.set(Math.max(HeightSlider.MIN, Math.min(HeightSlider.MAX, slider.offset() + direction * (m_96638_() ? SHIFT_STEP : STEP))));
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7379_() {
        // Writes the value before leaving, in case the last change happened mid-drag.
        slider.save();
        f_96541_.m_91152_(parent);
    }

    /**
     * Stores its position as a 0 to 1 fraction in f_93577_ and converts it to a whole offset on
     * demand.
     */
    private static class HeightSlider extends AbstractSliderButton {
        private static final int MIN = ClientConfig.ITEM_NAME_OFFSET_MIN;
        private static final int MAX = ClientConfig.ITEM_NAME_OFFSET_MAX;
        private boolean dragging;

        HeightSlider(int x, int y, int width, int height, int offset) {
            // The label starts empty and is filled by m_5695_ right away.
            super(x, y, width, height, Component.m_237119_(), toSlider(offset));
            this.m_5695_();
        }

        private static double toSlider(int offset) {
            // Linear mapping where MIN gives 0 and MAX gives 1. For example, if MIN were -10 and
            // MAX 30, an offset of 0 would give 0.25.
            return (offset - MIN) / (double) (MAX - MIN);
        }

        int offset() {
            // Rounds to the nearest whole offset, so a fraction that falls between steps reads as
            // the closest one.
            return MIN + (int) Math.round(this.f_93577_ * (MAX - MIN));
        }

        void set(int offset) {
            this.f_93577_ = toSlider(offset);
            // Updates the label and writes the config immediately, which is what the keys and the
            // reset button rely on.
            this.m_5695_();
            save();
        }

        @Override
        protected void m_5695_() {
            int offset = offset();
            // Zero shows the vanilla label, positive values get a leading plus, and negative
            // values keep their minus sign.
            Component value = offset == 0 ? Component.m_237115_("rpghealthbar.config.itemNameOffset.vanilla")
                    : Component.m_237113_(offset > 0 ? "+" + offset : String.valueOf(offset));
            this.m_93666_(Component.m_237110_("rpghealthbar.itemName.height", value));
        }

        @Override
        protected void m_5697_() {
            // Snaps the stored fraction onto the whole-offset grid so the handle sits on an exact
            // step.
            this.f_93577_ = toSlider(offset());
            // While dragging, saving waits until the slider is released.
            if (!dragging) save();
        }

        @Override
        public void m_5716_(double mouseX, double mouseY) {
            // The flag is set before the superclass handles the press, so any m_5697_ call it
            // triggers skips saving until the release.
            dragging = true;
            super.m_5716_(mouseX, mouseY);
        }

        @Override
        public void m_7691_(double mouseX, double mouseY) {
            super.m_7691_(mouseX, mouseY);
            // Clears the flag and then saves, so one write covers the whole drag.
            dragging = false;
            save();
        }

        void save() {
            // Writes only when the value differs from the stored one, avoiding repeat writes of
            // the same offset.
            if (offset() != ClientConfig.ITEM_NAME_OFFSET.get()) {
                ClientConfig.set(ClientConfig.ITEM_NAME_OFFSET, offset());
            }
        }
    }
}
