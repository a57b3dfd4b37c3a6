// Stand-in for the ad SDK's native ad view: the SDK is not rebuilt here. It is a plain FrameLayout
// and never holds an ad.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ATNativeView extends FrameLayout {
    public ATNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
