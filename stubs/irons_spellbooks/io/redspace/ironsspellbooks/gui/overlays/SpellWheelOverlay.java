/* Stand-in for the Iron's Spells 'n Spellbooks mod (it can't be had here): only what the mod calls, written from those calls. */
package io.redspace.ironsspellbooks.gui.overlays;

/** The casting wheel: whether it is open, and which spell is hovered (-1: none). */
public class SpellWheelOverlay {
    public static final SpellWheelOverlay instance = new SpellWheelOverlay();

    public boolean active;
    private int wheelSelection = -1;

    /** Opens the wheel with this spell hovered. */
    public void select(int index) {
        active = true;
        wheelSelection = index;
    }
}
