package com.taltalia.rpghealthbar.compat;

import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.gui.overlays.SpellWheelOverlay;
import io.redspace.ironsspellbooks.player.ClientMagicData;

import java.lang.reflect.Field;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

/**
 * Reads the mana cost of the spell hovered on Iron's Spells' casting wheel.
 *
 * <p>{@code wheelSelection} isn't public, so it's read reflectively where it's declared.
 */
final class IronsSpellsWheel {

    @Nullable
    private static Field wheelSelection;

    private IronsSpellsWheel() { }

    static float hoveredSpellCost(Player player) throws ReflectiveOperationException {
        SpellWheelOverlay wheel = SpellWheelOverlay.instance;
        // Returns before any reflection, so the field is looked up only once the wheel is active.
        if (!wheel.active) {
            return 0.0F;
        }

        // Looked up once and cached.
        if (wheelSelection == null) {
            Field field = SpellWheelOverlay.class.getDeclaredField("wheelSelection");
            field.setAccessible(true);
            // The field is cached only after setAccessible succeeds. A lookup that throws leaves
            // it null and passes the exception to IronsSpellsCompat, which then stops calling
            // here.
            wheelSelection = field;
        }

        int index = wheelSelection.getInt(wheel);
        if (index < 0) {
            return 0.0F; // nothing hovered
        }

        SpellData data = ClientMagicData.getSpellSelectionManager().getSpellData(index);
        // The cost uses the level that getLevelFor gives for this player and the stored spell
        // level.
        return data.getSpell().getManaCost(data.getSpell().getLevelFor(data.getLevel(), player));
    }
}
