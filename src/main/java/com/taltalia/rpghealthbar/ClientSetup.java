/*
 * Connects the mod's client side to Forge. It registers the client config and its settings screen,
 * and adds two HUD overlays above the vanilla health and experience layers. Listeners hide the
 * vanilla layers those overlays replace, and HudPositionMover hooks run at high and lowest
 * priorities. Pending config writes are flushed at the end of each client tick and on shutdown.
 */
package com.taltalia.rpghealthbar;

import com.taltalia.rpghealthbar.client.HudLayer;
import com.taltalia.rpghealthbar.client.HudPositionMover;
import com.taltalia.rpghealthbar.client.XpBarOverlay;
import com.taltalia.rpghealthbar.client.screen.RpgConfigScreen;
import com.taltalia.rpghealthbar.compat.IronsSpellsCompat;
import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HalfBarMode;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

final class ClientSetup {
    private ClientSetup() {}

    static void init() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);

        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory(
                        (minecraft, parent) -> new RpgConfigScreen(parent)));

        FMLJavaModLoadingContext.get().getModEventBus().addListener(ClientSetup::registerOverlays);

        // HIGHEST priority and receiving cancelled events mean the frame state is cleared before
        // any other listener runs, even if one cancels the render.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, true,
                (RenderGuiEvent.Pre event) -> HudLayer.Frame.clearCurrent());
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, ClientSetup::hideVanillaOverlays);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGH, HudPositionMover::onPre);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, HudPositionMover::onTextPre);
        // Registered last and with cancelled events included, so this listener still sees events
        // that earlier listeners cancelled.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, true, HudPositionMover::onCancelled);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, HudPositionMover::onPost);

        MinecraftForge.EVENT_BUS.addListener((TickEvent.ClientTickEvent event) -> {
            // The tick event fires for both START and END, so filtering to END writes pending
            // config at most once per tick.
            if (event.phase == TickEvent.Phase.END) {
                ClientConfig.writePending();
            }
        });
        // Tick-end writes stop when the game exits, so anything still pending is written here.
        MinecraftForge.EVENT_BUS.addListener((GameShuttingDownEvent event) ->
                ClientConfig.writeAllPending());
    }

    private static void registerOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAbove(VanillaGuiOverlay.PLAYER_HEALTH.id(), "hud", new HudLayer());
        event.registerAbove(VanillaGuiOverlay.EXPERIENCE_BAR.id(), "experience_bar", new XpBarOverlay());
    }

    private static void hideVanillaOverlays(RenderGuiOverlayEvent.Pre event) {
        ResourceLocation overlay = event.getOverlay().id();
        // Health, experience and the mana overlay are always hidden. Armor and food are hidden
        // only when their mode is not VANILLA. The config is read on every overlay event, so a
        // mode change applies on the next frame.
        boolean ours = overlay.equals(VanillaGuiOverlay.PLAYER_HEALTH.id())
                || overlay.equals(VanillaGuiOverlay.EXPERIENCE_BAR.id())
                || overlay.equals(IronsSpellsCompat.MANA_OVERLAY)
                || (overlay.equals(VanillaGuiOverlay.ARMOR_LEVEL.id())
                        && ClientConfig.ARMOR_MODE.get() != HalfBarMode.VANILLA)
                || (overlay.equals(VanillaGuiOverlay.FOOD_LEVEL.id())
                        && ClientConfig.HUNGER_MODE.get() != HalfBarMode.VANILLA);
        if (ours) {
            event.setCanceled(true);
        }
    }
}
