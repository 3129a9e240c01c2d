// Stand-in for QMUI arch's QMUISwipeBackActivityManager: no swipe-back here, nothing to track.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {

    public static void init(Application application) {
    }
}
