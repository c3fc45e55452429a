/* Stand-in for the Iron's Spells 'n Spellbooks mod (it can't be had here): only what the mod calls, written from those calls. */
package io.redspace.ironsspellbooks.api.spells;

import net.minecraft.world.entity.player.Player;

/** A spell whose mana cost grows with its level. */
public class AbstractSpell {
    private final String name;
    private final int baseManaCost;
    private final int manaCostPerLevel;

    public AbstractSpell(String name, int baseManaCost, int manaCostPerLevel) {
        this.name = name;
        this.baseManaCost = baseManaCost;
        this.manaCostPerLevel = manaCostPerLevel;
    }

    public int getManaCost(int level) {
        return baseManaCost + manaCostPerLevel * (level - 1);
    }

    /** The level the player casts it at; no gear here raises it. */
    public int getLevelFor(int level, Player player) {
        return level;
    }

    @Override
    public String toString() {
        return name;
    }
}
