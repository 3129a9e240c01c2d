/*
 * Application subclass that stores itself in a static field at process start, initializes the
 * libraries the rest of the app uses, and offers helpers that build and create storage
 * directories. Each public-directory helper joins a standard external public directory with the
 * app_name string, passes it to FileUtils.createFolder, and returns the path. getCacheTempPath
 * builds on getCachePath. The static context is set only in onCreate, so getContext and
 * getAlbumDir cannot be used before the Application has been created.
 */
package get.voice.device;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import get.voice.device.ad.AdConfig;
import get.voice.device.util.FileUtils;
import get.voice.device.util.RxHttpManager;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application{

    /**
     * Holds the Application instance; it stays null until onCreate runs.
     */
    private static App context;
    public static App getContext(){
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        RxFFmpegInvoke.getInstance().setDebug(false);

        XXPermissions.setScopedStorage(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(this);
        // Only pre-initializes the analytics SDK, using the key from AdConfig and the channel
        // string resource.
        UMConfigure.preInit(this,AdConfig.UmengId,getString(R.string.channel));

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so classes in secondary dex files can
        // be loaded when onCreate initializes the libraries.
        MultiDex.install(this);
    }

    public static String getAlbumDir(){
        // The result keeps its trailing slash, e.g. "<filesDir>/album/". The mkdirs result is not
        // checked, so the folder may still be missing.
        String path = context.getFilesDir()+ "/album/";
        File file = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        return path;
    }

    //获取图片缓存路径
    public String getImgPath(){
        // For example "<Pictures>/<app_name>". The createFolder result is only printed, so the
        // returned path is not guaranteed to exist.
        String imgPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(imgPath));
        return imgPath;
    }
    //获取视频缓存路径
    public   String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    //获取下载缓存路径
    public   String getDownloadPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + "/"+ getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }


    public   String getCachePath() {
        // getExternalCacheDir can return null when external storage is unavailable, so the
        // internal cache directory is the fallback.
        File cacheFile = getExternalCacheDir();
        if (cacheFile != null && cacheFile.exists()) {
            return cacheFile.getAbsolutePath();
        } else {
            return getCacheDir().getAbsolutePath();
        }
    }

    public String getCacheTempPath() {
        File cacheFile = new File(getCachePath() + "/temp");
        // The mkdirs result is only logged, so callers get the path even when creation failed.
        if (!cacheFile.exists()) {
            boolean success = cacheFile.mkdirs();
            System.out.println("getCacheTempPath: " + success);
        }else {
            if(cacheFile.isFile()){
                boolean success = cacheFile.mkdirs();
                System.out.println("getCacheTempPath: " + success);
            }
        }
        return cacheFile.getAbsolutePath();
    }

    public String getSystemScreenshotPath(int screenshotType){
        String path = "";
        // A value of 1 selects DCIM/Screenshots. Any other value, including 0, selects
        // Pictures/Screenshots.
        if(screenshotType == 1){
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()+"/Screenshots";
        }else{
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/Screenshots";
        }
        System.out.println("getSystemScreenshotPath: " + path);
        FileUtils.createFolder(path);
        return path;
    }

    //获取音频缓存路径
    public   String getAudioPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath()
                + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

}
