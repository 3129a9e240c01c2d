/*
 * Serializable so it can travel in an Intent extra; it carries only the page url.
 */
package get.voice.device.entity;

import java.io.Serializable;

/**
 * An article page, passed to ArticleDetailActivity as the "model" extra.
 */
public class ArticleModel implements Serializable {
    public String url;

    public ArticleModel(String url) {
        this.url = url;
    }
}
