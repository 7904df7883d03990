package kotlinx.coroutines;

import com.seldelix.photopicker.ImageLoader;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin checks and the capture executor that the Java files use, each handed to the Kotlin and
 * coroutines libraries, and the picker's image loader slot.
 */
public final class c0_2 {
    /**
     * The photo picker's image loader; the application registers it on start.
     */
    public static ImageLoader g;

    public static void j(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void i(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean d(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void g(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void e0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static Executor F() {
        return ExecutorsKt.asExecutor(Dispatchers.getIO());
    }
}
