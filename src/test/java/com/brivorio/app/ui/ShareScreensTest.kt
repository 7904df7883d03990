/*
 * Drives the share list, the new or edit share screen and the share details screen against the
 * app's real database, with the backend stubbed by TestSupport.server() and a user token set. Each
 * test seeds rows through the share DAO, builds an activity with Robolectric, clicks through list
 * items and dialogs, and then checks both the widgets and the rows written back. List items and
 * dialogs fill asynchronously, so every lookup of a row view first waits until the RecyclerView
 * has bound that position. Image files are created in filesDir, so the tests can check that saving
 * keeps them and deleting removes them.
 */
package com.brivorio.app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brivorio.app.data.AppData
import androidx.recyclerview.widget.RecyclerView
import com.brivorio.app.R
import com.brivorio.app.TestSupport
import com.brivorio.app.data.ShareInfo
import com.brivorio.app.tool.ImageDialog
import com.seldelix.photopicker.ImageListActivity
import java.io.File
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog

/** The share list, the new/edit share screen and the share details, on the app's database. */
@RunWith(RobolectricTestRunner::class)
class ShareScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Clears state left by earlier tests before the server stub and the token are set, so each
        // test starts with an empty share table.
        TestSupport.reset()
        TestSupport.server()
        AppData.user().token = "t"
    }

    /**
     * Runs the DAO read on Dispatchers.IO and blocks until it returns, so the assertions see rows
     * the activities wrote on their own threads.
     */
    private fun all() = runBlocking(Dispatchers.IO) { AppData.database().getShareDao().getAll() }

    private fun insert(vararg shares: ShareInfo) = runBlocking(Dispatchers.IO) { AppData.database().getShareDao().insertAll(arrayOf(*shares)) }

    /**
     * Writes the fixed decoded bytes to a file under filesDir and returns that File, so the
     * screens get a real path they can copy, show or delete.
     */
    private fun png(name: String) = File(app.filesDir, name).apply {
        writeBytes(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0))
    }

    /**
     * The adapter is filled after the activity starts, so this polls until a view holder exists at
     * the position before returning its item view.
     */
    private fun item(activity: Activity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        TestSupport.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Presses the confirm button of the most recently shown dialog, which is used for the
     * remove-image prompt, the error message and the delete prompt.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()

    @Test
    fun mainListsSharesStarredFirstAndOpensOne() {
        // The starred row has no createTime, yet it still comes first; the other two are expected
        // newest first, with createTime 2 ahead of 1.
        insert(ShareInfo(txt = "old", createTime = 1), ShareInfo(txt = "new", createTime = 2), ShareInfo(txt = "star", isStar = true))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Starred shares are shown with a star prefix in front of their text.
        assertEquals("★ star", (item(main, 0) as TextView).text.toString())
        assertEquals("new", (item(main, 1) as TextView).text.toString())
        assertEquals("old", (item(main, 2) as TextView).text.toString())
        item(main, 1).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(ShareInfoActivity::class.java.name, open.component!!.className)
        // The click passes the clicked share's database id as the "id" extra, and -1 is used as
        // the default so that a missing extra fails the check.
        assertEquals(all()[1].id, open.getIntExtra("id", -1))
    }

    @Test
    fun newShareWithTwoImagesRemoveOneSaveThenEdit() {
        val uris = arrayListOf(Uri.fromFile(png("a.png")), Uri.fromFile(png("b.png")))
        val share = Robolectric.buildActivity(NewShareActivity::class.java).setup().get()
        share.findViewById<EditText>(R.id.et_text).setText("hello")
        // The add button opens the photo picker for a result, and the test answers that request
        // with the two file URIs.
        share.findViewById<View>(R.id.btn_add).performClick()
        val pick = shadowOf(share).nextStartedActivityForResult
        assertEquals(ImageListActivity::class.java.name, pick.intent.component!!.className)
        shadowOf(share).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(ImageListActivity.EXTRA_URIS, uris))
        TestSupport.waitFor { share.adapter.paths.size == 2 }
        val kept = share.adapter.paths[0]
        // The kept path is a file the screen wrote itself and it exists on disk, so it is not the
        // picked URI.
        assertTrue(File(kept).exists())
        item(share, 1).performClick()
        // Clicking the second thumbnail asks before removing it, and only the confirm press drops
        // it from the adapter.
        confirm()
        assertEquals(listOf(kept), share.adapter.paths)
        share.findViewById<View>(R.id.btn_save).performClick()
        TestSupport.waitFor { share.isFinishing }
        val saved = all().single()
        assertEquals("hello", saved.txt)
        // With a single image, the stored images string is exactly that one path.
        assertEquals(kept, saved.images)

        val edit = Robolectric.buildActivity(NewShareActivity::class.java,
            Intent(app, NewShareActivity::class.java).putExtra("id", saved.id!!)).setup().get()
        val text = edit.findViewById<EditText>(R.id.et_text)
        TestSupport.waitFor { text.text.toString() == "hello" }
        assertEquals(listOf(kept), edit.adapter.paths)
        text.setText("edited")
        edit.findViewById<View>(R.id.btn_save).performClick()
        TestSupport.waitFor { edit.isFinishing }
        // Saving an edit updates the row in place: the id, images and createTime stay the same,
        // and the table still holds only that one row.
        assertEquals(listOf(saved.copy(txt = "edited")), all())
    }

    @Test
    fun detailsShowImagesTextTimeLinkAndEditAndDelete() {
        val image = png("a.png")
        val missing = File(app.filesDir, "gone.png").path
        // The images column joins paths with ';' and here lists one file that exists and one that
        // does not, and the text holds an HTML link.
        insert(ShareInfo(txt = "see\n<a href=\"http://example.test/p\">here</a>", images = "${image.path};$missing", createTime = 0))
        val id = all()[0].id!!
        val info = Robolectric.buildActivity(ShareInfoActivity::class.java,
            Intent(app, ShareInfoActivity::class.java).putExtra("id", id)).setup().get()
        TestSupport.waitFor { info.shareInfo != null }
        val text = info.findViewById<TextView>(R.id.tv_text)
        // The anchor markup is rendered away but the newline is kept, so the shown text is the
        // first word, a line break and the link label.
        assertEquals("see\nhere", text.text.toString())
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(0)),
            info.findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals(listOf(image.path, missing), info.adapter.paths)

        // With invalid image data disallowed, decoding the missing file fails instead of
        // Robolectric returning a placeholder bitmap, so the error path runs.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        item(info, 0).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is ImageDialog)
        ShadowDialog.getLatestDialog().dismiss()
        item(info, 1).performClick()
        // A path that cannot be loaded shows a message dialog that ends with that path, instead of
        // the image dialog.
        assertEquals("获取图片失败,路径：$missing",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message).text.toString())
        confirm()

        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text)
        val link = shadowOf(info).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("http://example.test/p", link.dataString)

        // Menu item 2 opens the editor with the same id.
        shadowOf(info).clickMenuItem(2)
        val edit = shadowOf(info).nextStartedActivity
        assertEquals(NewShareActivity::class.java.name, edit.component!!.className)
        assertEquals(id, edit.getIntExtra("id", -1))

        // Menu item 1 only asks first: the screen closes after the confirm press, and then the
        // image file and the row are both gone.
        shadowOf(info).clickMenuItem(1)
        assertFalse(info.isFinishing)
        confirm()
        TestSupport.waitFor { info.isFinishing }
        assertFalse(image.exists())
        assertTrue(all().isEmpty())
    }
}
