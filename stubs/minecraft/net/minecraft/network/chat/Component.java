/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Text; translation keys are resolved from assets/NAMESPACE/lang/en_us.json, a missing key shows as the key. */
public interface Component extends FormattedText {

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(() -> Language.get(key));
    }

    /** translatable with %s arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(() -> {
            String text = Language.get(key);
            StringBuilder out = new StringBuilder();
            int next = 0;
            int at;
            int from = 0;
            // Only plain %s is replaced; positional %1$s and the %% escape, which the game's
            // translatable text handles, are copied as written.
            while ((at = text.indexOf("%s", from)) >= 0) {
                Object arg = next < args.length ? args[next++] : "";
                out.append(text, from, at).append(arg instanceof FormattedText t ? t.getString() : String.valueOf(arg));
                from = at + 2;
            }
            return out.append(text.substring(from)).toString();
        });
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(() -> text);
    }

    /** empty */
    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    /** The English texts, loaded once per namespace (the key's first segment). */
    final class Language {
        private static final Map<String, Map<String, String>> NAMESPACES = new HashMap<>();

        private Language() {}

        @SuppressWarnings("unchecked")
        static String get(String key) {
            // Always English, with the file picked by the key's first segment; the game merges
            // every namespace's file for the chosen language.
            String namespace = key.contains(".") ? key.substring(0, key.indexOf('.')) : "minecraft";
            Map<String, String> texts = NAMESPACES.computeIfAbsent(namespace, ns -> {
                try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                    return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            });
            return texts.getOrDefault(key, key);
        }
    }
}
