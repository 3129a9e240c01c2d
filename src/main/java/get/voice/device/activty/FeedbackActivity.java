/*
 * Feedback screen: three text options act as a single-choice group, and the submit button shows a
 * toast, clears the text and closes the screen. Each option's listener gives the tapped option the
 * selected background and green text and resets the other two to the unselected background and
 * grey, so after any tap exactly one looks selected. The chosen option and the typed text are not
 * stored or sent by this code.
 */
package get.voice.device.activty;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import get.voice.device.R;
import get.voice.device.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.yi)
    TextView t1;
    @BindView(R.id.er)
    TextView t2;
    @BindView(R.id.san)
    TextView t3;
    @BindView(R.id.tui)
    ImageView tui;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        topBar.setTitle("意见反馈");
        // Both the top-bar back button and the tui image close the screen.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());

        tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // #0C9302 with bian1 marks the selected option, and #626262 with bianer marks the
                // unselected ones. All three listeners must keep these values in step.
                t1.setBackgroundResource(R.mipmap.bian1);
                t2.setBackgroundResource(R.mipmap.bianer);
                t3.setBackgroundResource(R.mipmap.bianer);
                t1.setTextColor(Color.parseColor("#0C9302"));
                t2.setTextColor(Color.parseColor("#626262"));
                t3.setTextColor(Color.parseColor("#626262"));
            }
        });
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t2.setBackgroundResource(R.mipmap.bian1);
                t1.setBackgroundResource(R.mipmap.bianer);
                t3.setBackgroundResource(R.mipmap.bianer);
                t2.setTextColor(Color.parseColor("#0C9302"));
                t1.setTextColor(Color.parseColor("#626262"));
                t3.setTextColor(Color.parseColor("#626262"));
            }
        });
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t3.setBackgroundResource(R.mipmap.bian1);
                t1.setBackgroundResource(R.mipmap.bianer);
                t2.setBackgroundResource(R.mipmap.bianer);
                t3.setTextColor(Color.parseColor("#0C9302"));
                t2.setTextColor(Color.parseColor("#626262"));
                t1.setTextColor(Color.parseColor("#626262"));
            }
        });


    }

    /**
     * Reached through the binding's debouncing listener; the switch handles only the submit
     * button.
     */
    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                // Clears the input just before finish, so the text is discarded.
                etContent.setText("");
                finish();
                break;
        }
    }


}
