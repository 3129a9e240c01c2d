/*
 * Edits one recorded audio file by chaining voice effects and background tracks, where each step
 * reads the current result and writes a new cache file. Tapping any grid item except the first
 * stores the pick in clickType and clickPos and shows a video ad. The edit itself runs only in
 * adCloseCallBack, once the ad closes. Voice effects go through AiSound.saveSoundAsync, while
 * background tracks are copied from assets and mixed in with RxFFmpeg; each success repoints
 * basepath and reloads modelMediaPlayer. The first item of either grid drops all edits by going
 * back to intentPath, with no ad.
 */
package get.voice.device.activty;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.maple.recorder.recording.Recorder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaUtils;

import get.voice.device.App;
import get.voice.device.R;
import get.voice.device.ad.AdActivity;
import get.voice.device.adapter.XgAdapter;
import get.voice.device.util.AssetsUtils;
import get.voice.device.util.FileUtils;
import get.voice.device.util.Util;
import get.voice.device.view.MyRxFFmpegSubscriber;
import get.voice.device.view.OnSaveListener;

import io.microshow.aisound.AiSound;
import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;

/**
 * Applies voice effects or a background track to the recording passed as the "path" extra.
 * basepath always names the latest result, which the player, share and save all read. intentPath
 * keeps the untouched original.
 */
public class VoiceChangeActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.ivbg)
    ImageView ivbg;
    @BindView(R.id.yx)
    TextView yx;
    @BindView(R.id.lin1)
    ImageView lin1;
    @BindView(R.id.bg)
    TextView bg;
    @BindView(R.id.lin2)
    ImageView lin2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.start)
    QMUIAlphaImageButton start;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.save)
    QMUIAlphaImageButton save;
    @BindView(R.id.share)
    QMUIAlphaImageButton share;
    /**
     * adapter lists the effect choices and adapter2 the background tracks. In both, position 0
     * restores the unedited recording.
     */
    private XgAdapter adapter, adapter2;
    private int bgtype = 0;
    /**
     * True while the effect tab is shown and false on the background tab.
     */
    private boolean xgtype = true;
    /**
     * Effect code handed to AiSound.saveSoundAsync. It equals the tapped effect position, 1 to 7,
     * and is 0 after a reset.
     */
    private int type = 0;
    /**
     * recordFilePath is the newest AiSound output and outFilePath the newest mix. Each new edit
     * gets a fresh random name in the cache directory.
     */
    private String recordFilePath = "", outFilePath = "", basepath = "", intentPath;
    /**
     * Fixed from the time in milliseconds when the activity is created, so every save from this
     * screen targets the same file in the audio directory.
     */
    private String savepath = App.getContext().getAudioPath() + "/" + System.currentTimeMillis() + ".mp3";
    Recorder recorder;
    /**
     * Plays whatever basepath names. It is created here but only gets a data source in initPlay
     * and resetplay.
     */
    private MediaPlayer modelMediaPlayer = new MediaPlayer();
    /**
     * Holds the pick that waits for the ad to close: clickType is 0 for the effect grid and 1 for
     * the background grid, and clickPos is the grid position. A value of -1 in both means nothing
     * is pending.
     */
    private int clickType = -1;
    private int clickPos = -1;

    @Override
    protected void init() {
        // The path extra is read once, so the original and the working file both start as this
        // recording.
        intentPath = getIntent().getStringExtra("path");
        basepath = intentPath;
        topBar.setTitle("录音");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        // AiSound must be initialised before applyEffect, savebg or the lifecycle callbacks call
        // into it.
        AiSound.init(this);
        initAdapter();
        // Fills both grids. adapter2 is not attached to the RecyclerView until the background tab
        // is tapped.
        adapter.setNewInstance(Util.getyx());
        adapter2.setNewInstance(Util.getbg());
        // Each tab switch swaps the highlighted title colour and the underline, installs a fresh
        // three-column grid and attaches that tab's adapter.
        yx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bg.setTextColor(Color.parseColor("#66333333"));
                yx.setTextColor(Color.parseColor("#FF333333"));
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
                xgtype = true;
                rv.setLayoutManager(new GridLayoutManager(activity, 3));
                rv.setAdapter(adapter);
            }
        });
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yx.setTextColor(Color.parseColor("#66333333"));
                bg.setTextColor(Color.parseColor("#FF333333"));
                lin2.setVisibility(View.VISIBLE);
                lin1.setVisibility(View.GONE);
                xgtype = false;
                rv.setLayoutManager(new GridLayoutManager(activity, 3));
                rv.setAdapter(adapter2);
            }
        });
        showSecondPage_SmallBanner(bannerView);
        // Loads the recording into the player so the start button can play it at once.
        initPlay();
    }

    /**
     * Prepares synchronously on the UI thread and swallows any failure, which leaves the player
     * unprepared. The completion listener puts back the paused play icon when the track ends.
     */
    private void initPlay() {
        try {
            modelMediaPlayer.setDataSource(basepath);
            modelMediaPlayer.setLooping(false);
            modelMediaPlayer.prepare();
            modelMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    start.setImageResource(R.mipmap.bofangbg2);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * reset returns the player to its idle state, the only state that accepts a new data source.
     * That stops any current playback before basepath is loaded.
     */
    private void resetplay() {
        try {
            modelMediaPlayer.reset();
            modelMediaPlayer.setDataSource(basepath);
            modelMediaPlayer.prepare();
        } catch (Exception e) {
        }
    }

    /**
     * A tap on position 0 resets at once and needs no ad. Any other position is only recorded
     * here, and the edit is made in adCloseCallBack.
     */
    private void initAdapter() {
        adapter = new XgAdapter();
        adapter2 = new XgAdapter();
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        rv.setAdapter(adapter);
        adapter.setNewInstance(Util.getyx());
        // The lambda parameters adapter and clickPos shadow the fields, hence this.clickPos and
        // this.adapter below.
        adapter.setOnItemClickListener((adapter, view, clickPos) -> {
            if (clickPos == 0) {
                type = 0;
                basepath = intentPath;
                resetplay();
                this.adapter.setPos(clickPos);
            } else {
                clickType = 0;
                this.clickPos = clickPos;
                showVideoAd();
            }
        });
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // Same routing as the effect grid but with clickType 1. Position 0 restores the
                // original without touching type.
                if (i != 0) {
                    clickType = 1;
                    clickPos = i;
                    showVideoAd();
                } else {
                    basepath = intentPath;
                    resetplay();
                    adapter2.setPos(i);
                }
            }
        });
    }

    /**
     * Runs once the video ad closes and applies the pending pick, if there is one. The work is
     * posted to topBar so it runs on the UI thread after the current callback returns.
     */
    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        if (clickPos != -1 && clickType != -1) {
            topBar.post(new Runnable() {
                @Override
                public void run() {
                    if (clickType == 0) {
                        adapter.setPos(clickPos);
                        // An effect position maps one to one onto the AiSound code, so position 3
                        // sets type 3. A position above 7 only moves the highlight.
                        switch (clickPos) {
                            case 1:
                                type = 1;
                                applyEffect();
                                break;
                            case 2:
                                type = 2;
                                applyEffect();
                                break;
                            case 3:
                                type = 3;
                                applyEffect();
                                break;
                            case 4:
                                type = 4;
                                applyEffect();
                                break;
                            case 5:
                                type = 5;
                                applyEffect();
                                break;
                            case 6:
                                type = 6;
                                applyEffect();
                                break;
                            case 7:
                                type = 7;
                                applyEffect();
                                break;
                        }
                    } else if (clickType == 1) {
                        adapter2.setPos(clickPos);
                        // Position 0 of the background grid is the original entry, so track names
                        // are offset by one: position 2 reads getbgstr().get(1).
                        copyMusic(Util.getbgstr().get(clickPos - 1));
                    }
                    // Clearing the pick stops a later ad close, with no new tap, from repeating
                    // this edit.
                    clickType = -1;
                    clickPos = -1;
                }
            });
        }
    }

    /**
     * Copies the track from assets/material into the cache directory on a worker thread, reusing
     * an earlier copy with the same name. It then hands the cached path to savebg on the UI
     * thread.
     */
    private void copyMusic(String m) {
        new Thread() {
            @Override
            public void run() {
                final String assets_s = "material/" + m;
                final String s = App.getContext().getCachePath() + "/" + m;

                File file = new File(s);
                if (file.exists()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            savebg(s);
                        }
                    });
                } else {
                    Boolean b = AssetsUtils.copyFile(activity, assets_s, s);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (b) {
                                savebg(s);
                            } else {
                                hideLoading();
                                // Deleting the target on failure stops the exists check above from
                                // treating it as a good copy on a later pick.
                                FileUtils.delFile(s);
                                showNormalTip(topBar, "格式不支持或已处理过！");
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Plays input through AiSound rather than modelMediaPlayer. onPause, onResume and onDestroy
     * pause, resume and stop this playback.
     */
    public void playSound(String input, int sampling) {
        AiSound.playSoundAsync(input, sampling);
    }

    /**
     * The input is basepath, so the effect is applied on top of any earlier effect or mix, not on
     * the original. Both callbacks switch to the UI thread with runOnUiThread, and on error
     * basepath and the player keep the previous result.
     */
    private void applyEffect() {
        showLoading("修改中...");
        String randomFileName = FileUtils.getRandomFileName() + ".mp3";
        recordFilePath = App.getContext().getCachePath() + "/" + randomFileName;
        AiSound.saveSoundAsync(basepath, recordFilePath, type, new AiSound.IAiSoundListener() {
            @Override
            public void onFinish(String s, String s1, int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        basepath = recordFilePath;
                        resetplay();
                    }
                });
            }

            @Override
            public void onError(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        showNormalTip(topBar, "格式不支持或已处理过！");
                    }
                });
            }
        });
    }

    /**
     * Copies the current result, basepath, to savepath, removes the cache files and closes the
     * screen.
     */
    private void saveyp() {
        showLoading("修改中...");
        // recordFilePath gets a fresh random name here, so the delete below targets this new name
        // rather than the last effect output.
        String randomFileName = FileUtils.getRandomFileName() + ".mp3";
        recordFilePath = App.getContext().getCachePath() + "/" + randomFileName;
        // The copy must come before the deletes, because basepath itself is among the files
        // removed.
        FileUtils.copyFile(basepath, savepath);

        if (!TextUtils.isEmpty(recordFilePath)) {
            FileUtils.delFile(recordFilePath);
        }
        if (!TextUtils.isEmpty(outFilePath)) {
            FileUtils.delFile(outFilePath);
        }
        // basepath may equal intentPath, recordFilePath or outFilePath, so the same file can be
        // passed to delFile twice.
        if (!TextUtils.isEmpty(basepath)) {
            FileUtils.delFile(basepath);
        }
        // The incoming recording is deleted as well, so after a save only savepath remains.
        if (!TextUtils.isEmpty(intentPath)) {
            FileUtils.delFile(intentPath);
        }
        hideLoading();
        finish();
    }

    private void savebg(String s) {
        if (AiSound.isPlay()) {
            AiSound.stopSound();
        }
        // Any exception, including one while reading the duration, is swallowed. The spinner
        // appears only after the duration has been read.
        try {
            int duration;
            // The length comes from the original recording, intentPath, in milliseconds. It is
            // read with a throwaway player that is released at once.
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(intentPath);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
            mediaPlayer.release();
            showLoading("添加中...");

            // mix the background track into the voice, cut to the recording's length
            outFilePath = App.getContext().getCachePath() + "/" + FileUtils.getRandomFileName() + ".mp3";
            RxFFmpegCommandList list = new RxFFmpegCommandList();
            list.append("-ss");
            list.append("0");
            list.append("-t");
            // -t takes whole seconds and the division truncates: a 12,750 ms recording gives "12".
            // Because it comes before the first -i, it trims only the voice input, basepath.
            list.append("" + (duration / 1000));
            list.append("-i");
            list.append(basepath);
            list.append("-i");
            list.append(s);
            list.append("-filter_complex");
            // duration=first ends the mix when the voice input ends, so a longer background track
            // is cut off. -strict -2 lets FFmpeg use encoders it marks as experimental.
            list.append("amix=inputs=2:duration=first");
            list.append("-strict");
            list.append("-2");
            list.append(outFilePath);
            MyRxFFmpegSubscriber mRxFFmpegSubscriber = new MyRxFFmpegSubscriber(VoiceChangeActivity.this)
                    .setListener(new OnSaveListener() {
                        @Override
                        public void saveSuccess() {
                            hideLoading();
                            basepath = outFilePath;
                            resetplay();
                        }

                        @Override
                        public void saveFail() {
                            // On failure the output is removed through MediaUtils.deleteAudio and
                            // FileUtils.delFile, and basepath keeps the previous result.
                            hideLoading();
                            MediaUtils.deleteAudio(activity, outFilePath);
                            FileUtils.delFile(outFilePath);
                            showNormalTip(topBar, "格式不支持或已处理过！请选择其音频");
                        }
                    });
            RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(list.build())
                    .safeSubscribe(mRxFFmpegSubscriber);
        } catch (Exception e) {
        }
    }

    /**
     * AiSound preview playback follows the activity lifecycle; onDestroy stops it, closes the
     * engine and releases the player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AiSound.pauseSound();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AiSound.resumeSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AiSound.isPlay()) {
            AiSound.stopSound();
        }
        AiSound.close();
        // Released last, after the AiSound engine is closed. The player must not be used after
        // this point.
        modelMediaPlayer.release();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_change_voice;
    }

    /**
     * start toggles playback and its icon, showing bofangbg1 while playing and bofangbg2 when
     * paused. share sends basepath, which is the current result rather than the original.
     */
    @OnClick({R.id.start, R.id.save, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start:
                if (modelMediaPlayer.isPlaying()) {
                    start.setImageResource(R.mipmap.bofangbg2);
                    modelMediaPlayer.pause();
                } else {
                    start.setImageResource(R.mipmap.bofangbg1);
                    modelMediaPlayer.start();
                }
                break;
            case R.id.save:
                saveyp();
                break;

            case R.id.share:
                FileUtils.shareFile(activity, basepath);
                break;
        }
    }

}
