/*
 * Builds a two-column settings screen in which each option row pairs a drawn label with a
 * CycleButton bound to one ClientConfig option, followed by buttons that open the item name and
 * HUD editor screens, reset the HUD position, and finish. The widget-building method lays rows out
 * top to bottom. While it does, label() records each caption in the labels list and hands the
 * button its name, and the render method later draws those recorded captions. Each option change
 * is written through ClientConfig.set the moment the button cycles, so the screen keeps no pending
 * copy of the options. Closing returns to the screen passed to the constructor.
 */
package com.taltalia.rpghealthbar.client.screen;

import com.taltalia.rpghealthbar.config.AbsorptionDisplay;
import com.taltalia.rpghealthbar.config.BarSize;
import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HalfBarMode;
import com.taltalia.rpghealthbar.config.HealthUnit;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Every HUD option in one place, with buttons to open the item name and HUD editor screens.
 */
public class RpgConfigScreen extends Screen {

    /**
     * The two columns are each BUTTON_WIDTH wide with COLUMN_GAP between them; inside a column,
     * LABEL_WIDTH plus VALUE_WIDTH (75 + 80) fills exactly those 155 pixels.
     */
    private static final int BUTTON_WIDTH = 155;
    private static final int BUTTON_HEIGHT = 20;
    private static final int COLUMN_GAP = 10;
    /**
     * Vertical step between rows, leaving 4 pixels of space under each 20-pixel button.
     */
    private static final int ROW_SPACING = 24;
    private static final int LABEL_WIDTH = 75;
    private static final int VALUE_WIDTH = 80;
    private static final int DONE_WIDTH = 200;
    private static final int LABEL_COLOR = 0xFFFFFF;

    /**
     * Shown again by m_7379_, which both the Done button and any other close path run.
     */
    private final Screen parent;
    /**
     * Filled by label() while the widgets are built and read on every render, so it must be
     * rebuilt together with the widgets.
     */
    private final List<Label> labels = new ArrayList<>();

    public RpgConfigScreen(Screen parent) {
        super(Component.m_237115_("rpghealthbar.config.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Clearing first keeps a repeated build from drawing every label twice.
        labels.clear();
        // With a screen width of 400, left = 200 - 5 - 155 = 40 and right = 200 + 5 = 205, so the
        // columns span 40 to 195 and 205 to 360, centred on the screen.
        int left = this.f_96543_ / 2 - COLUMN_GAP / 2 - BUTTON_WIDTH;
        int right = this.f_96543_ / 2 + COLUMN_GAP / 2;
        // Rows start at 36, below the title drawn at 15, and each later row adds ROW_SPACING.
        int y = 36;

        // Each option button opens on the stored ClientConfig value and offers every enum
        // constant. It sits LABEL_WIDTH to the right of its column start, which leaves room for
        // the label drawn in front of it.
        this.m_142416_(CycleButton.<HalfBarMode>m_168894_(HalfBarMode::displayName)
                .m_168961_(HalfBarMode.values())
                .m_168948_(ClientConfig.ARMOR_MODE.get())
                .m_232498_(option -> tooltip("armorMode", "vanilla", "bar", "hidden"))
                .m_168929_()
                .m_168936_(left + LABEL_WIDTH, y, VALUE_WIDTH, BUTTON_HEIGHT,
                        label(left, y, "rpghealthbar.config.armorMode"),
                        (button, value) -> ClientConfig.set(ClientConfig.ARMOR_MODE, value)));

        this.m_142416_(CycleButton.<HalfBarMode>m_168894_(HalfBarMode::displayName)
                .m_168961_(HalfBarMode.values())
                .m_168948_(ClientConfig.HUNGER_MODE.get())
                .m_232498_(option -> tooltip("hungerMode", "vanilla", "bar", "hidden"))
                .m_168929_()
                .m_168936_(right + LABEL_WIDTH, y, VALUE_WIDTH, BUTTON_HEIGHT,
                        label(right, y, "rpghealthbar.config.hungerMode"),
                        (button, value) -> ClientConfig.set(ClientConfig.HUNGER_MODE, value)));
        y += ROW_SPACING;

        this.m_142416_(CycleButton.<HealthUnit>m_168894_(HealthUnit::displayName)
                .m_168961_(HealthUnit.values())
                .m_168948_(ClientConfig.HEALTH_UNIT.get())
                .m_232498_(option -> tooltip("healthUnit", "hp", "hearts"))
                .m_168929_()
                .m_168936_(left + LABEL_WIDTH, y, VALUE_WIDTH, BUTTON_HEIGHT,
                        label(left, y, "rpghealthbar.config.healthUnit"),
                        (button, value) -> ClientConfig.set(ClientConfig.HEALTH_UNIT, value)));

        this.m_142416_(CycleButton.<AbsorptionDisplay>m_168894_(AbsorptionDisplay::displayName)
                .m_168961_(AbsorptionDisplay.values())
                .m_168948_(ClientConfig.ABSORPTION_DISPLAY.get())
                .m_232498_(option -> tooltip("absorptionDisplay", "separate", "combined"))
                .m_168929_()
                .m_168936_(right + LABEL_WIDTH, y, VALUE_WIDTH, BUTTON_HEIGHT,
                        label(right, y, "rpghealthbar.config.absorptionDisplay"),
                        (button, value) -> ClientConfig.set(ClientConfig.ABSORPTION_DISPLAY, value)));
        y += ROW_SPACING;

        // Boolean options use the on/off builder instead of listing enum values, and their
        // tooltips list on first, so on is the value tooltip() tags as the default.
        this.m_142416_(CycleButton.m_168916_(ClientConfig.SHOW_HEALTH_TEXT.get())
                .m_232498_(option -> tooltip("showHealthText", "on", "off"))
                .m_168929_()
                .m_168936_(left + LABEL_WIDTH, y, VALUE_WIDTH, BUTTON_HEIGHT,
                        label(left, y, "rpghealthbar.config.showHealthText"),
                        (button, value) -> ClientConfig.set(ClientConfig.SHOW_HEALTH_TEXT, value)));

        this.m_142416_(CycleButton.m_168916_(ClientConfig.SHOW_MANA_TEXT.get())
                .m_232498_(option -> tooltip("showManaText", "on", "off"))
                .m_168929_()
                .m_168936_(right + LABEL_WIDTH, y, VALUE_WIDTH, BUTTON_HEIGHT,
                        label(right, y, "rpghealthbar.config.showManaText"),
                        (button, value) -> ClientConfig.set(ClientConfig.SHOW_MANA_TEXT, value)));
        y += ROW_SPACING;

        this.m_142416_(CycleButton.<BarSize>m_168894_(BarSize::displayName)
                .m_168961_(BarSize.values())
                .m_168948_(ClientConfig.HEALTH_SIZE.get())
                .m_232498_(option -> tooltip("healthSize", "full", "half"))
                .m_168929_()
                .m_168936_(left + LABEL_WIDTH, y, VALUE_WIDTH, BUTTON_HEIGHT,
                        label(left, y, "rpghealthbar.config.healthSize"),
                        (button, value) -> ClientConfig.set(ClientConfig.HEALTH_SIZE, value)));

        this.m_142416_(CycleButton.<BarSize>m_168894_(BarSize::displayName)
                .m_168961_(BarSize.values())
                .m_168948_(ClientConfig.MANA_SIZE.get())
                .m_232498_(option -> tooltip("manaSize", "full", "half"))
                .m_168929_()
                .m_168936_(right + LABEL_WIDTH, y, VALUE_WIDTH, BUTTON_HEIGHT,
                        label(right, y, "rpghealthbar.config.manaSize"),
                        (button, value) -> ClientConfig.set(ClientConfig.MANA_SIZE, value)));
        y += ROW_SPACING;

        // The item name screen receives this screen as its constructor argument. The button spans
        // the full column width, alone on the left side of its row.
        this.m_142416_(Button.m_253074_(Component.m_237115_("rpghealthbar.config.itemName"),
                        button -> this.f_96541_.m_91152_(new ItemNameScreen(this)))
                .m_252987_(left, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_257505_(tooltip("itemName"))
                .m_253136_());
        y += ROW_SPACING;

        this.m_142416_(Button.m_253074_(Component.m_237115_("rpghealthbar.config.moveHud"),
                        button -> this.f_96541_.m_91152_(new HudEditScreen(this)))
                .m_252987_(left, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_257505_(tooltip("moveHud"))
                .m_253136_());

        // Resetting the position changes only ClientConfig and leaves this screen open.
        this.m_142416_(Button.m_253074_(Component.m_237115_("rpghealthbar.config.resetPosition"),
                        button -> ClientConfig.resetPosition())
                .m_252987_(right, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_257505_(tooltip("resetPosition"))
                .m_253136_());

        // Done is placed from the screen size rather than the row counter: x = width / 2 - 100 and
        // y = height - 28.
        this.m_142416_(Button.m_253074_(CommonComponents.f_130655_, button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 - DONE_WIDTH / 2, this.f_96544_ - 28, DONE_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
    }

    /**
     * Records the caption with a trailing colon at y + 10 - 4, which is 6 pixels below the row
     * top. It returns the plain caption, without the colon, as the button's own name.
     */
    private Component label(int left, int y, String key) {
        Component text = Component.m_237115_(key).m_130946_(":");
        this.labels.add(new Label(text, left, y + BUTTON_HEIGHT / 2 - 4));
        return Component.m_237115_(key);
    }

    /** Explains an option; the first of the values listed is the default. */
    static Tooltip tooltip(String option, String... values) {
        // For the option armorMode, every key derives from rpghealthbar.config.armorMode.tooltip:
        // first the intro text, then for each value its .vanilla.name heading and its .vanilla
        // description.
        String base = "rpghealthbar.config." + option + ".tooltip";
        MutableComponent text = Component.m_237115_(base);
        // Each value adds a blank line, a gold name, the gray default marker (only at index 0),
        // then a gold colon and the description. With no values, as for itemName, only the intro
        // text remains.
        for (int i = 0; i < values.length; i++) {
            String value = base + "." + values[i];
            text.m_130946_("\n\n").m_7220_(Component.m_237115_(value + ".name").m_130940_(ChatFormatting.GOLD));
            if (i == 0) {
                text.m_130946_(" ").m_7220_(Component.m_237115_("rpghealthbar.config.tooltip.default").m_130940_(ChatFormatting.GRAY));
            }
            text.m_7220_(Component.m_237113_(": ").m_130940_(ChatFormatting.GOLD))
                    .m_7220_(Component.m_237115_(value));
        }
        return Tooltip.m_257550_(text);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The m_280273_ call runs before super draws the widgets, and the title and labels come
        // after it, so later drawing lands on top.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // The title is centred at x = width / 2, 15 pixels from the top.
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 0xFFFFFF);

        for (Label label : labels) {
            guiGraphics.m_280430_(this.f_96547_, label.text(), label.x(), label.y(), LABEL_COLOR);
        }
    }

    @Override
    public void m_7379_() {
        // Hands control back to the screen given to the constructor.
        this.f_96541_.m_91152_(parent);
    }

    /**
     * Text position in screen pixels; x is the column start, to the left of the value button.
     */
    private record Label(Component text, int x, int y) {
    }
}
