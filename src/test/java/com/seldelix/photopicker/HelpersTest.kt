/*
 * Covers the picker's helper code: compressing MediaStore rows into app-owned files, building
 * content values, private bitmap writes, stream copying, extension lookup, URI-to-path resolution,
 * the Glide loader, the settings dialog listeners and the chip outline. MediaRows is installed as
 * the "media" provider, so every content URI built from the images URI resolves to rows whose
 * _data points at real temp files. Document URIs only count as such once a provider with the
 * documents interface is registered for their authority, which documents() does. Failures are
 * reported through return values rather than exceptions: an empty string, an empty list, false or
 * null.
 */
package com.seldelix.photopicker

import android.app.Dialog
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.graphics.*
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore.Images.Media
import android.provider.Settings
import android.widget.ImageView
import app.chip.ChipOutlineProvider
import app.helper.UriPathUtils
import com.brivorio.app.*
import com.google.android.material.chip.Chip
import java.io.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var media: MediaRows

    @Before
    fun setUp() {
        TestSupport.reset()
        media = MediaRows.install()
    }

    @Test
    fun compressGoodAndBadUris() = runBlocking {
        val good = media.add("a", "image/jpeg", 40, 30)
        val bad = Uri.parse("content://media/external/images/media/99")
        // Each compressImage callback overwrites this variable, so every assertion checks the
        // result of the call just before it.
        var one: String? = null
        ImagePickerUtil.compressImage(good) { one = it }
        assertTrue(one!!.startsWith(app.filesDir.path) && File(one!!).length() > 0)
        ImagePickerUtil.compressImage(bad) { one = it }
        // A row id that does not exist yields an empty string rather than a path.
        assertEquals("", one)
        var all: List<String>? = null
        ImagePickerUtil.compressImage(listOf(good, bad)) { all = it }
        // The list form is all or nothing: one bad URI among the good ones gives an empty list.
        assertEquals(emptyList<String>(), all)
        // A row that can't be decoded is copied as it is
        ImagePickerUtil.compressImage(media.add("a", "image/heic", 0, 0)) { one = it }
        assertEquals(ImagePickerUtil.getImageCacheDir(), File(one!!).parent)
        assertTrue(one!!.endsWith(".heic"))
    }

    @Test
    fun pickerUtilHelpers() = runBlocking {
        val values = ImagePickerUtil.createContentValues("shot", "trips")
        // ".jpg" is appended to the given name, and the MIME type is always JPEG.
        assertEquals("shot.jpg", values.getAsString(Media.DISPLAY_NAME))
        assertEquals("image/jpeg", values.getAsString(Media.MIME_TYPE))
        assertEquals("Pictures/trips", values.getAsString(Media.RELATIVE_PATH))
        // DATE_ADDED is in seconds, so it is compared with the current time divided by 1000 with a
        // two-second margin.
        assertEquals(System.currentTimeMillis() / 1000.0, values.getAsLong(Media.DATE_ADDED).toDouble(), 2.0)
        // With an empty folder name, the relative path is just "Pictures", with no trailing slash.
        assertEquals("Pictures", ImagePickerUtil.createContentValues("", "").getAsString(Media.RELATIVE_PATH))

        val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888)
        // The returned path is the directory plus the name plus ".jpg", and decoding that file
        // gives back the bitmap's width of 8.
        assertEquals(File(app.filesDir, "p.jpg").path, ImagePickerUtil.addBitmapToPrivate(bitmap, app.filesDir.path, "p"))
        assertEquals(8, BitmapFactory.decodeFile(File(app.filesDir, "p.jpg").path).width)
        // A directory that cannot be written to gives an empty string instead of throwing.
        assertEquals("", ImagePickerUtil.addBitmapToPrivate(bitmap, "/no/such/dir", "p"))

        val out = ByteArrayOutputStream()
        // 3000 bytes is long enough to need more than one read if the copy uses a smaller buffer,
        // and all 3000 must arrive.
        assertTrue(ImagePickerUtil.copyStream(ByteArrayInputStream(ByteArray(3000) { it.toByte() }), out))
        assertEquals(3000, out.size())
        var closed = false
        val failing = object : InputStream() {
            override fun read(): Int = throw IOException("gone")
            override fun close() { closed = true }
        }
        assertFalse(ImagePickerUtil.copyStream(failing, out))
        // A read that throws makes copyStream return false, and the input stream is still closed.
        assertTrue(closed)

        assertEquals("png", ImagePickerUtil.getFileExtension(app.contentResolver, media.add("a", "image/png", 4, 3)))
        assertEquals("jpg", ImagePickerUtil.getFileExtension(app.contentResolver, media.add("a", "image/jpeg", 4, 3)))
        // The row id 9 does not exist, so getType gives null and the extension falls back to
        // "jpg".
        assertEquals("jpg", ImagePickerUtil.getFileExtension(app.contentResolver, Uri.parse("content://media/x/9")))
    }

    private fun documents(authority: String) {
        // Registers a provider for the authority and gives it the
        // DocumentsContract.PROVIDER_INTERFACE filter, which is what makes
        // DocumentsContract.isDocumentUri accept URIs of that authority.
        val info = ProviderInfo().apply { this.authority = authority; packageName = authority; name = "P" }
        shadowOf(app.packageManager).addOrUpdateProvider(info)
        shadowOf(app.packageManager).addIntentFilterForProvider(ComponentName(authority, "P"), IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
    }

    @Test
    fun uriPaths() {
        val row = media.add("a", "image/jpeg", 4, 3)
        // A plain MediaStore URI resolves through the row's _data column to the temp file that
        // MediaRows wrote.
        val data = UriPathUtils.getPathFromUri(row)
        assertTrue(File(data).length() > 0)
        assertEquals("/x/a.jpg", UriPathUtils.getPathFromUri(Uri.parse("file:///x/a.jpg")))
        documents("com.android.providers.media.documents")
        documents("com.android.externalstorage.documents")
        val id = "image:" + row.lastPathSegment
        // A media document with the id "image:<row id>" is resolved to the same _data path as the
        // plain row URI.
        assertEquals(data, UriPathUtils.getPathFromUri(DocumentsContract.buildDocumentUri("com.android.providers.media.documents", id)))
        documents("com.android.providers.downloads.documents")
        // A downloads document with a "raw:" id gives null here rather than the raw path.
        assertNull(UriPathUtils.getPathFromUri(DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "raw:/x/a.pdf")))
        assertEquals(Environment.getExternalStorageDirectory().path + "/DCIM/a.jpg",
            UriPathUtils.getPathFromUri(DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:DCIM/a.jpg")))
    }

    @Test
    fun glideShowsFileBitmapAndResource() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val loader = PhotoPicker.imageLoader
        val file = File(app.cacheDir, "g.png")
        FileOutputStream(file).use { Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Each view gets fixed layout params of 20 by 20, so Glide has a target size and does not
        // wait for a layout.
        val views = List(3) { ImageView(activity).apply { layoutParams = android.view.ViewGroup.LayoutParams(20, 20) } }
        var ready: Boolean? = null
        loader.displayPath(activity, file.path, views[0])
        loader.displayBitmap(activity, Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888), views[1]) { ready = it }
        loader.displayResource(activity, R.drawable.p_shape_play, views[2])
        // Glide loads off the main thread, so this waits for the bitmap callback and for all three
        // drawables to be set.
        TestSupport.waitFor { ready != null && views.all { it.drawable != null } }
        assertEquals(true, ready)
        views.forEach { assertNotNull(it.drawable) }
    }

    @Test
    fun settingsHandlersAndChipOutline() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        fun opened(handler: (Dialog) -> android.view.View.OnClickListener): android.content.Intent {
            val dialog = Dialog(activity).apply { show() }
            // Each listener dismisses the dialog it was given and then starts a settings screen
            // from the application context, which is read back here.
            handler(dialog).onClick(null)
            assertFalse(dialog.isShowing)
            return shadowOf(app).nextStartedActivity
        }
        val overlay = opened { ActionClickListener(it, 2) }
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.action)
        // The overlay permission screen and the app details screen are both aimed at the app's own
        // package URI.
        assertEquals("package:com.brivorio.app", overlay.dataString)
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, opened { AccessibilityClickListener(it, activity, 1) }.action)
        val details = opened { PermissionClickListener(it, activity, 1) }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:com.brivorio.app", details.dataString)

        val chip = Chip(activity)
        chip.text = "chip"
        // Measuring with 0, which is MeasureSpec.UNSPECIFIED, lets the chip take its natural size,
        // and layout plus draw then set the chip drawable's bounds.
        chip.measure(0, 0)
        chip.layout(0, 0, chip.measuredWidth, chip.measuredHeight)
        chip.draw(Canvas(Bitmap.createBitmap(chip.width, chip.height, Bitmap.Config.ARGB_8888)))
        val outline = Outline()
        ChipOutlineProvider(chip).getOutline(chip, outline)
        val rect = Rect()
        assertTrue(outline.getRect(rect))
        assertEquals(chip.chipDrawable.bounds, rect)
        // The outline is a rounded rectangle that matches the chip drawable's bounds and the
        // chip's corner radius.
        assertEquals(chip.chipCornerRadius, outline.radius, 0.01f)
    }
}
