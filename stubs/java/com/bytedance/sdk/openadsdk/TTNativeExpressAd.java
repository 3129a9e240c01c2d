// Stand-in for the ad SDK, which cannot run here: not a rebuild, it only lets the ad flow run.
// A banner is a plain grey view of the requested size.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TTNativeExpressAd {

    private final TextView view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        float density = context.getResources().getDisplayMetrics().density;
        view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (slot.getExpressViewAcceptedWidth() * density),
                (int) (slot.getExpressViewAcceptedHeight() * density)));
    }

    public View getExpressAdView() {
        return view;
    }
}
