/* Stand-in for Forge 47 (it can't be had here): only what the mod calls, done plainly. */
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/** Settings kept in a TOML file: loaded and corrected by load, each set saved at once. */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Reads the file (made when missing), puts back the default of each missing or invalid value, writes the comments. */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        config.load();
        for (ConfigValue<?> value : values) {
            if (!value.valid.test(config.get(value.path))) {
                config.set(value.path, value.stored(value.defaultValue));
            }
            config.setComment(value.path, " " + value.comment);
        }
        config.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /** The key of the value's name on a config screen; this stand-in keeps none. */
        public Builder translation(String key) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue, comment));
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String path, E defaultValue) {
            return add(new EnumValue<>(path, defaultValue, comment));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, min, max, comment + "\n Range: " + min + " ~ " + max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values);
            for (ConfigValue<?> value : values) {
                value.spec = spec;
            }
            return spec;
        }
    }

    public static class ConfigValue<T> {
        final String path;
        final T defaultValue;
        final String comment;
        final Predicate<Object> valid;
        private final Function<Object, T> read;
        ForgeConfigSpec spec;

        ConfigValue(String path, T defaultValue, String comment, Predicate<Object> valid, Function<Object, T> read) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.valid = valid;
            this.read = read;
        }

        public T get() {
            if (spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return read.apply(spec.config.get(path));
        }

        public void set(T value) {
            // Saves the file at once; Forge's set only changes the value in memory until save() is
            // called.
            spec.config.set(path, stored(value));
            spec.config.save();
        }

        Object stored(Object value) {
            return value instanceof Enum<?> e ? e.name() : value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment, raw -> raw instanceof Boolean, raw -> (Boolean) raw);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max, String comment) {
            super(path, defaultValue, comment,
                    raw -> raw instanceof Number n && n.longValue() >= min && n.longValue() <= max,
                    raw -> ((Number) raw).intValue());
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(String path, E defaultValue, String comment) {
            // Only an exact constant name passes here; Forge's default also accepts the name in
            // any case.
            super(path, defaultValue, comment + "\n Allowed Values: " + names(defaultValue.getDeclaringClass()),
                    raw -> raw != null && names(defaultValue.getDeclaringClass()).contains(raw.toString()),
                    raw -> Enum.valueOf(defaultValue.getDeclaringClass(), raw.toString()));
        }

        private static String names(Class<? extends Enum<?>> type) {
            StringBuilder names = new StringBuilder();
            for (Enum<?> constant : type.getEnumConstants()) {
                names.append(names.length() == 0 ? "" : ", ").append(constant.name());
            }
            return names.toString();
        }
    }
}
