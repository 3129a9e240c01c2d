/*
 * Copies the four views of HomeFrament into its fields by id when constructed, and nulls them
 * again in unbind. findRequiredViewAsType fails when a view is missing or has another type, and
 * the field named in its message identifies which one.
 */
package get.voice.device.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import get.voice.device.R;

public class HomeFrament_ViewBinding implements Unbinder {
  private HomeFrament target;

  public HomeFrament_ViewBinding(HomeFrament target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.lyz = Utils.findRequiredViewAsType(source, R.id.lyz, "field 'lyz'", TextView.class);
    target.cTime = Utils.findRequiredViewAsType(source, R.id.c_time, "field 'cTime'", Chronometer.class);
    target.ibRecord = Utils.findRequiredViewAsType(source, R.id.ib_record, "field 'ibRecord'", QMUIAlphaTextView.class);
  }

  @Override
  public void unbind() {
    HomeFrament target = this.target;
    // target is cleared before the fields are, so unbind works once and any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.lyz = null;
    target.cTime = null;
    target.ibRecord = null;
  }
}
