/*
 * Checks the shares database through AppData.database(), so each test gets whatever Room opens
 * after TestSupport.reset drops the cached instance. Blocking DAO calls go through io and suspend
 * ones through suspend, while LiveData results are caught with observeForever and awaited with
 * TestSupport.waitFor, which runs the main looper their updates are posted to.
 */
package com.brivorio.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import com.brivorio.app.TestSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shares database as the app opens it (AppData.database()), its DAO and its 1→2 migration. */
@RunWith(RobolectricTestRunner.class)
public class ShareDaoTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** Runs Room's blocking calls off the main thread, as MainActivity does. */
    private static <T> T io(Callable<T> call) throws Exception {
        // Room rejects blocking queries on the main thread, where Robolectric tests run; get()
        // rethrows any failure wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    interface Suspend { Object call(Continuation<Object> c) throws Exception; }

    /** Calls a suspend DAO method as a coroutine would. */
    @SuppressWarnings("unchecked")
    private static Object suspend(Suspend call) throws Exception {
        // The lambda receives the coroutine's continuation and hands it to the DAO method as its
        // extra last parameter; checked exceptions are wrapped because the lambda cannot throw
        // them.
        return BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> {
            try {
                return call.call((Continuation<Object>) c);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private static List<String> texts(List<ShareInfo> shares) {
        List<String> out = new ArrayList<>();
        for (ShareInfo s : shares) out.add(s.txt);
        return out;
    }

    @Test
    public void saveEditListDeleteAndObserve() throws Exception {
        ShareDao dao = AppData.database().getShareDao();
        Object[] unchecked = {null};
        // observeForever needs no lifecycle owner; the count arrives asynchronously, hence the
        // wait before asserting 0.
        dao.observeUncheckedCount().observeForever(v -> unchecked[0] = v);
        TestSupport.waitFor(() -> Integer.valueOf(0).equals(unchecked[0]));
        assertEquals(0, unchecked[0]);

        // Null ids let the database assign them. The count covers rows whose last flag is false,
        // here old and newest, so it goes from 0 to 2.
        ShareInfo old = new ShareInfo(null, "old", false, "a.jpg;b.jpg", false, 1000L, 0L, false);
        ShareInfo starred = new ShareInfo(null, "starred", true, null, true, 500L, 0L, true);
        ShareInfo newest = new ShareInfo(null, "newest", false, null, false, 2000L, 0L, false);
        suspend(c -> dao.insertAll(new ShareInfo[] {old, starred, newest}, c));
        List<ShareInfo> all = io(dao::getAll);
        // The order puts starred rows first, then newer createTime first: starred (500), newest
        // (2000), old (1000).
        assertEquals(Arrays.asList("starred", "newest", "old"), texts(all));
        TestSupport.waitFor(() -> Integer.valueOf(2).equals(unchecked[0]));
        assertEquals(2, unchecked[0]);

        int id = all.get(2).id;
        LiveData<ShareInfo> one = dao.observeById(id);
        Object[] seen = {null};
        one.observeForever(v -> seen[0] = v);
        // Inserting with an existing id replaces the row instead of adding one: the list stays at
        // three, edited keeps old's place by createTime 1000 despite lastShareTime 3000, and its
        // true last flag drops the count to 1.
        ShareInfo edited = new ShareInfo(id, "edited", true, "a.jpg", false, 1000L, 3000L, true);
        suspend(c -> dao.insertAll(new ShareInfo[] {edited}, c));
        assertEquals(edited, suspend(c -> dao.getById(id, c)));
        assertEquals(Arrays.asList("starred", "newest", "edited"), texts(io(dao::getAll)));
        TestSupport.waitFor(() -> edited.equals(seen[0]) && Integer.valueOf(1).equals(unchecked[0]));
        assertEquals(edited, seen[0]);
        assertEquals(1, unchecked[0]);

        // delete is a blocking call, so it also goes through io; afterwards observeById emits
        // null.
        io(() -> { dao.delete(edited); return null; });
        assertNull(suspend(c -> dao.getById(id, c)));
        assertEquals(Arrays.asList("starred", "newest"), texts(io(dao::getAll)));
        TestSupport.waitFor(() -> seen[0] == null);
        assertNull(seen[0]);
    }

    @Test
    public void versionOneFileIsMigrated() throws Exception {
        // The file name has to match the one AppData opens, so this handwritten version 1 file is
        // what Room finds and migrates.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("share_info.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        // This version 1 table lacks ShareInfo's last column; the migration has to add it as
        // false, as the assertion below expects.
        v1.execSQL("CREATE TABLE `ShareInfo` (`rowid` INTEGER, `txt` TEXT, `toQQ` INTEGER NOT NULL, `images` TEXT, "
                + "`isStar` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `lastShareTime` INTEGER NOT NULL, PRIMARY KEY(`rowid`))");
        v1.execSQL("INSERT INTO ShareInfo VALUES (7, 'kept', 1, 'x.jpg', 1, 1234, 99)");
        // Marking the file as version 1 is what makes Room run its 1 to 2 migration on open.
        v1.setVersion(1);
        v1.close();

        ShareDao dao = AppData.database().getShareDao();
        assertEquals(Arrays.asList(new ShareInfo(7, "kept", true, "x.jpg", true, 1234L, 99L, false)), io(dao::getAll));
        Object[] unchecked = {null};
        dao.observeUncheckedCount().observeForever(v -> unchecked[0] = v);
        TestSupport.waitFor(() -> unchecked[0] != null);
        assertEquals(1, unchecked[0]);
        assertEquals(2, AppData.database().getOpenHelper().getReadableDatabase().getVersion());
    }
}
