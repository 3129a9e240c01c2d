/*
 * A press-and-hold recording screen. Pressing the record button sets mClickType to 0 and calls
 * fragmentAdClose, which posts a task that checks permissions and, if they are granted, starts the
 * recorder and the chronometer. Releasing stops both, reads the elapsed time from the chronometer
 * text, and opens VoiceChangeActivity with the file path if at least 3 seconds were recorded. The
 * touch handler and the posted task share the recording flag, the mClickType marker, the recorder
 * and recordFilePath, so the release only acts after the posted start has set recording to true.
 */
package get.voice.device.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.maple.recorder.recording.AudioChunk;
import com.maple.recorder.recording.AudioRecordConfig;
import com.maple.recorder.recording.MsRecorder;
import com.maple.recorder.recording.PullTransport;
import com.maple.recorder.recording.Recorder;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import get.voice.device.App;
import get.voice.device.R;
import get.voice.device.activty.VoiceChangeActivity;
import get.voice.device.ad.AdFragment;

import java.io.File;
import java.util.List;

public class HomeFrament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.lyz)
    TextView lyz;
    @BindView(R.id.c_time)
    Chronometer cTime;
    @BindView(R.id.ib_record)
    QMUIAlphaTextView ibRecord;
    /**
     * True only from the posted start in fragmentAdClose until the release or cancel handling; it
     * gates whether an up event does anything.
     */
    private boolean recording = false;
    private boolean isRecorded = false;
    Recorder recorder;
    /**
     * Computed once when the fragment is created, so every recording this fragment instance makes
     * targets the same file name.
     */
    private String recordFilePath = App.getContext().getCacheTempPath() + "/" + System.currentTimeMillis() + ".wav";
    @Override
    protected void init() {
        topbar.setTitle("录音");
        requestPermission();
        // Returning true consumes every event, so the button keeps receiving the rest of the
        // gesture, including the final up or cancel.
        ibRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Marks a pending record press for fragmentAdClose, which acts on it and
                        // then resets it to -1.
                        mClickType = 0;
                        fragmentAdClose();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Only a press that actually started recording is finished here. A release
                        // with nothing recording is ignored; a cancelled press only stops it.
                        if(recording){
                            recording = false;
                            isRecorded = true;
                            ibRecord.setText("按住录音");
                            recorder.stopRecording();
                            cTime.stop();
                            lyz.setVisibility(View.INVISIBLE);
                            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                break;
                            }
                            // Worked example: "01:05" splits into ["01","05"], giving 0*60+1 = 1
                            // and then 1*60+5 = 65 seconds; a three-part "1:02:03" gives 3723.
                            String[] ss = cTime.getText().toString().split(":");
                            //分钟+秒数
                            int sec = 0;
                            for (String part : ss) {
                                sec = sec * 60 + Integer.parseInt(part);
                            }
                            // For example, "00:02" gives 2, so only the tip is shown and nothing
                            // is opened, although the recorder has already been stopped.
                            if (sec  <3){
                                showErrorTip(topbar,"录音时间不能少于3秒哦！");
                            }else {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), VoiceChangeActivity.class);
                                // The next screen reads the recording location from the "path"
                                // extra.
                                intent.putExtra("path",recordFilePath);
                                startActivity(intent);
                            }

                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Makes sure the audio folder exists, then creates the recorder only on the first call. Later
     * presses reuse the same recorder and the same output file, and the chunk listener only logs.
     */
    private void initRecord() {
        File fileFolder = new File(App.getContext().getAudioPath());
        if (!fileFolder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            fileFolder.mkdirs();
        }

        if (recorder == null) {
            recorder = MsRecorder.wav(new File(recordFilePath),
                    new AudioRecordConfig(),
                    new PullTransport.Default().setOnAudioChunkPulledListener(new PullTransport.OnAudioChunkPulledListener() {
                        @Override
                        public void onAudioChunkPulled(AudioChunk audioChunk) {
                            Log.i("8899", "onAudioChunkPulled: ");
                        }
                    }));

        }
    }

    /**
     * Asks for both permissions together. A partial grant (all == false) and a denial each show
     * only a toast, with no retry here; the next press asks again.
     */
    private void requestPermission() {
        XXPermissions.with(getActivity()).permission("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                Toast.makeText(getActivity(), "获取权限失败,", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * -1 means no press is pending, and 0 means a record press is waiting to be handled.
     */
    private int mClickType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void fragmentAdClose() {
        // Posting defers the work to the UI thread's queue, so it runs after the current touch
        // dispatch has returned.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (mClickType == 0) {
                    // Without both permissions it asks again and never starts recording, so the
                    // matching release finds recording false and is ignored.
                    if (!XXPermissions.isGranted(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")) {
                        requestPermission();
                    } else {
                        recording = true;
                        isRecorded = false;
                        ibRecord.setText("松开完成");
                        lyz.setVisibility(View.VISIBLE);
                        initRecord();
                        recorder.startRecording();
                        // Resetting the base to now makes the chronometer count from zero, which
                        // the release handler relies on when it parses the text into seconds.
                        cTime.setBase(SystemClock.elapsedRealtime());//计时器清零
                        cTime.start();
                    }
                }
                // Cleared on every path, so a later call that was not caused by a press starts
                // nothing.
                mClickType = -1;
            }
        });
    }

}
