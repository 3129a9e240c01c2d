/*
 * Getter-only holder for the config reply. No constructor or setter here assigns the fields, so
 * they stay 0 or null unless filled from outside; check code before reading obj.
 */
package get.voice.device.entity;

import java.util.Map;

/**
 * Reply of api/queryConfigByKey: code 200 means obj holds the ad settings; closeAd 1 turns ads
 * off, -1 leaves it to the channel entry; vacation is the reward tier.
 */
public class AdConfigModel {
    private int code;
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
