/*
 * Process-wide static ad settings: the vacation mode that picks the video and dialog paths in
 * AdActivity and AdFragment, the adDisable switch checked before every ad request, and the ad unit
 * ids. The ids are private and read or replaced only through the static getters and setters, so
 * they can be changed at runtime.
 */
package get.voice.device.ad;

public class AdConfig {
    /**
     * AdActivity and AdFragment compare only against VACATION_WORKING, so OFF_WORK and HOLIDAY
     * behave alike there.
     */
    public static final int VACATION_WORKING = 0;
    public static final int VACATION_OFF_WORK = 1;
    public static final int VACATION_HOLIDAY = 2;

    /**
     * In the default working mode, video requests use showVideoAd1 and loadVacationDialog returns
     * without a dialog.
     */
    public static int vacation = VACATION_WORKING;

    /**
     * app id
     */
    private static String AD_APP_ID = "YOUR_AD_APP_ID";


    public static final String AD_LOG_TAG = "广告TAG";
    private static String SplashCodeId = "YOUR_SPLASH_CODE_ID";
    private static String VideoCodeId = "YOUR_VIDEO_CODE_ID";
    private static String DialogCodeId  = "YOUR_DIALOG_CODE_ID";
    private static String BannerCodeId = "YOUR_BANNER_CODE_ID";
    private static String BannerCodeId_600x150 = "";

    public static String UmengId = "YOUR_UMENG_APP_KEY";



    public static boolean isShowAd = true;

    /**
     * 是否禁用广告
     */
    public static boolean adDisable = false;

    public static int showDialogAdCount = 0;

    public static int dialogAdAmount = 6;

    public static int rewardAmount = 8;

    public static int showVideoCount = 0;



    public static String getAdAppId(){
        return AD_APP_ID;
    }

    public static String getSplashCodeId() {
        return SplashCodeId;
    }

    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    public static String getDialogCodeId() {
        return DialogCodeId;
    }

    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    /**
     * Each setter replaces the value for the whole process; the getters return it as stored, with
     * no check for null or empty.
     */
    public static void setAdAppId(String adAppId) {
        AD_APP_ID = adAppId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        SplashCodeId = splashCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        VideoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        DialogCodeId = dialogCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        BannerCodeId = bannerCodeId;
    }

    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        BannerCodeId_600x150 = bannerCodeId_600x150;
    }
}
