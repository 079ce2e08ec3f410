/*
 * Passes Android audio device add and remove events on to one of three targets, chosen by the kind
 * given at construction: 0 is a NotificationStore, 1 is a LiveTvLoader, and any other value is a
 * zzqr. On removal, it first clears the target's stored routed device if that device is among
 * those removed. It then runs the same refresh as on addition, so the refresh does not see the
 * removed device.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzqr;

import java.util.Objects;

public final class AudioDeviceCallbackAdapter extends AudioDeviceCallback {
    /**
     * Selects the target type; target must be of the type this value picks, or the casts in both
     * callbacks throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AudioDeviceCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        int targetKind = this.kind;
        Object target = this.target;
        switch (targetKind) {
            case 0:
                ((NotificationStore) target).refresh();
                return;
            case 1:
                LiveTvLoader liveTvLoader = (LiveTvLoader) target;
                // Recomputes capabilities from the loader's context, audio attributes and current
                // routed device, and hands the result back to the loader.
                liveTvLoader.onCapabilitiesChanged(AudioCapabilityResolver.resolve((Context) liveTvLoader.context,
                        (AudioAttributesHolder) liveTvLoader.audioAttributes, (AudioDeviceHolder) liveTvLoader.routedDevice));
                return;
            default:
                ((zzqr) target).c();
                return;
        }
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        int targetKind = this.kind;
        Object target = this.target;
        switch (targetKind) {
            case 0:
                NotificationStore store = (NotificationStore) target;
                // Clearing before refresh means refresh sees no routed device rather than the one
                // just removed.
                if (NetworkConstants.containsDevice(removedDevices, (AudioDeviceInfo) store.routedDevice)) {
                    store.routedDevice = null;
                }
                store.refresh();
                return;
            case 1:
                LiveTvLoader liveTvLoader = (LiveTvLoader) target;
                if (TelephonyConstants.containsDevice(removedDevices, (AudioDeviceHolder) liveTvLoader.routedDevice)) {
                    liveTvLoader.routedDevice = null;
                }
                liveTvLoader.onCapabilitiesChanged(AudioCapabilityResolver.resolve((Context) liveTvLoader.context,
                        (AudioAttributesHolder) liveTvLoader.audioAttributes, (AudioDeviceHolder) liveTvLoader.routedDevice));
                return;
            default:
                zzqr zzqrVar = (zzqr) target;
                String value = zzfm.a;
                // Stops at the first match, since clearing one field is all the loop does.
                for (AudioDeviceInfo device : removedDevices) {
                    if (Objects.equals(device, zzqrVar.i)) {
                        zzqrVar.i = null;
                        break;
                    }
                }
                zzqrVar.c();
                return;
        }
    }
}
