/*
 * Walks the photo picker as the app opens it: the grid of MediaRows images, the album covers, the
 * selection limit, the selection preview, the plain preview and the video player. setUp grants
 * READ_MEDIA_IMAGES so the grid loads without asking for permission, and open() waits for the
 * grid's first items because they arrive asynchronously. The picker keeps its selection in
 * MediaQuery.images, which survives album switches and is what the confirm button returns. idle()
 * is static so that CameraTest can use the same half-second main looper advance.
 */
package com.seldelix.photopicker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.app.*;
import com.brivorio.app.ui.NewShareActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** The picker, its preview and the video player, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class PickTest {
    private MediaRows media;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        media = MediaRows.install();
        // Without this grant, the picker has no images to show, and the waits in open() would time
        // out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    static void idle() {
        // Advances the main looper's clock by 500 ms, which runs delayed posts such as animations
        // and auto-hide timers up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Only the picker loads rows in the background, so only the picker needs this wait before
        // it is used.
        if (activity instanceof ImageListActivity) {
            RecyclerView grid = activity.findViewById(R.id.rv_images);
            TestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        }
        idle();
        return activity;
    }

    private ImageListActivity picker(int maxCount, int rows) throws Exception {
        for (int i = 0; i < rows; i++) media.add("Camera", "image/jpeg", 40, 30);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker is started through its own start() from a plain host activity, and the intent
        // it fires is then used to build the real picker.
        ImageListActivity.start(host, maxCount, 3);
        return open(ImageListActivity.class, shadowOf(host).getNextStartedActivity());
    }

    private static CheckBox tick(ImageListActivity picker, int cell) {
        CheckBox box = ((RecyclerView) picker.findViewById(R.id.rv_images)).getChildAt(cell).findViewById(R.id.checkbox);
        box.setPressed(true);
        box.performClick();
        return box;
    }

    private static String text(View parent, int... ids) {
        String shown = "";
        for (int id : ids) shown += ((TextView) parent.findViewById(id)).getText();
        return shown;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static View page(ImagePreviewActivity preview, int position) {
        // A ViewPager2's only child is its inner RecyclerView, whose view holders are the pages.
        return ((RecyclerView) preview.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickFromNewShareGivesOwnedFiles() throws Exception {
        media.add("Camera", "image/jpeg", 2000, 1000);
        media.add("Camera", "image/jpeg", 40, 30);
        media.add("Trips", "image/png", 40, 30);
        NewShareActivity share = Robolectric.buildActivity(NewShareActivity.class).setup().get();
        share.findViewById(R.id.btn_add).performClick();
        Intent pick = shadowOf(share).getNextStartedActivityForResult().intent;
        ImageListActivity picker = open(ImageListActivity.class, pick);
        RecyclerView grid = picker.findViewById(R.id.rv_images), covers = picker.findViewById(R.id.rv_covers);
        tick(picker, 2);
        tick(picker, 0);
        // The confirm label counts the ticked cells over the maximum, which is 2 of 9 when the
        // picker is opened from the new share screen.
        assertEquals("完成(2/9)", text(picker, R.id.tv_confirm));

        picker.findViewById(R.id.tv_album).performClick();
        idle();
        assertEquals(3, covers.getChildCount());
        // The first cover is the all-photos album, counting all 3 rows, and the Camera and Trips
        // buckets follow in an order the test does not rely on.
        assertEquals("最近照片(3)", text(covers.getChildAt(0), R.id.tv_cover_name, R.id.tv_cover_count));
        // Works out which of cover 1 or cover 2 is Trips, and 3 - t is then the other one.
        int t = text(covers.getChildAt(1), R.id.tv_cover_name).equals("Trips") ? 1 : 2;
        View trips = covers.getChildAt(t);
        assertEquals("Trips(1)", text(trips, R.id.tv_cover_name, R.id.tv_cover_count));
        // The Camera bucket is counted at 2 but shown under its own display label rather than its
        // raw name.
        assertEquals("相机(2)", text(covers.getChildAt(3 - t), R.id.tv_cover_name, R.id.tv_cover_count));
        trips.performClick();
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        idle();
        assertEquals(1, grid.getChildCount());
        // Choosing an album hides the cover list, shows only that bucket's one row and puts its
        // name on the album button.
        assertEquals(View.GONE, covers.getVisibility());
        assertEquals("Trips", text(picker, R.id.tv_album));

        // Both ticks made before the switch are still selected, even though the grid now shows a
        // single picture.
        picker.findViewById(R.id.tv_confirm).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(share).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestSupport.waitFor(() -> share.getAdapter().paths.size() == 2);
        String own = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir;
        assertEquals(2, share.getAdapter().paths.size());
        // The 2000 px wide one was scaled down
        assertEquals(1280, BitmapFactory.decodeFile(share.getAdapter().paths.get(0)).getWidth());
        // Every returned path lies under the app's data directory and is not empty, so the share
        // now owns its own copies.
        for (String path : share.getAdapter().paths) assertTrue(path, path.startsWith(own) && new File(path).length() > 0);
    }

    @Test
    public void selectionRules() throws Exception {
        ImageListActivity picker = picker(1, 2);
        picker.findViewById(R.id.tv_preview).performClick();
        assertEquals("您尚未选择任何图片", ShadowToast.getTextOfLatestToast());
        // With nothing ticked, preview shows a toast and opens nothing.
        assertNull(shadowOf(picker).getNextStartedActivity());

        tick(picker, 0);
        assertFalse(tick(picker, 1).isChecked());
        // With a maximum of 1, a second tick is undone, a toast explains the limit, and the
        // selection stays at one item.
        assertEquals("最多可以选择1张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MediaQuery.INSTANCE.getImages().size());
        // Unchecking frees the place again
        tick(picker, 0);
        assertTrue(tick(picker, 1).isChecked());
        assertEquals(1, MediaQuery.INSTANCE.getImages().size());
    }

    @Test
    public void selectionPreviewPagesTogglesBarAndFinishes() throws Exception {
        ImageListActivity picker = picker(9, 3);
        tick(picker, 0);
        tick(picker, 1);
        picker.findViewById(R.id.tv_preview).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        ImagePreviewActivity preview = open(ImagePreviewActivity.class, intent);

        // The selection preview numbers its pages from 1 out of the selected count, here 2, not
        // all 3 rows.
        assertEquals("1/2", preview.binding.barPageIndicator.getText().toString());
        preview.binding.viewPager.setCurrentItem(1, false);
        assertEquals("2/2", preview.binding.barPageIndicator.getText().toString());
        idle();
        page(preview, 1).findViewById(R.id.photo_view).performClick();
        idle();
        // A tap on the photo toggles the title bar, GONE on the first tap and VISIBLE again on the
        // second.
        assertEquals(View.GONE, preview.binding.llTitleAction.getVisibility());
        page(preview, 1).findViewById(R.id.photo_view).performClick();
        idle();
        assertEquals(View.VISIBLE, preview.binding.llTitleAction.getVisibility());

        preview.binding.tvFinish.performClick();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The picker takes the finish as its confirm
        shadowOf(picker).receiveResult(intent, Activity.RESULT_OK, null);
        // The picker returns both items that were ticked before the preview.
        assertEquals(2, ImageListActivity.getResult(shadowOf(picker).getResultIntent()).size());
    }

    @Test
    public void plainPreviewClosesOnTapAndPlaysVideo() throws Exception {
        Uri video = media.add("Camera", "video/mp4", 0, 0), image = media.add("Camera", "image/jpeg", 40, 30);
        ArrayList<PhotoModel> list = new ArrayList<>();
        list.add(new PhotoModel(video.toString(), video, 0));
        list.add(new PhotoModel(image.toString(), image, 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens at index 1 of the two items, with both flags false; this preview has no title bar
        // and shows its own indicator.
        ImagePreviewActivity.Companion.start(host, 1, list, false, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ImagePreviewActivity preview = open(ImagePreviewActivity.class, intent);
        assertEquals("2/2", text(preview, R.id.tv_current_item));
        assertEquals(View.GONE, preview.binding.llTitleAction.getVisibility());
        // Page 1 holds the JPEG row, so it has no play icon.
        assertEquals(View.GONE, page(preview, 1).findViewById(R.id.iv_video_play).getVisibility());
        preview.binding.viewPager.setCurrentItem(0, false);
        idle();
        page(preview, 0).findViewById(R.id.iv_video_play).performClick();
        Intent play = shadowOf(preview).getNextStartedActivity();
        // The play icon starts the video player with the item's URI string in the "url" extra.
        assertEquals(video.toString(), play.getStringExtra("url"));
        // A page bound to the video, then to the picture, hides the play icon again
        View videoPage = page(preview, 0);
        ((ImagePreviewActivity.PreviewAdapter) preview.binding.viewPager.getAdapter()).onBindViewHolder(
            ((RecyclerView) preview.binding.viewPager.getChildAt(0)).getChildViewHolder(videoPage), 1);
        // The play icon is hidden again when a recycled page is bound to a picture, so a video's
        // icon does not stay on it.
        assertEquals(View.GONE, videoPage.findViewById(R.id.iv_video_play).getVisibility());
        page(preview, 0).findViewById(R.id.photo_view).performClick();
        // In this mode a tap on the photo closes the preview, and the close button does the same
        // on a fresh one.
        assertTrue(preview.isFinishing());
        preview = open(ImagePreviewActivity.class, intent);
        preview.binding.ivClose.performClick();
        assertTrue(preview.isFinishing());

        TimeZone zone = TimeZone.getDefault();
        // Times are durations: a zone half an hour off must not shift them
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            VideoPlayActivity player = open(VideoPlayActivity.class, play);
            VideoView view = player.findViewById(R.id.video_view);
            View controls = player.findViewById(R.id.ll_controller), button = player.findViewById(R.id.iv_play);
            assertEquals(video.toString(), shadowOf(view).getVideoURIString());
            shadowOf(view).getOnPreparedListener().onPrepared(lasting(3723000));
            // 3723000 ms is 1 h 2 min 3 s, which is shown as "01:02:03"; under an hour, 83000 ms
            // is shown as "01:23", without the hours.
            assertEquals("01:02:03", text(player, R.id.tv_end_time));
            shadowOf(view).getOnPreparedListener().onPrepared(lasting(83000));
            assertEquals("01:23", text(player, R.id.tv_end_time));
            assertEquals(View.GONE, button.getVisibility());
            assertEquals(View.VISIBLE, controls.getVisibility());
            // Once prepared, the player starts at once, with its play button hidden and the
            // controls shown.
            assertTrue(view.isPlaying());
            button.performClick();
            assertFalse(view.isPlaying());
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            assertTrue(view.isPlaying());

            SeekBar bar = player.findViewById(R.id.seek_bar);
            player.onStartTrackingTouch(bar);
            player.onProgressChanged(bar, 30000, true);
            // Dragging to 30000 and letting go seeks the video to 30 s, and the start label reads
            // "00:30".
            player.onStopTrackingTouch(bar);
            assertEquals(30000, view.getCurrentPosition());
            assertEquals("00:30", text(player, R.id.tv_start_time));
            // The controls hide themselves after a delay, and a tap on the mask shows them again.
            TestSupport.waitFor(() -> controls.getVisibility() == View.GONE);
            assertEquals(View.GONE, controls.getVisibility());
            player.findViewById(R.id.fl_mask).performClick();
            assertEquals(View.VISIBLE, controls.getVisibility());
            player.findViewById(R.id.iv_close).performClick();
            assertTrue(player.isFinishing());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static MediaPlayer lasting(int ms) {
        // Only getDuration is overridden, which is the value the prepared listener reads for the
        // end time label.
        return new MediaPlayer() {
            @Override
            public int getDuration() {
                return ms;
            }
        };
    }
}
