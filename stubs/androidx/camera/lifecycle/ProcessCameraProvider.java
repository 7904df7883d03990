// Stand-in for CameraX's ProcessCameraProvider: CameraX is not served; this binds use cases to stand-in cameras.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public final class ProcessCameraProvider {
    /** The lenses of the simulated device; both at start. A test may remove one. */
    public static final Set<Integer> availableLenses = new CopyOnWriteArraySet<>(
            Arrays.asList(CameraSelector.LENS_FACING_BACK, CameraSelector.LENS_FACING_FRONT));

    private static ProcessCameraProvider instance;

    private final List<UseCase> bound = new ArrayList<>();

    /** The process-wide provider, in an already completed future. */
    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        return new DoneFuture<>(instance);
    }

    /**
     * CameraX's hasCamera declares CameraInfoUnavailableException; this one throws nothing.
     */
    public boolean hasCamera(CameraSelector selector) {
        return availableLenses.contains(selector.getLensFacing());
    }

    /** Binds the use cases to the selected camera until unbindAll; the owner is not watched. */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (!hasCamera(selector)) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        // Each bind makes a new Camera, and a use case that is already bound moves to it without
        // error, while CameraX throws when a use case is bound to another lifecycle.
        Camera camera = new Camera(selector.getLensFacing());
        for (UseCase useCase : useCases) {
            if (useCase != null) {
                useCase.setCamera(camera);
                bound.add(useCase);
            }
        }
        return camera;
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.setCamera(null);
        }
        bound.clear();
    }

    private static final class DoneFuture<V> extends FutureTask<V> implements ListenableFuture<V> {
        DoneFuture(V value) {
            super(() -> value);
            run();
        }

        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }
    }
}
