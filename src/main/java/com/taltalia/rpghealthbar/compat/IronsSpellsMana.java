package com.taltalia.rpghealthbar.compat;

import io.redspace.ironsspellbooks.player.ClientMagicData;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

/** Reads mana from Iron's Spells 'n Spellbooks, so this class is only loaded while it's present. */
final class IronsSpellsMana {

    /** Iron's Spells' max mana attribute. */
    private static final ResourceLocation MAX_MANA_ID =
            new ResourceLocation(IronsSpellsCompat.MODID, "max_mana");

    @Nullable
    private static Attribute maxMana;

    private IronsSpellsMana() { }

    static float mana() {
        return ClientMagicData.getPlayerMana();
    }

    /**
     * The attribute is looked up through the registry once and cached.
     */
    static float maxMana(Player player) {
        // The cache is set only when the lookup finds the attribute. A missing one throws
        // IllegalStateException, which IronsSpellsCompat.read catches as a RuntimeException before
        // turning the mana bar off.
        if (maxMana == null) {
            maxMana = ForgeRegistries.ATTRIBUTES.getValue(MAX_MANA_ID);
            if (maxMana == null) {
                throw new IllegalStateException(
                        "Iron's Spells' max mana attribute " + MAX_MANA_ID + " isn't registered");
            }
        }
        return (float) player.m_21133_(maxMana);
    }
}
