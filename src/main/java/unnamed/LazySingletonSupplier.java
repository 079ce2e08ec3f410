/*
 * Returns one value per index, fixed at construction, from static accessors on ad-library classes
 * or from JSON serializer singletons. Nothing is cached here: each invoke call reads the accessor
 * or static field again, so whether the value behaves like a singleton depends on those accessors.
 */
package unnamed;

import com.inmobi.media.La;
import com.inmobi.media.Lb;
import com.inmobi.media.Mc;
import com.inmobi.media.Mh;
import com.inmobi.media.Oi;
import com.inmobi.media.P2;
import com.zenvovel.ads.I2;
import com.zenvovel.ads.J;
import com.zenvovel.ads.Q2;
import com.zenvovel.ads.R4;
import com.zenvovel.ads.S0;
import com.zenvovel.ads.S2;
import com.zenvovel.ads.extensions.PreconditionsKt;
import com.zenvovel.ads.identifier.Identifier;
import com.zenvovel.ads.identifier.IdentifierType;
import com.zenvovel.ads.mediation.models.NetworkConfig;
import com.zenvovel.ads.mediation.models.NetworkParams;
import com.zenvovel.ads.natives.NativeAd;
import com.zenvovel.ads.natives.NativeAdLoader;
import com.zenvovel.ads.natives.NativeAdView;
import com.zenvovel.ads.natives.models.NativeParams;
import com.zenvovel.ads.network.models.NetworkType;

public final class LazySingletonSupplier implements BackInvokedListener {

    public final int index;

    public LazySingletonSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 28 are listed explicitly. Index 29, any larger index and any negative index
        // all fall to the default branch.
        switch (index) {
            case 0:
                return com.zenvovel.ads.I0.n();
            case 1:
                return I2.c();
            case 2:
                return Identifier.a();
            case 3:
                return IdentifierType.a();
            case 4:
                return J.f();
            case 5:
                return J.e();
            case 6:
                // Cases 6 to 10 return the JSON element serializer singletons, except case 8,
                // which returns JsonLiteralSerializer's descriptor instead of a serializer
                // instance.
                return JsonPrimitiveSerializer.INSTANCE;
            case 7:
                return JsonNullSerializer.INSTANCE;
            case 8:
                return JsonLiteralSerializer.descriptor;
            case 9:
                return JsonObjectSerializer.INSTANCE;
            case 10:
                return JsonArraySerializer.INSTANCE;
            case 11:
                return La.a();
            case 12:
                return Lb.a();
            case 13:
                return Mc.d();
            case 14:
                return Mc.b();
            case 15:
                return Mh.a();
            case 16:
                return NativeAd.a();
            case 17:
                return NativeAdLoader.a();
            case 18:
                return NativeAdView.m();
            case 19:
                return NativeParams.l();
            case 20:
                return NetworkConfig.d();
            case 21:
                return NetworkParams.d();
            case 22:
                return NetworkType.a();
            case 23:
                return Oi.a();
            case 24:
                return P2.b();
            case 25:
                return PreconditionsKt.a();
            case 26:
                return Q2.d();
            case 27:
                return R4.b();
            case 28:
                return S0.c();
            default:
                return S2.c();
        }
    }
}
