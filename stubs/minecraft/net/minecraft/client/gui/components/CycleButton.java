/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/** A click moves to the next value and calls back. */
public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> valueName;
    private final boolean onlyValue;
    @Nullable
    private final TooltipSupplier<T> tooltip;
    private final OnValueChange<T> onChange;
    private int index;

    /**
     * With no values, the first show() fails with an index error from List.get, where the game's
     * builder throws IllegalStateException on create.
     */
    CycleButton(int x, int y, int width, int height, Component name, Builder<T> builder, OnValueChange<T> onChange) {
        super(x, y, width, height, name);
        this.name = name;
        this.values = builder.values;
        this.valueName = builder.valueName;
        this.onlyValue = builder.onlyValue;
        this.tooltip = builder.tooltip;
        this.onChange = onChange;
        this.index = Math.max(0, values.indexOf(builder.initial));
        show();
    }

    /** builder */
    public static <T> Builder<T> m_168894_(Function<T, Component> valueName) {
        return new Builder<>(valueName);
    }

    /** onOffBuilder */
    public static Builder<Boolean> m_168916_(boolean initial) {
        return new Builder<Boolean>(on -> Component.m_237113_(on ? "ON" : "OFF")).m_168961_(true, false).m_168948_(initial);
    }

    @Override
    public void onPress() {
        // Always steps forward by one; the game's CycleButton steps back one while Shift is held,
        // and this ignores Shift.
        index = (index + 1) % values.size();
        show();
        onChange.onValueChange(this, values.get(index));
    }

    private void show() {
        T value = values.get(index);
        Component shown = valueName.apply(value);
        m_93666_(onlyValue ? shown : Component.m_237113_(name.getString() + ": ").m_7220_(shown));
        m_257544_(tooltip == null ? null : tooltip.apply(value));
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public interface TooltipSupplier<T> {
        Tooltip apply(T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueName;
        private List<T> values = List.of();
        @Nullable
        private T initial;
        @Nullable
        private TooltipSupplier<T> tooltip;
        private boolean onlyValue;

        Builder(Function<T, Component> valueName) {
            this.valueName = valueName;
        }

        /** withValues */
        @SafeVarargs
        public final Builder<T> m_168961_(T... values) {
            this.values = List.of(values);
            return this;
        }

        /** withInitialValue */
        public Builder<T> m_168948_(T initial) {
            this.initial = initial;
            return this;
        }

        /** withTooltip */
        public Builder<T> m_232498_(TooltipSupplier<T> tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        /** displayOnlyValue */
        public Builder<T> m_168929_() {
            this.onlyValue = true;
            return this;
        }

        /** create */
        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component name, OnValueChange<T> onChange) {
            return new CycleButton<>(x, y, width, height, name, this, onChange);
        }
    }
}
