/*
 * Fills XianShiActivity's five annotated view fields by id from a view tree, and unbind sets them
 * back to null. No listeners are bound here, because the activity wires its own play button click.
 */
package get.voice.device.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import get.voice.device.R;

public class XianShiActivity_ViewBinding implements Unbinder {
  private XianShiActivity target;

  @UiThread
  public XianShiActivity_ViewBinding(XianShiActivity target) {
    // Looks views up under the window's decor view, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XianShiActivity_ViewBinding(XianShiActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.bo = Utils.findRequiredViewAsType(source, R.id.imbofang, "field 'bo'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBarLayout'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XianShiActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.bo = null;
    target.bannerView = null;
    target.topBarLayout = null;
  }
}
