// Stand-in host internals: the Java agent that boots Mixin at run time (the real game's loader does this).
package standin;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.*;
import java.security.*;
import java.util.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;

public final class Agent {
    private static final String[] SKIP = {
        "java/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/", "com/google/",
        "org/junit/", "org/apache/maven/", "junit/", "org/opentest4j/", "net/jodah/"
    };

    private Agent() {}

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        // Always the client side, whatever the run, where the real loader sets the side from the
        // distribution it launches.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        addConfigs();
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null) return null;
                for (String prefix : SKIP) {
                    if (name.startsWith(prefix)) return null;
                }
                try {
                    byte[] out = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    return out == null || Arrays.equals(out, bytes) ? null : out;
                } catch (Throwable t) {
                    System.err.println("[standin agent] mixin failed on " + name + ", stopping the run");
                    t.printStackTrace();
                    System.err.flush();
                    // A transformer's uncaught exception would be dropped by the JVM and the class
                    // loaded unmixed, so the run is halted instead.
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    // Each [[mixins]] entry's config="..." in every META-INF/neoforge.mods.toml on the class path.
    private static void addConfigs() throws Exception {
        Enumeration<URL> tomls = ClassLoader.getSystemClassLoader().getResources("META-INF/neoforge.mods.toml");
        while (tomls.hasMoreElements()) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(tomls.nextElement().openStream(), StandardCharsets.UTF_8))) {
                boolean inMixins = false;
                for (String line; (line = in.readLine()) != null; ) {
                    line = line.trim();
                    // Reads line by line, so only a double-quoted config on its own line under
                    // [[mixins]] is found, where FML parses the whole TOML and single-quoted
                    // values count too.
                    if (line.startsWith("[")) {
                        inMixins = line.equals("[[mixins]]");
                    } else if (inMixins && line.matches("config\\s*=\\s*\".*\".*")) {
                        Mixins.addConfiguration(line.substring(line.indexOf('"') + 1, line.indexOf('"', line.indexOf('"') + 1)));
                    }
                }
            }
        }
    }
}
