// Stand-in for pickmedialib's MediaUtils (com.quexin): drops a MediaStore row.
package com.quexin.pickmedialib;

import android.content.Context;
import android.provider.MediaStore;

public final class MediaUtils {

    public static void deleteAudio(Context context, String path) {
        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media.DATA + "=?", new String[]{path});
    }
}
