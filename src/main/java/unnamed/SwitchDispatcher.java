/*
 * A single small class that serves as several unrelated callbacks: a Bundleable creator, a task
 * Continuation, a Volley request filter, a cursor test, and factories for typed-array views. The
 * kind code set at construction chooses the branch in the three switching methods, while the other
 * methods ignore it and behave the same for every instance. A kind that a method's switch does not
 * list takes that method's default branch.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.firebase.ui.auth.util.data.ProviderUtils;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import org.mozilla.javascript.LambdaConstructor;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Slot;
import org.mozilla.javascript.SlotMap;
import org.mozilla.javascript.typedarrays.NativeArrayBuffer;
import org.mozilla.javascript.typedarrays.NativeInt8Array;
import org.mozilla.javascript.typedarrays.NativeTypedArrayView;
import org.mozilla.javascript.typedarrays.NativeUint16Array;
import org.mozilla.javascript.typedarrays.NativeUint32Array;
import org.mozilla.javascript.typedarrays.NativeUint8Array;
import org.mozilla.javascript.typedarrays.NativeUint8ClampedArray;

public final class SwitchDispatcher implements Bundleable.Creator, Continuation, DoubleTransform, ResultConsumer, DoubleMapper, RequestQueue.RequestFilter, CountPredicate {
    public final int kind;

    public SwitchDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Dereferences the decoder only, so a null decoder throws NullPointerException; otherwise
     * nothing happens.
     */
    @Override
    public void accept(Object obj) {
        ((DecoderConfig) obj).decoder.getClass();
    }

    /**
     * Matches every request, so a queue filtered with it selects all of its requests.
     */
    @Override
    public boolean apply(Request request) {
        return true;
    }

    public NativeTypedArrayView construct(NativeArrayBuffer nativeArrayBuffer, int offset, int length) {
        // Kinds 1, 3, 5 and 6 pick Int8, Uint16, Uint32 and Uint8 views over the given buffer
        // range; every other kind, including 0, 2, 4 and 7, builds a Uint8Clamped view.
        switch (this.kind) {
            case 1:
                return new NativeInt8Array(nativeArrayBuffer, offset, length);
            case 3:
                return new NativeUint16Array(nativeArrayBuffer, offset, length);
            case 5:
                return new NativeUint32Array(nativeArrayBuffer, offset, length);
            case 6:
                return new NativeUint8Array(nativeArrayBuffer, offset, length);
            default:
                return new NativeUint8ClampedArray(nativeArrayBuffer, offset, length);
        }
    }

    /**
     * Identity: returns its input unchanged.
     */
    @Override
    public double transform(double d) {
        return d;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Kinds 11 to 15, 18 and 27 each use their type's CREATOR; any other kind, such as 0 or
        // 16, decodes a ThumbRating.
        switch (this.kind) {
            case 11:
                return PercentageRating.CREATOR.fromBundle(bundle);
            case 12:
                return PlaybackException.CREATOR.fromBundle(bundle);
            case 13:
                return PlaybackParameters.CREATOR.fromBundle(bundle);
            case 14:
                return Player.Commands.CREATOR.fromBundle(bundle);
            case 15:
                return Player.PositionInfo.CREATOR.fromBundle(bundle);
            case 18:
                return Rating.CREATOR.fromBundle(bundle);
            case 27:
                return StarRating.CREATOR.fromBundle(bundle);
            default:
                return ThumbRating.CREATOR.fromBundle(bundle);
        }
    }

    public NativeTypedArrayView realThis(Scriptable scriptable) {
        // Converts the script's this object to the view class for kinds 0, 2, 4 and 7, and to
        // NativeUint8ClampedArray for any other kind.
        switch (this.kind) {
            case 0:
                return LambdaConstructor.convertThisObject(scriptable, NativeInt8Array.class);
            case 2:
                return LambdaConstructor.convertThisObject(scriptable, NativeUint16Array.class);
            case 4:
                return LambdaConstructor.convertThisObject(scriptable, NativeUint32Array.class);
            case 7:
                return LambdaConstructor.convertThisObject(scriptable, NativeUint8Array.class);
            default:
                return LambdaConstructor.convertThisObject(scriptable, NativeUint8ClampedArray.class);
        }
    }

    /**
     * Hands the task straight to ProviderUtils.a and returns its value.
     */
    @Override
    public Object then(Task task) {
        return ProviderUtils.a(task);
    }

    /**
     * Returns a boxed Boolean: true when the cursor has at least one row, false for an empty
     * cursor.
     */
    @Override
    public Object apply(Object obj) {
        return ((Cursor) obj).getCount() > 0;
    }
}
