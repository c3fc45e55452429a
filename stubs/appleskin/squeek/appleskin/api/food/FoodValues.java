/* Stand-in for the AppleSkin mod (it can't be had here): only what the mod calls, written from those calls. */
package squeek.appleskin.api.food;

public class FoodValues {
    public final int hunger;
    public final float saturationModifier;

    public FoodValues(int hunger, float saturationModifier) {
        this.hunger = hunger;
        this.saturationModifier = saturationModifier;
    }

    /** The saturation eating this adds. */
    public float getSaturationIncrement() {
        return hunger * saturationModifier * 2f;
    }
}
