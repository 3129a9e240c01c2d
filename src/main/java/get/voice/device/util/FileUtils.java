/*
 * File helpers for recordings: folder creation, unique names, copying, deleting and sharing. Both
 * copy paths funnel into copy, which creates the target's parent folder before writing, so callers
 * need not make folders. Failures surface as false from the public methods or as an IOException
 * thrown inside copy.
 */
package get.voice.device.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FileUtils {

    /**
     * Creates the folder and its parents when missing; true when it exists afterwards.
     */
    public static boolean createFolder(String path) {
        File folder = new File(path);
        // isDirectory is checked first, so an existing folder returns true without calling mkdirs,
        // which returns false when the folder already exists.
        return folder.isDirectory() || folder.mkdirs();
    }

    /**
     * A time stamp plus a random number, e.g. 20240101120000123_4711.
     */
    public static String getRandomFileName() {
        // Millisecond time plus a random part from 0 to 9999, so two names made in the same
        // millisecond usually still differ.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        return time + "_" + new Random().nextInt(10000);
    }

    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from)) {
            return copy(in, to);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the stream to the file, creating its folder; the caller closes the stream.
     */
    static boolean copy(InputStream in, String to) throws IOException {
        File out = new File(to);
        File parent = out.getParentFile();
        if (parent != null) {
            // The result of createFolder is ignored; if the folder could not be made,
            // FileOutputStream throws instead.
            createFolder(parent.getAbsolutePath());
        }
        // Opening the output truncates an existing file. try-with-resources closes it even when a
        // write fails.
        try (OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the stream, and only the len bytes actually read are
            // written.
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        }
        // Reached only when every write succeeded; errors leave as IOException.
        return true;
    }

    public static boolean delFile(String path) {
        File file = new File(path);
        // Folders and missing paths give false without deleting anything.
        return file.isFile() && file.delete();
    }

    /**
     * Sends the file with a share intent, through the app's FileProvider.
     */
    public static void shareFile(Context context, String path) {
        // getUriForFile throws IllegalArgumentException when no provider with this authority
        // covers the path.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content uri without a storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
