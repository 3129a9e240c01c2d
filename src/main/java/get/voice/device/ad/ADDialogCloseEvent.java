package get.voice.device.ad;

/**
 * 弹窗广告关闭
 */
public class ADDialogCloseEvent {
}
