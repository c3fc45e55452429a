/* Stand-in for Forge 47 (it can't be had here): only what the mod calls, done plainly. */
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Vanilla's overlays, in vanilla's order. Each draws a labelled row where vanilla draws it: the
 * left rows at height - leftHeight, the right rows at height - rightHeight, each adding 10 to its side.
 */
public enum VanillaGuiOverlay {
    PLAYER_HEALTH("player_health", (gui, g, player, w, h) -> {
        if (survival(gui)) {
            // Always 10 here; vanilla stacks more rows when max health plus absorption passes 20.
            gui.leftHeight = row(g, "[health]", w / 2 - 91, h, gui.leftHeight);
        }
    }),
    ARMOR_LEVEL("armor_level", (gui, g, player, w, h) -> {
        if (survival(gui) && player.getArmorValue() > 0) {
            gui.leftHeight = row(g, "[armor]", w / 2 - 91, h, gui.leftHeight);
        }
    }),
    FOOD_LEVEL("food_level", (gui, g, player, w, h) -> {
        // Vanilla hides food while riding any living entity; this checks only for a jumpable
        // vehicle.
        if (survival(gui) && player.jumpableVehicle() == null) {
            gui.rightHeight = row(g, "[food]", w / 2 + 10, h, gui.rightHeight);
        }
    }),
    AIR_LEVEL("air_level", (gui, g, player, w, h) -> {
        // Vanilla also shows the air row whenever the player's eyes are in water.
        if (survival(gui) && player.air < 300) {
            gui.rightHeight = row(g, "[air]", w / 2 + 10, h, gui.rightHeight);
        }
    }),
    MOUNT_HEALTH("mount_health", (gui, g, player, w, h) -> {
        if (survival(gui) && player.jumpableVehicle() != null) {
            gui.rightHeight = row(g, "[mount]", w / 2 + 10, h, gui.rightHeight);
        }
    }),
    JUMP_BAR("jump_bar", (gui, g, player, w, h) -> {
        if (player.jumpableVehicle() != null) {
            label(g, "[jump]", w / 2 - 91, h - 29);
        }
    }),
    EXPERIENCE_BAR("experience_bar", (gui, g, player, w, h) -> {
        if (player.jumpableVehicle() == null && gui.getMinecraft().gameMode.hasExperience()) {
            label(g, "[xp]", w / 2 - 91, h - 29);
        }
    }),
    ITEM_NAME("item_name", (gui, g, player, w, h) -> {
        // Drawn whenever something is held; vanilla shows the name only for a short time after the
        // held item changes, and fades it.
        if (!player.m_21205_().m_41619_()) {
            String name = player.m_21205_().m_41786_().getString();
            int y = h - Math.max(Math.max(gui.leftHeight, gui.rightHeight), 59) + (survival(gui) ? 0 : 14);
            label(g, name, (w - gui.getFont().width(name)) / 2, y);
        }
    }),
    RECORD_OVERLAY("record_overlay", (gui, g, player, w, h) -> {
        // Drawn whenever a message is set; vanilla fades it out over time.
        if (gui.actionBar != null) {
            int y = h - Math.max(Math.max(gui.leftHeight, gui.rightHeight) + 9, 68);
            label(g, gui.actionBar, (w - gui.getFont().width(gui.actionBar)) / 2, y);
        }
    });

    private final ResourceLocation id;
    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String path, Row row) {
        this.id = new ResourceLocation(path);
        this.type = new NamedGuiOverlay(id, (gui, g, partialTick, w, h) -> {
            LocalPlayer player = gui.getMinecraft().player;
            if (player != null && !gui.getMinecraft().options.hideGui) {
                row.draw(gui, g, player, w, h);
            }
        });
    }

    public ResourceLocation id() {
        return id;
    }

    public NamedGuiOverlay type() {
        return type;
    }

    private static boolean survival(ForgeGui gui) {
        Minecraft minecraft = gui.getMinecraft();
        return minecraft.gameMode != null && minecraft.gameMode.canHurtPlayer();
    }

    /** Draws a row at height - stacked and returns the height the next row stacks from. */
    private static int row(GuiGraphics g, String label, int x, int height, int stacked) {
        label(g, label, x, height - stacked);
        return stacked + 10;
    }

    private static void label(GuiGraphics g, String text, int x, int y) {
        g.drawString(Minecraft.getInstance().f_91062_, text, x, y, 0xFFFFFF, true);
    }

    private interface Row {
        void draw(ForgeGui gui, GuiGraphics g, LocalPlayer player, int width, int height);
    }
}
