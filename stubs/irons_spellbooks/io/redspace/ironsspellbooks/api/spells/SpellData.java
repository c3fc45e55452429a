/* Stand-in for the Iron's Spells 'n Spellbooks mod (it can't be had here): only what the mod calls, written from those calls. */
package io.redspace.ironsspellbooks.api.spells;

public class SpellData {
    private final AbstractSpell spell;
    private final int level;

    public SpellData(AbstractSpell spell, int level) {
        this.spell = spell;
        this.level = level;
    }

    public AbstractSpell getSpell() {
        return spell;
    }

    public int getLevel() {
        return level;
    }
}
