/*
 * Draws the experience bar and level number in place of the vanilla ones, moved by the HUD's XP
 * piece offset. It reads progress and level straight from the local player, blits the bar from the
 * vanilla icons sheet, then draws the level as outlined text. Nothing is drawn when there is no
 * player, the player rides a jumpable vehicle, the GUI is hidden, or the game mode has no
 * experience.
 */
package com.taltalia.rpghealthbar.client;

import com.taltalia.rpghealthbar.config.HudPiece;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Replacement for the vanilla XP bar and level number, moved with the HUD's XP piece.
 */
public class XpBarOverlay implements IGuiOverlay {
    private static final ResourceLocation ICONS =
            new ResourceLocation("textures/gui/icons.png");
    private static final int WIDTH = 182;
    private static final int HEIGHT = 5;
    private static final int LEVEL_COLOR = 0x80FF20;
    private static final int LEVEL_DROP = 5; // level number drop from vanilla's position

    @Override
    public void render(ForgeGui gui, GuiGraphics g, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = gui.getMinecraft();
        LocalPlayer player = mc.player;
        if (player == null || player.jumpableVehicle() != null || mc.options.hideGui || mc.gameMode == null
                || !mc.gameMode.hasExperience()) {
            return;
        }

        gui.setupOverlayRenderState(true, false);
        HudLayer.Frame frame = HudLayer.Frame.current(screenWidth, screenHeight);
        int x = screenWidth / 2 - WIDTH / 2;
        // The bar row sits 29 pixels above the screen bottom and is centered at 182 wide.
        int y = screenHeight - 29;

        g.pose().pushPose();
        // The translation applies to both the bar and the level, and the popPose at the end undoes
        // it.
        HudPosition.moveTo(g.pose(), frame.pieceOffset(HudPiece.XP));

        // Blending is off while drawing and is turned back on before the pose is popped.
        RenderSystem.disableBlend();
        if (player.getXpNeededForNextLevel() > 0) {
            // The fill width is progress times 183, e.g. a progress of 0.5 gives 91 pixels; the
            // fill is drawn only when this is above zero.
            int progress = (int) (player.experienceProgress * (WIDTH + 1));
            // vanilla sprite coordinates from gui/icons.png
            g.blit(ICONS, x, y, 0, 64, WIDTH, HEIGHT);
            if (progress > 0) {
                g.blit(ICONS, x, y, 0, 69, progress, HEIGHT);
            }
        }
        if (player.experienceLevel > 0) {
            Font font = gui.getFont();
            String level = String.valueOf(player.experienceLevel);
            int levelX = (screenWidth - font.width(level)) / 2;
            // Screen height minus 35, plus the 5-pixel drop, puts the level 30 pixels above the
            // bottom, centered by its text width.
            int levelY = screenHeight - 35 + LEVEL_DROP;
            // Four black copies, each offset one pixel in a different direction, form an outline
            // before the colored copy is drawn on top.
            g.drawString(font, level, levelX + 1, levelY, 0, false);
            g.drawString(font, level, levelX - 1, levelY, 0, false);
            g.drawString(font, level, levelX, levelY + 1, 0, false);
            g.drawString(font, level, levelX, levelY - 1, 0, false);
            g.drawString(font, level, levelX, levelY, LEVEL_COLOR, false);
        }
        RenderSystem.enableBlend();

        g.pose().popPose();
    }

}
