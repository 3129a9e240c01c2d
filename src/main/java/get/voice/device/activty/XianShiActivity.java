/*
 * Shows the title and image of the passed DataModel and plays its url on a loop. The player is
 * created and prepared on a worker thread while a loading spinner shows. After that the play
 * button toggles it, and onDestroy stops and frees it.
 */
package get.voice.device.activty;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import get.voice.device.R;
import get.voice.device.ad.AdActivity;
import get.voice.device.entity.DataModel;

/**
 * Plays one voice pack item. Start it through show, which packs the DataModel as the
 * Serializable "model" extra.
 */
public class XianShiActivity extends AdActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img)
    ImageView image;
    /**
     * Assigned on the worker thread, so it is null until initMediaPlayer runs.
     */
    private MediaPlayer mediaPlayer;
    @BindView(R.id.imbofang)
    ImageView bo;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBarLayout;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private DataModel dataModel;

    public static void show(Context context, DataModel model) {
        Intent intent = new Intent(context, XianShiActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBarLayout.setTitle("语音包");
        bo.setOnClickListener(this);
        topBarLayout.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The cast relies on show having put a DataModel under "model". The fields read below need
        // it to be non-null.
        dataModel = (DataModel) getIntent().getSerializableExtra("model");

        title.setText(dataModel.title);
        Glide.with(getApplicationContext()).load(dataModel.img).placeholder(R.drawable.placeholder).into(image);
        showSecondPage_SmallBanner(bannerView);
        showLoading("加载中...");
        // prepare blocks until the source is ready, so it runs off the UI thread. hideLoading and
        // the cleanup go back through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                initMediaPlayer();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // The screen closed while the player was being prepared.
                        if (isDestroyed()) {
                            mediaPlayer.release();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Looping is set before prepare so the track repeats once started. On failure the stack trace
     * is printed and a tip is shown, but only if the screen still exists.
     */
    private void initMediaPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(dataModel.url);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> {
                if (!isDestroyed()) {
                    showErrorTip(topBarLayout, "加载失败，请重试！");
                }
            });
        }
    }


    /**
     * The icon is first set to the playing image. It switches to the paused image only when the
     * tap pauses playback.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imbofang:
                bo.setBackgroundResource(R.mipmap.bofangbg1);
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                } else {
                    bo.setBackgroundResource(R.mipmap.bofangbg2);
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Checks for null because the worker thread may not have created the player yet.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_jianjie;
    }

}
