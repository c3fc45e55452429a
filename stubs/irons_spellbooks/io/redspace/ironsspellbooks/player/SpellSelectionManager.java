/* Stand-in for the Iron's Spells 'n Spellbooks mod (it can't be had here): only what the mod calls, written from those calls. */
package io.redspace.ironsspellbooks.player;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import java.util.List;

/** The spells on the player's wheel, in wheel order. */
public class SpellSelectionManager {
    /**
     * Fixed spells; the mod reads them from the player's equipment.
     */
    private final List<SpellData> spells = List.of(
            new SpellData(new AbstractSpell("firebolt", 15, 2), 3),
            new SpellData(new AbstractSpell("heal", 25, 5), 1),
            new SpellData(new AbstractSpell("blood_slash", 40, 10), 2));

    public SpellData getSpellData(int index) {
        return spells.get(index);
    }
}
