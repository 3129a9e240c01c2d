/*
 * Shows an article: showDetail puts an ArticleModel into the intent, and init reads it back and
 * passes its url to getArticle. getArticle fetches the page with Jsoup on a background thread,
 * rewrites images and links, and removes reply blocks. It then posts the HTML of the
 * single-content elements to the UI thread for the WebView, or shows an error tip on IOException.
 * The loading indicator is shown before the thread starts and hidden in both of those outcomes.
 */
package get.voice.device.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import get.voice.device.R;
import get.voice.device.ad.AdActivity;
import get.voice.device.entity.ArticleModel;
import get.voice.device.view.ProgressWebView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getContentViewId() {
        return R.layout.web_ui;
    }

    public static void showDetail(Context context, ArticleModel model){
        Intent intent = new Intent(context,ArticleDetailActivity.class);
        // ArticleModel travels as a Serializable under the key "model", which init reads back with
        // getSerializableExtra.
        intent.putExtra("model",model);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
        .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the activity is started without this extra, model is null and model.url throws.
        final ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");

        getArticle(model.url);

        showSecondPage_SmallBanner(bannerView);

    }

    private void getArticle(String url) {

        showLoading("加载中...");
        // The network fetch runs off the main thread because Android forbids network access on it.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Document document = Jsoup.connect(url).get();
                    // These Elements refer to live nodes of the same document, so the image, link
                    // and reply edits below still show up in article.html().
                    Elements article=document.getElementsByClass("single-content");
                    Elements images=document.getElementsByTag("img");
                    for (Element image : images) {
                        image.removeAttr("style");
                        // Drops inline styles and forces each image to full width with automatic
                        // height so it fits the WebView.
                        image.attr("width","100%").attr("height","auto");
                    }
                    Elements hrefs=document.getElementsByTag("a");
                    for (Element href : hrefs) {
                        // Removing href keeps the link text but makes it not navigable.
                        href.removeAttr("href");
                    }
                    Elements replies=document.getElementsByClass("reply-read");
                    if(replies!=null){
                        // Removes every reply-read element from the document, so none appear in
                        // the extracted HTML.
                        replies.remove();
                    }
                    // If no element has class single-content, this is an empty string and the
                    // WebView shows a blank page.
                    final String finalResult = article.html();

                    // View.post runs the runnable on the UI thread, where the WebView and the
                    // loading UI must be touched.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // With a null base URL the page loads as about:blank, so relative
                            // image or link URLs do not resolve against the article's site.
                            webView.loadDataWithBaseURL(null, finalResult, "text/html", "utf-8", null);
                        }
                    });
                }catch (IOException e){
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showErrorTip(topBar,"加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();

    }


}
