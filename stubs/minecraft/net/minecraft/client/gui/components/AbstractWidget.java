/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.client.gui.components;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A widget drawn as one line with its message and bounds, and its tooltip while hovered. */
public abstract class AbstractWidget {
    protected int x;
    protected int y;
    protected final int width;
    protected final int height;
    private Component message;
    @Nullable
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** setY */
    public void m_253211_(int y) {
        this.y = y;
    }

    /** setTooltip */
    public void m_257544_(@Nullable Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    /** setMessage */
    public void m_93666_(Component message) {
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        // Bounds alone decide here; Minecraft also requires the widget to be active and visible.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY) {
        GuiGraphics.record(String.format("button \"%s\" %d,%d %dx%d", message.getString(), x, y, width, height));
        if (tooltip != null && isMouseOver(mouseX, mouseY)) {
            GuiGraphics.record("tooltip \"" + tooltip.getMessage().getString().replace("\n", "\\n") + "\"");
        }
    }

    /** onClick */
    public void m_5716_(double mouseX, double mouseY) {
    }

    /** onRelease */
    public void m_7691_(double mouseX, double mouseY) {
    }

    protected void onDrag(double mouseX, double mouseY) {
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // No active or visible check and no click sound here, unlike Minecraft's widgets.
        if (button == 0 && isMouseOver(mouseX, mouseY)) {
            m_5716_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0) {
            m_7691_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button) {
        if (button == 0) {
            onDrag(mouseX, mouseY);
            return true;
        }
        return false;
    }
}
