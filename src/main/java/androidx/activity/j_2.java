package androidx.activity;

/**
 * A StringBuilder started with the given text.
 */
public final class j_2 {
    public static StringBuilder h(String text) {
        return new StringBuilder(text);
    }
}
