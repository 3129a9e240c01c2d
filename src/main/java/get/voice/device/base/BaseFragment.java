/*
 * Base for tab pages. The view is inflated and bound in onCreateView, init runs in onViewCreated
 * once the view exists, and onDestroyView unbinds, so bound fields are only valid between those
 * callbacks. Tips go through the host activity.
 */
package get.voice.device.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab pages: inflates getLayoutId(), binds the views through the page's
 * *_ViewBinding class, then calls init().
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    /**
     * The host must be a BaseActivity, or the cast throws ClassCastException. requireActivity
     * throws IllegalStateException while the page is detached.
     */
    protected void showErrorTip(View view, String msg) {
        ((BaseActivity) requireActivity()).showErrorTip(view, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
