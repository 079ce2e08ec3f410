/*
 * Turns a battery broadcast into a JSONObject holding a level and a percentage, then publishes it
 * as BatteryInfo.latest while holding the BatteryInfo class lock, so readers synchronizing on that
 * class see one finished object.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

import unnamed.BatteryInfo;
import unnamed.SdkLogger;

public final class BatteryReceiver extends BroadcastReceiver {

    public BatteryReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        String tag = BatteryInfo.tag;

        JSONObject object = new JSONObject();

        if (intent != null) {
            try {
                // Each extra read here falls back to -1 when the intent lacks it.
                int level = intent.hasExtra(StringFog.decrypt("", "")) ?
                        intent.getIntExtra(StringFog.decrypt("", ""), -1)
                        : -1;

                object.put(BatteryInfo.LEVEL, level);

                int current = intent.hasExtra(StringFog.decrypt("", "")) ?
                        intent.getIntExtra(StringFog.decrypt("", ""), -1) : -1;
                int max = intent.hasExtra(StringFog.decrypt("", "")) ?
                        intent.getIntExtra(StringFog.decrypt("", ""), -1) : -1;

                // The percentage is current scaled against max and rounded, e.g. current 50 with
                // max 200 gives 25.
                object.put(BatteryInfo.PERCENT, Math.round(current * 100.0F / max));
            } catch (Throwable e) {
                SdkLogger.error(tag, StringFog.decrypt("", "") + e.getLocalizedMessage());
            }
        }

        // Publishing happens even for a null intent or after a caught error, so latest can be an
        // empty or partly filled object.
        synchronized (BatteryInfo.class) {
            BatteryInfo.latest = object;
        }
    }
}
