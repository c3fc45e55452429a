/* Stand-in for the Iron's Spells 'n Spellbooks mod (it can't be had here): only what the mod calls, written from those calls. */
package io.redspace.ironsspellbooks.player;

/** The local player's mana and spells, as the server last sent them. */
public final class ClientMagicData {
    private static float mana = 100f;
    private static final SpellSelectionManager SPELLS = new SpellSelectionManager();

    private ClientMagicData() {}

    public static float getPlayerMana() {
        return mana;
    }

    public static void setMana(float value) {
        mana = value;
    }

    public static SpellSelectionManager getSpellSelectionManager() {
        return SPELLS;
    }
}
