/*
 * Binds the feedback layout's views to FeedbackActivity fields and wires the submit button to
 * onViewClick through a DebouncingOnClickListener, which ignores repeat clicks that arrive before
 * the previous one has been handled. The button view is kept in btnSubmitView so unbind can detach
 * the listener as well as null the fields. unbind works once and throws IllegalStateException on a
 * second call.
 */
package get.voice.device.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import get.voice.device.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set in the constructor.
   */
  private View btnSubmitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tui = Utils.findRequiredViewAsType(source, R.id.tui, "field 'tui'", ImageView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.yi, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.er, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.san, "field 't3'", TextView.class);
    // Found as a plain View with no activity field, since the button is used only through its
    // click callback.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etContent = null;
    target.tui = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // button.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
