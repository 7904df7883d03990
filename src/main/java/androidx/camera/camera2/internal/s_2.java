package androidx.camera.camera2.internal;

/**
 * Appends a number and a closing character, and returns the text.
 */
public final class s_2 {
    public static String f(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
