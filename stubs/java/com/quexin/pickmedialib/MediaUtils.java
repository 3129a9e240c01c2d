// Stand-in for pickmedialib (com.quexin): MediaStore helper; here only removes an audio file's row.
package com.quexin.pickmedialib;

import android.content.Context;
import android.provider.MediaStore;
import android.util.Log;

public final class MediaUtils {
    private MediaUtils() {
    }

    /** Deletes the MediaStore.Audio row whose DATA column equals path; the file itself is untouched. */
    @SuppressWarnings("deprecation") // DATA is deprecated on API 29+ but still populated
    public static void deleteAudio(Context context, String path) {
        try {
            context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Audio.Media.DATA + "=?", new String[]{path});
        } catch (SecurityException e) {
            Log.w("MediaUtils", "cannot delete media row for " + path, e);
        }
    }
}
