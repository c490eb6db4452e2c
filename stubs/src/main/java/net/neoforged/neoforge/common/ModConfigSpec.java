// Stand-in for NeoForge's ModConfigSpec (config values built on night-config), only the members this mod uses.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;
import com.electronwill.nightconfig.core.*;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    public boolean isLoaded() { return config != null; }

    /** Host side: the loaded config whose values get() answers from now on; null unloads. */
    public void acceptConfig(CommentedConfig config) { this.config = config; }

    /** Host side: defaults in place of missing or invalid values (numbers clamped into range), comments on keys; answers the number of changes. */
    public int correct(CommentedConfig config) {
        int changes = 0;
        for (ConfigValue<?> value : values) {
            Object raw = config.get(value.path);
            if (!value.validator.test(raw)) {
                Object corrected = value.correct(raw);
                if (raw != null) {
                    System.err.println("[config] invalid " + String.join(".", value.path) + " = " + raw + ", using " + corrected);
                }
                config.set(value.path, corrected);
                changes++;
            }
            if (!Objects.equals(config.getComment(value.path), value.comment)) {
                config.setComment(value.path, value.comment);
                changes++;
            }
        }
        return changes;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder push(String path) {
            // A comment set before push stays pending and lands on the section's first value,
            // where the game's builder attaches it to the section itself.
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public Builder comment(String... comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), defaultValue, String.join("\n", comment)));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(path), defaultValue, min, max, String.join("\n", comment) + "\nRange: " + min + " ~ " + max));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, Supplier<List<? extends T>> defaultSupplier,
                Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            // A list with any bad element is replaced whole by the default, where the game's spec
            // drops only the bad elements.
            Predicate<Object> validator = raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator);
            return add(new ConfigValue<>(path(path), defaultSupplier, validator, String.join("\n", comment)));
        }

        public ModConfigSpec build() {
            if (!currentPath.isEmpty()) {
                throw new IllegalStateException("Config section " + currentPath + " was pushed but never popped");
            }
            return new ModConfigSpec(List.copyOf(values));
        }

        private List<String> path(String key) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(key);
            return List.copyOf(path);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = new String[0]; // a comment applies to the next value only
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final Supplier<T> defaultSupplier;
        private final Predicate<Object> validator;
        private final String comment;
        private ModConfigSpec spec;

        ConfigValue(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator, String comment) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
            this.comment = comment.isEmpty() ? null : comment;
        }

        @Override
        public T get() {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            Object raw = spec.config.get(path);
            return raw == null ? getDefault() : convert(raw);
        }

        @SuppressWarnings("unchecked")
        T convert(Object raw) { return (T) raw; }

        public T getDefault() { return defaultSupplier.get(); }

        Object correct(Object raw) { return getDefault(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, () -> defaultValue, raw -> raw instanceof Boolean, comment);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(List<String> path, double defaultValue, double min, double max, String comment) {
            super(path, () -> defaultValue, raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        Object correct(Object raw) { return raw instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : getDefault(); }

        @Override
        Double convert(Object raw) { return ((Number) raw).doubleValue(); } // TOML reads "per_tier = 2" as an integer
    }
}
