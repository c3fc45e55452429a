/* Stand-in for the AppleSkin mod (it can't be had here): only what the mod calls, written from those calls. */
package squeek.appleskin;

/** AppleSkin's settings the mod reads, at AppleSkin's defaults; a test may change them. */
public final class ModConfig {
    public static final Setting<Boolean> SHOW_SATURATION_OVERLAY = new Setting<>(true);
    public static final Setting<Boolean> SHOW_FOOD_VALUES_OVERLAY = new Setting<>(true);
    public static final Setting<Boolean> SHOW_FOOD_VALUES_OVERLAY_WHEN_OFFHAND = new Setting<>(true);
    public static final Setting<Double> MAX_HUD_OVERLAY_FLASH_ALPHA = new Setting<>(0.65);

    private ModConfig() {}

    public static final class Setting<T> {
        private T value;

        Setting(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }
}
