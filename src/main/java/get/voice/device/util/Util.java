/*
 * Fixed label lists for the effect and background pickers. Lists from Arrays.asList are
 * fixed-size, so calling add or remove on them throws UnsupportedOperationException.
 */
package get.voice.device.util;

import java.util.Arrays;
import java.util.List;

public class Util {

    /**
     * Effect names; position i is AiSound effect type i, and 0 is the original voice.
     */
    public static List<String> getyx() {
        return Arrays.asList("原声", "萝莉", "大叔", "惊悚", "搞怪", "空灵", "机器人", "合唱");
    }

    /**
     * Background names; position 0 is no track, position i plays getbgstr().get(i - 1).
     */
    public static List<String> getbg() {
        return Arrays.asList("无", "欢快", "舒缓", "动感");
    }

    /**
     * Track files under assets/material/.
     */
    public static List<String> getbgstr() {
        // One track for each non-empty background entry, so getbg().size() equals
        // getbgstr().size() + 1.
        return Arrays.asList("bg1.mp3", "bg2.mp3", "bg3.mp3");
    }
}
