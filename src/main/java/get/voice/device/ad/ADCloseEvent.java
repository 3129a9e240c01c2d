package get.voice.device.ad;

/**
 * 视频广告关闭
 */
public class ADCloseEvent {
}
