package com.taltalia.rpghealthbar.compat;

import com.taltalia.rpghealthbar.RpgHealthBar;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModList;

/**
 * Reads mana from Iron's Spells 'n Spellbooks. Only {@link IronsSpellsMana} and
 * {@link IronsSpellsWheel} reference its classes, so this class loads without it.
 *
 * <p>A linkage or runtime failure turns the affected feature off for the rest of the session.
 */
public final class IronsSpellsCompat {

    public static final String MODID = "irons_spellbooks";

    public static final ResourceLocation MANA_OVERLAY =
            new ResourceLocation(MODID, "mana_overlay");

    /** Whether Iron's Spells is loaded and reading mana hasn't failed yet. */
    private static boolean available = ModList.get().isLoaded(MODID);
    /** Whether the spell wheel's selection can still be read. */
    private static boolean wheelAvailable = true;

    private IronsSpellsCompat() {
    }

    /** Current and max mana, and the cost of the spell hovered on the wheel. */
    public record Mana(float current, float max, float hoveredCost) {
    }

    public static boolean isAvailable() {
        return available;
    }

    /**
     * Iron's Spells 'n Spellbooks mana, or {@code null} when it can't be read.
     */
    @Nullable
    public static Mana read(Player player) {
        if (!available) {
            return null;
        }

        // Both values are read inside one try, so a failure in either gives null rather than a
        // half-filled record.
        float current;
        float max;
        try {
            current = IronsSpellsMana.mana();
            max = IronsSpellsMana.maxMana(player);
        } catch (LinkageError | RuntimeException e) {
            // Once false, read returns null straight away and isAvailable reports false.
            available = false;
            RpgHealthBar.LOGGER.warn("Couldn't read mana from Iron's Spells; "
                    + "this version may not be supported. The mana bar is turned off.", e);
            return null;
        }

        // The cost is read outside the try above, so a wheel failure can't turn off the mana bar.
        return new Mana(current, max, hoveredCost(player));
    }

    private static float hoveredCost(Player player) {
        // Checked only after mana has been read. Once a wheel read fails, this stays false.
        if (!wheelAvailable) {
            return 0.0F;
        }

        // ReflectiveOperationException is caught too, because the wheel field is looked up
        // reflectively.
        try {
            return IronsSpellsWheel.hoveredSpellCost(player);
        } catch (LinkageError | ReflectiveOperationException | RuntimeException e) {
            // Only the cost preview is turned off; the mana bar keeps working.
            wheelAvailable = false;
            RpgHealthBar.LOGGER.warn("Couldn't read Iron's Spells' spell wheel; this version "
                    + "may not be supported. Spell costs won't be previewed on the mana bar.", e);
            return 0.0F;
        }
    }
}
