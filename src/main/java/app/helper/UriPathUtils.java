/*
 * Turns a document, content or file Uri into a file-system path where it can. getPathFromUri picks
 * a case by document authority or Uri scheme, and in several cases asks queryDataPath to read the
 * media data column through the content resolver. isImageContentUri separately tells whether a
 * content Uri holds an image. Both get their context from AppGlobals' application.
 */
package app.helper;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.calranor.kutils.tools.AppGlobals;

public final class UriPathUtils {

    @TargetApi(19)
    public static String getPathFromUri(Uri uri) {
        Context context = AppGlobals.getApplication();
        // Document Uris are matched by authority; an authority not listed below, or a non-primary
        // storage volume, falls through to the null at the end.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // A doc id "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg", which
                // gives the external storage directory plus "/DCIM/a.jpg".
                String[] parts = docId.split(":");
                String type = parts[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + parts[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The downloads document id is parsed as a numeric row id and appended to the
                // public downloads URI. For example, id "42" gives ".../public_downloads/42". An id
                // that is not a number, such as "raw:/..." or "msf:42", gives null.
                Uri downloadUri;
                try {
                    downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                } catch (NumberFormatException e) {
                    return null;
                }
                return queryDataPath(context, downloadUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] parts = docId.split(":");
                // A doc id "image:17" selects the images table and queries the row with _id 17; a
                // type other than image, video or audio gives null.
                String type = parts[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                String selection = "_id=?";
                String[] selectionArgs = new String[]{parts[1]};
                return queryDataPath(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For this authority the last path segment is returned as it is, without any query.
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                return uri.getLastPathSegment();
            }
            // Any other content Uri is queried whole, with no selection.
            return queryDataPath(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File Uris already carry the path.
            return uri.getPath();
        }
        return null;
    }

    /**
     * True for a content Uri that holds an image: a row of the media store's images, or any other
     * provider's Uri (such as this app's own) whose type is image/*.
     */
    public static boolean isImageContentUri(Uri uri) {
        if (uri == null || !"content".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        String path = uri.getPath();
        if (MediaStore.AUTHORITY.equals(uri.getAuthority())) {
            return path != null && path.contains("/images/");
        }
        try {
            String type = AppGlobals.getApplication().getContentResolver().getType(uri);
            return type != null && type.startsWith("image/");
        } catch (RuntimeException e) {
            // A provider that cannot be asked is not taken for an image.
            return false;
        }
    }

    /**
     * Reads the DATA column of the first matching row, or returns null when the query gives no
     * cursor or no rows; any cursor obtained is closed in the finally block, even when reading
     * throws.
     */
    public static String queryDataPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider returns no such column, rather than
                // reading at index -1.
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
