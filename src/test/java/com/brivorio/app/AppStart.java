/*
 * Drives the whole login flow once under Robolectric against the shared StandInServer, going from
 * MainActivity to LoginActivity and back to MainActivity by feeding each activity the intent the
 * previous one started. show dumps each screen: visible text to standard output and, once it has
 * been laid out, a PNG under target/screens named after the activity class.
 */
package com.brivorio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivorio.app.ui.LoginActivity;
import com.brivorio.app.ui.MainActivity;
import com.brivorio.backend.StandInServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app as it runs here (README): the web service stand-in on this machine, Net pointed at it,
 * then the launcher in Robolectric, logging in as a person would; prints and draws each screen.
 * Not part of the test suite: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Getting the server first sets net.baseUrl, so every request the activities make goes to
        // it.
        StandInServer server = TestSupport.server();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(main);
        Intent next = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        show(login);
        // The phone can be chosen with -Dphone=...; the default has to pass the login screen's
        // phone check.
        String phone = System.getProperty("phone", "13800138000");
        login.getBinding().getPhoneInput().setText(phone);
        login.getBinding().getBtnVerify().performClick();
        // The server records the code while OkHttp's threads handle the request; waitFor polls for
        // it and runs main-looper callbacks meanwhile.
        TestSupport.waitFor(() -> server.codeFor(phone) != null);
        login.getBinding().getCodeInput().setText(server.codeFor(phone));
        login.getBinding().getBtnLogin().performClick();
        // The login screen finishing marks success; its next started intent leads back to
        // MainActivity.
        TestSupport.waitFor(login::isFinishing);
        show(Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get());
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(root);
        // Drawing needs a laid-out, non-empty view, because createBitmap throws on a zero width or
        // height; such screens are only printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   drawn to " + file);
        }
    }

    private static void print(View view) {
        // Hidden and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, and one with neither is left out.
            CharSequence shown = text.length() > 0 ? text.getText() : text.getHint();
            if (shown != null) System.out.println("   " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
