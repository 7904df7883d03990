/*
 * Stands in for the system media provider under the "media" authority, backed by an in-memory
 * SQLite table. add() writes a temp file, inserts a row whose _data points at it and returns a
 * MediaStore images URI with the new row id, so code that queries, reads streams or asks for the
 * MIME type of that URI gets consistent answers. query() turns a numeric last path segment into an
 * _id filter, and getType() reuses it to read mime_type. Inserts, deletes and updates through the
 * resolver are accepted but change nothing.
 */
package com.seldelix.photopicker;

import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.*;

import org.robolectric.Robolectric;

/** The "media" provider for tests: MediaStore rows in a table, each with its file in _data. */
public class MediaRows extends ContentProvider {
    private SQLiteDatabase db;

    public static MediaRows install() {
        // MediaStore.Images.Media.EXTERNAL_CONTENT_URI has the authority "media", so creating the
        // provider under that name routes those URIs here.
        return Robolectric.buildContentProvider(MediaRows.class).create("media").get();
    }

    /** A row of a w x h JPEG (of a text file when w is 0). */
    public Uri add(String bucket, String mime, int w, int h) throws IOException {
        File file = File.createTempFile("media", null, getContext().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A width of 0 writes the bytes of "text" instead of an image, which gives rows that
            // cannot be decoded, as the HEIC and video rows need.
            if (w > 0) Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            else out.write("text".getBytes());
        }
        ContentValues v = new ContentValues();
        v.put("_data", file.getPath());
        v.put("mime_type", mime);
        v.put("bucket_display_name", bucket);
        // nanoTime grows with each call, so every later row is stored as more recently modified
        // than the ones before it.
        v.put("date_modified", System.nanoTime());
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("m", null, v));
        // Robolectric opens a provider's files through ParcelFileDescriptor, which Java 17 won't close
        shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    @Override public boolean onCreate() {
        // Passing null creates an in-memory database, which is dropped together with the provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("create table m(_id integer primary key, _data, mime_type, bucket_display_name, date_modified)");
        return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String id = uri.getLastPathSegment();
        // For example, ".../media/5" with a selection of "mime_type=?" becomes "_id=5 and
        // (mime_type=?)", and the selection is wrapped in parentheses so that an OR inside it
        // cannot escape the id filter.
        if (id.matches("\\d+")) selection = "_id=" + id + (selection == null ? "" : " and (" + selection + ")");
        return db.query("m", projection, selection, args, null, null, sort);
    }

    @Override public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
            // An unknown id gives an empty cursor, so getType returns null.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override public int delete(Uri uri, String s, String[] a) { return 0; }

    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
