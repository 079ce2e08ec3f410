/*
 * Holds whether a GIF view freezes its animation and how many times it loops, either read from the
 * view's GifView styled attributes or given directly. b writes both values into the options
 * builder it receives.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzbil$zzbl;
import com.google.android.gms.internal.ads.zzbil$zzt;
import com.google.android.gms.internal.ads.zzbil$zzt$zza;
import com.google.android.gms.internal.ads.zzifg;

public class GifViewOptions implements zzbie {
    public boolean freezesAnimation;
    public final int loopCount;

    public GifViewOptions(View view, AttributeSet set, int defStyleAttr) {
        // The attribute defaults are false and -1, matching the no-argument constructor; the
        // TypedArray is recycled once both values are read.
        TypedArray typedArray = view.getContext().obtainStyledAttributes(set, R_Styleable.GifView, defStyleAttr, 0);
        this.freezesAnimation = typedArray.getBoolean(R_Styleable.GifView_freezesAnimation, false);
        this.loopCount = typedArray.getInt(R_Styleable.GifView_loopCount, -1);
        typedArray.recycle();
    }

    public GifViewOptions() {
        this.freezesAnimation = false;
        this.loopCount = -1;
    }

    public GifViewOptions(boolean freezesAnimation, int loopCount) {
        this.freezesAnimation = freezesAnimation;
        this.loopCount = loopCount;
    }

    @Override
    public void b(zzbil$zzt$zza options) {
        int i = com.google.android.gms.internal.ads.z.T;
        zzifg builder = zzbil$zzbl.ba();
        boolean current = ((zzbil$zzbl) builder.b).ab();
        boolean freezesAnimation = this.freezesAnimation;
        // The freeze flag is written only when it differs from what the fresh builder's ab()
        // reports, while loopCount is always written; the result of builder.n() is then passed to
        // bb on options.b.
        if (current != freezesAnimation) {
            builder.m();
            ((zzbil$zzbl) builder.b).bb(freezesAnimation);
        }
        builder.m();
        ((zzbil$zzbl) builder.b).aa(this.loopCount);
        zzbil$zzbl settings = (zzbil$zzbl) builder.n();
        options.m();
        ((zzbil$zzt) options.b).bb(settings);
    }
}
