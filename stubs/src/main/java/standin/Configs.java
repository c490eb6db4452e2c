// Host internals (stand-in for FML's ConfigTracker): keeps the registered mod configs and loads their files with night-config.
package standin;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.toml.*;
import net.neoforged.fml.config.*;

public final class Configs {
    // By file name, so a mod constructed again in the same JVM replaces its earlier registration.
    private static final Map<String, ModConfig> REGISTERED = new LinkedHashMap<>();
    private static final Map<ModConfig, CommentedFileConfig> OPEN = new HashMap<>();

    private Configs() {
    }

    /** Called by ModContainer.registerConfig. */
    public static synchronized void register(ModConfig config) {
        // A second config with the same file name replaces the first without a word, where FML's
        // tracker rejects the conflict.
        REGISTERED.put(config.getFileName(), config);
    }

    /** World start: loads each registered config of the type, e.g. SERVER from {@code <game dir>/serverconfig}. */
    public static synchronized void loadAll(ModConfig.Type type, Path configDir) {
        REGISTERED.values().stream().filter(config -> config.getType() == type).forEach(config -> load(config, configDir));
    }

    /** World stop: the configs of the type unload, and their getters answer defaults again. */
    public static synchronized void unloadAll(ModConfig.Type type) {
        List.copyOf(OPEN.keySet()).stream().filter(config -> config.getType() == type).forEach(Configs::unload);
    }

    /** Opens configDir/<file name>; missing or invalid values (all of them for a new file) get their defaults and are written back. */
    public static synchronized void load(ModConfig config, Path configDir) {
        unload(config);
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig file = CommentedFileConfig.builder(configDir.resolve(config.getFileName()), TomlFormat.instance())
                .sync().preserveInsertionOrder().onFileNotFound(FileNotFoundAction.CREATE_EMPTY).build();
        file.load();
        if (config.getSpec().correct(file) > 0) {
            file.save();
        }
        OPEN.put(config, file);
        // No ModConfigEvent fires and the file is not watched for edits, as FML's tracker does on
        // load and on change.
        config.getSpec().acceptConfig(file);
    }

    public static synchronized void unload(ModConfig config) {
        CommentedFileConfig file = OPEN.remove(config);
        if (file != null) {
            config.getSpec().acceptConfig(null);
            file.close();
        }
    }
}
