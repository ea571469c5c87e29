// Stand-in for the Google Mobile Ads banner: a plain empty View that shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows nothing: this stand-in loads no ads. */
    public void loadAd(AdRequest request) {
    }
}
