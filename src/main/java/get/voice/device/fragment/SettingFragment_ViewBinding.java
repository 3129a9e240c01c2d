/*
 * Binds topBar and attaches a debouncing click listener to each of the three clickable views. Each
 * listener passes the clicked view to target.viewClick, so the fragment's switch on the view id
 * chooses the action. Each view is also kept in a field, so unbind can detach its listener and
 * drop the reference.
 */
package get.voice.device.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import get.voice.device.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Holds the feedback view so unbind can remove its listener.
   */
  private View view7f0800ce;

  /**
   * Holds the policy view so unbind can remove its listener.
   */
  private View view7f080192;

  /**
   * Holds the privacy view so unbind can remove its listener.
   */
  private View view7f080121;

  /**
   * target is final so the anonymous listeners can capture it, and the local view variable is
   * reused for each lookup in turn.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    view7f0800ce = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
    view7f080192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
    view7f080121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;

    // Removing each listener stops clicks from reaching a fragment whose views are no longer
    // bound.
    view7f0800ce.setOnClickListener(null);
    view7f0800ce = null;
    view7f080192.setOnClickListener(null);
    view7f080192 = null;
    view7f080121.setOnClickListener(null);
    view7f080121 = null;
  }
}
