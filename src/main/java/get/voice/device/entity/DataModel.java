/*
 * Builds the fixed voice pack lists. Each getter passes a category name and three titles to build,
 * which turns them into DataModels whose cover and sound urls point under packs/ of base_url.
 * Serializable so a pack can be put in an Intent extra.
 */
package get.voice.device.entity;

import get.voice.device.App;
import get.voice.device.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One voice pack: title, cover image and sound address. The four categories are fixed lists whose
 * files are served under packs/ of the base url.
 */
public class DataModel implements Serializable {
    public String title;
    public String img;
    public String url;

    public DataModel(String title, String img, String url) {
        this.title = title;
        this.img = img;
        this.url = url;
    }

    public static List<DataModel> getRemendata() {
        return build("remen", "打招呼", "晚安", "加油");
    }

    public static List<DataModel> getYouxidata() {
        return build("youxi", "胜利", "集合", "撤退");
    }

    public static List<DataModel> getDongmandata() {
        return build("dongman", "出发", "惊讶", "欢呼");
    }

    public static List<DataModel> getRichangdata() {
        return build("richang", "起床", "吃饭", "再见");
    }

    /**
     * Item i of a category uses packs/<name><i>.png and packs/<name><i>.mp3, counting from 1.
     */
    private static List<DataModel> build(String name, String... titles) {
        // base_url is read from resources on every call, so App's context must already be set.
        String packs = App.getContext().getString(R.string.base_url) + "packs/" + name;
        List<DataModel> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // The name and number are joined without a separator, so the second remen item becomes
            // packs/remen2.png and packs/remen2.mp3.
            list.add(new DataModel(titles[i], packs + (i + 1) + ".png", packs + (i + 1) + ".mp3"));
        }
        return list;
    }
}
