/* Stand-in for the Iron's Spells 'n Spellbooks mod (it can't be had here): only what the mod calls, written from those calls. */
package io.redspace.ironsspellbooks;

import io.redspace.ironsspellbooks.player.ClientMagicData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/** Registers the max mana attribute and its own mana overlay, which draws the mana as text. */
@Mod(IronsSpellbooks.MODID)
public class IronsSpellbooks {
    public static final String MODID = "irons_spellbooks";
    public static final Attribute MAX_MANA = new Attribute(100.0);

    public IronsSpellbooks() {
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation(MODID, "max_mana"), MAX_MANA);
        FMLJavaModLoadingContext.get().getModEventBus().addListener((RegisterGuiOverlaysEvent event) ->
                event.registerAbove(VanillaGuiOverlay.EXPERIENCE_BAR.id(), "mana_overlay", (gui, g, partialTick, width, height) -> {
                    if (gui.getMinecraft().player != null) {
                        g.drawString(gui.getFont(), "mana " + (int) ClientMagicData.getPlayerMana() + "/"
                                + (int) gui.getMinecraft().player.m_21133_(MAX_MANA), width / 2 + 91, height - 50, 0x4060FF, true);
                    }
                }));
    }
}
