/*
 * Holds the per-JVM test fixtures: one lazily started StandInServer, a polling wait that keeps the
 * Robolectric main looper running, and a reset that clears static app state between tests.
 */
package com.brivorio.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivorio.app.data.AppData;

import com.brivorio.app.tool.ShareUtils;
import com.brivorio.backend.StandInServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: one web service stand-in with Net pointed at it, waiting for answers that
 * arrive on OkHttp's threads, and a fresh user, database and toast window for each test.
 */
public final class TestSupport {
    private static StandInServer server;

    /**
     * Synchronized and cached, so every test class shares one server and net.baseUrl is set once,
     * to the address start() returns.
     */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer();
            System.setProperty("net.baseUrl", server.start());
        }
        return server;
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 50 ms make the five seconds; idling lets callbacks posted from OkHttp's
        // threads run, and on timeout the loop just stops, leaving the failure to the caller's
        // assertion.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Forgets the cached user and database, which belong to the previous test's application. */
    public static void reset() throws Exception {
        Field database = AppData.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, null);
        Field user = AppData.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(null, null);
        // Zeroing both timestamps keeps ShareUtils' toast and double-click windows from swallowing
        // the next test's first toast or click.
        ShareUtils.lastToastTime = 0;
        ShareUtils.lastClickTime = 0;
    }
}
