/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class Screen {
    /** Whether Shift is held during the key being handled; set by the client. */
    public static boolean shiftDown;

    /** width, height, font, minecraft, title */
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    protected Minecraft f_96541_;
    protected final Component f_96539_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    @Nullable
    private AbstractWidget focused;
    private boolean dragging;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component getTitle() {
        return f_96539_;
    }

    /** Opens (or resizes) the screen: the widgets are cleared and init runs. */
    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        focused = null;
        m_7856_();
    }

    /** init */
    protected void m_7856_() {
    }

    /** addRenderableWidget */
    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** onClose */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** removed */
    public void m_7861_() {
    }

    /** isPauseScreen */
    public boolean m_7043_() {
        return true;
    }

    /** render: draws the widgets */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) {
            widget.render(graphics, mouseX, mouseY);
        }
    }

    /** renderBackground */
    public void m_280273_(GuiGraphics graphics) {
        // Always one flat fill; the game's Screen draws a gradient over a loaded world and a dirt
        // texture otherwise.
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** mouseClicked: to the widget under the mouse, which then takes the drag */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : widgets) {
            if (widget.mouseClicked(mouseX, mouseY, button)) {
                focused = widget;
                dragging = button == 0;
                return true;
            }
        }
        return false;
    }

    /** mouseDragged */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focused != null && dragging && focused.mouseDragged(mouseX, mouseY, button);
    }

    /** mouseReleased: to the widget under the mouse */
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        dragging = false;
        for (AbstractWidget widget : widgets) {
            if (widget.isMouseOver(mouseX, mouseY) && widget.mouseReleased(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    /** keyPressed: Escape closes the screen */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only Escape is handled here; in the game's Screen other keys also reach the focused
        // widget or move focus.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return false;
    }

    /** hasShiftDown */
    public static boolean m_96638_() {
        // Reads the field the client sets, not the live keyboard the game queries.
        return shiftDown;
    }
}
