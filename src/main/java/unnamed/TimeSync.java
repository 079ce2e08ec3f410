/*
 * Shifts timestamps in JSON objects by one of two stored offsets. The constructor posts a
 * TimeSyncTask to the worker's handler when one exists. tryApplyOffset is the guarded entry point,
 * and applyTimeOffset chooses the server or the local offset. It writes the shifted main time,
 * then applies the same choice to one top-level field and to one field of a nested object.
 */
package unnamed;

import android.os.Handler;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimeSync {
    public static final String TAG = StringFog.decrypt("", "");

    public final int version;
    public long serverBaseTime;
    public long localBaseTime;
    public long serverOffset;
    public long localOffset;
    public Boolean enabled = null;

    public TimeSync(int version) {
        this.version = version;
        WorkerThread worker = WorkerThreads.get();
        TimeSyncTask task = new TimeSyncTask(this, 0);
        Handler handler = worker.handler;
        if (handler != null) {
            handler.post(new WorkerTask(worker, task));
        }
    }

    public final void applyTimeOffset(JSONObject jsonObject) {
        try {
            long adjustedAt;
            boolean useLocal;
            // The server offset is used only when the object's version (default 1) differs from
            // this.version and the two base differences are more than 10 apart; for example, bases
            // 5000 and 4000 against object values 3000 and 2985 give |1000 - 15| = 985, so
            // serverOffset is used.
            long TIME_DIFF_THRESHOLD = 10;
            if (jsonObject.optInt(StringFog.decrypt("", ""), 1) != this.version
                    && Math.abs(this.serverBaseTime - this.localBaseTime
                    - (jsonObject.optLong(StringFog.decrypt("", ""))
                    - jsonObject.optLong(StringFog.decrypt("", "")))) > TIME_DIFF_THRESHOLD) {
                adjustedAt = jsonObject.optLong(StringFog.decrypt("", "")) + this.serverOffset;
                jsonObject.put(StringFog.decrypt("", ""), this.serverOffset);
                useLocal = false;
            } else {
                adjustedAt = jsonObject.optLong(StringFog.decrypt("", "")) + this.localOffset;
                jsonObject.put(StringFog.decrypt("", ""), this.localOffset);
                useLocal = true;
            }
            jsonObject.put(StringConstants.constant06, adjustedAt);
            // tryApplyOffset calls this only after checking that enabled is non-null; a false
            // value adds an extra field set to false.
            if (!enabled) {
                jsonObject.put(StringFog.decrypt("", ""), false);
            }
            applyOffsetField(jsonObject, useLocal);
            applyOffsetToNested(jsonObject, useLocal);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Leaves the object unchanged when the key is absent; otherwise adds the offset chosen by the
     * caller.
     */
    public final void applyOffsetField(JSONObject jsonObject, boolean useLocal) {
        if (jsonObject.has(StringFog.decrypt("", ""))) {
            long originalValue;
            long adjustedValue;
            if (useLocal) {
                originalValue = jsonObject.optLong(StringFog.decrypt("", ""));
                adjustedValue = originalValue + this.localOffset;
            } else {
                originalValue = jsonObject.optLong(StringFog.decrypt("", ""));
                adjustedValue = originalValue + this.serverOffset;
            }

            try {
                jsonObject.put(StringFog.decrypt("", ""), adjustedValue);
            } catch (JSONException ignore) {
            }
        }
    }

    public final void applyOffsetToNested(JSONObject jsonObject, boolean useLocal) {
        try {
            JSONObject nested = jsonObject.optJSONObject(StringFog.decrypt("", ""));
            if (nested != null) {
                Long adjusted;
                if (useLocal) {
                    long nestedOriginal = nested.optLong(StringFog.decrypt("", ""));
                    // Zero, negative or missing values (optLong gives 0) are left alone rather
                    // than becoming the bare offset.
                    adjusted = nestedOriginal > 0 ? nestedOriginal + this.localOffset : null;
                } else {
                    long nestedOriginal = nested.optLong(StringFog.decrypt("", ""));
                    adjusted = nestedOriginal > 0 ? nestedOriginal + this.serverOffset : null;
                }
                if (adjusted != null) {
                    nested.put(StringFog.decrypt("", ""), adjusted);
                }
            }
        } catch (JSONException ignore) {
        }
    }

    public final boolean tryApplyOffset(JSONObject jsonObject) {
        // Objects that already carry either key are skipped, as are all objects while enabled is
        // still null.
        if (!jsonObject.has(StringFog.decrypt("", "")) && !jsonObject.has(StringFog.decrypt("", ""))) {
            if (this.enabled != null) {
                try {
                    this.applyTimeOffset(jsonObject);
                    // Any exception from applyTimeOffset is reported and the method returns false.
                    return true;
                } catch (Exception e) {
                    ErrorReporter3.report(e, TAG, false, StringFog.decrypt("", ""));
                }
            }
        }

        return false;
    }

}
