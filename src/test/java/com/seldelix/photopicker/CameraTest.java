/*
 * Exercises the camera screen with a fake camera provider and a registered accelerometer. setUp
 * adds the sensor before the activity is built, so the screen can register for it, and idles the
 * main looper through PickTest.idle() after each click. Taking a picture swaps the viewfinder for
 * a preview with ok and cancel buttons: cancel goes back to the viewfinder, while ok writes the
 * photo into the picker's image cache and returns its path. The available lenses are a static set
 * shared across tests, so the one test that removes the front lens has it put back in @After.
 */
package com.seldelix.photopicker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.*;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.brivorio.app.*;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private SensorManager sensors;
    private OpenCameraActivity camera;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer must exist before the activity is created, or the screen has no sensor
        // to listen to and the rotation check cannot pass.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        camera = Robolectric.buildActivity(OpenCameraActivity.class).setup().get();
        PickTest.idle();
    }

    @After
    public void restoreLenses() {
        // Runs after every test, because switchLensTurnAndNoFrontCamera removes the front lens
        // from the static set and later tests expect it to be there.
        ProcessCameraProvider.availableLenses.add(CameraSelector.LENS_FACING_FRONT);
    }

    private int shown(int id) {
        return camera.findViewById(id).getVisibility();
    }

    private void click(int id) {
        camera.findViewById(id).performClick();
        // Each click is followed by half a second of main looper time, so that posted UI updates
        // have run before visibility is read.
        PickTest.idle();
    }

    private void shoot() throws Exception {
        click(R.id.tv_start);
        // Glide shows the picture off the main thread, then the viewfinder goes
        TestSupport.waitFor(() -> shown(R.id.viewFinder) == View.INVISIBLE);
        // A last idle lets the other buttons finish changing state after the viewfinder has been
        // hidden.
        PickTest.idle();
        assertEquals(View.INVISIBLE, shown(R.id.viewFinder));
        assertEquals(View.VISIBLE, shown(R.id.iv_photo_preview));
        assertEquals(View.VISIBLE, shown(R.id.iv_ok));
        assertEquals(View.VISIBLE, shown(R.id.iv_cancel));
        assertEquals(View.INVISIBLE, shown(R.id.tv_start));
    }

    @Test
    public void shutterCancelAndConfirm() throws Exception {
        shoot();
        click(R.id.iv_cancel);
        assertEquals(View.VISIBLE, shown(R.id.viewFinder));
        assertEquals(View.GONE, shown(R.id.iv_photo_preview));
        assertEquals(View.VISIBLE, shown(R.id.tv_start));
        // Cancel resets the shutter state: the preview is GONE rather than INVISIBLE, and the ok
        // button is hidden again.
        assertEquals(View.INVISIBLE, shown(R.id.iv_ok));

        shoot();
        click(R.id.iv_ok);
        TestSupport.waitFor(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The result carries the saved file's path in the "data" extra, and the file is inside the
        // picker's image cache directory.
        File saved = new File(shadowOf(camera).getResultIntent().getStringExtra("data"));
        assertEquals(ImagePickerUtil.INSTANCE.getImageCacheDir(), saved.getParent());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void switchLensTurnAndNoFrontCamera() throws Exception {
        click(R.id.iv_switch_camera);
        // Each switch flips between the front and back lens, and the capture use case is rebound
        // to the new camera.
        assertEquals(CameraSelector.LENS_FACING_FRONT, camera.imageCapture.getCamera().getLensFacing());
        click(R.id.iv_switch_camera);
        assertEquals(CameraSelector.LENS_FACING_BACK, camera.imageCapture.getCamera().getLensFacing());

        // Turned a quarter to the left: gravity along -x
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{-9.8f, 0, 0}).build());
        // 3 is the value of Surface.ROTATION_270, so a left turn sets the capture rotation that
        // way.
        assertEquals(3, camera.imageCapture.getTargetRotation());

        ProcessCameraProvider.availableLenses.remove(CameraSelector.LENS_FACING_FRONT);
        click(R.id.iv_switch_camera);
        // When no front lens is available, the switch shows a toast and stays on the back camera.
        assertEquals("没有前置摄像头", ShadowToast.getTextOfLatestToast());
        assertEquals(CameraSelector.LENS_FACING_BACK, camera.imageCapture.getCamera().getLensFacing());
    }
}
