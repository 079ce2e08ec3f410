/*
 * Queries the platform AudioManager for direct-playback profiles and output devices matching the
 * given audio attributes. getDirectProfiles groups channel masks by encoding format in a map, then
 * wraps each map entry as an EncodingChannels in an immutable list. The map starts with format 2
 * already mapped to channel mask 12. getFirstAudioDevice returns the first routed device, or null
 * when the platform query throws or finds nothing.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioProfile;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AudioCapabilityUtils {
    public static DirectAudioCapabilities getDirectProfiles(AudioManager audioManager, AudioAttributesHolder audioAttributes) {
        List<AudioProfile> directProfilesForAttributes = audioManager.getDirectProfilesForAttributes((AudioAttributes) audioAttributes.getPlatformWrapper().audioAttributes);
        Object defaultCapabilities = DirectAudioCapabilities.DEFAULT;
        HashMap map = new HashMap();
        map.put(2, new HashSet(Ints.asList(12)));
        for (AudioProfile audioProfile : directProfilesForAttributes) {
            // Profiles whose encapsulation type is 1 are skipped entirely.
            if (audioProfile.getEncapsulationType() != 1) {
                int format = audioProfile.getFormat();
                // Only linear PCM formats and formats keyed in SUPPORTED_ENCODINGS are kept; any
                // other format is dropped silently.
                if (BundleUtil.isLinearPcmEncoding(format) || DirectAudioCapabilities.SUPPORTED_ENCODINGS.containsKey(Integer.valueOf(format))) {
                    // A format seen again merges its masks into the existing set, so each format
                    // yields one entry. A profile with format 2 and masks {4} turns the seeded
                    // {12} into {12, 4}.
                    if (map.containsKey(Integer.valueOf(format))) {
                        Set set = (Set) map.get(Integer.valueOf(format));
                        set.getClass();
                        ((Set) set).addAll(Ints.asList(audioProfile.getChannelMasks()));
                    } else {
                        map.put(Integer.valueOf(format), new HashSet(Ints.asList(audioProfile.getChannelMasks())));
                    }
                }
            }
        }
        // The list follows HashMap iteration order, so entry order is not defined.
        ListBuilder listBuilder = ImmutableList.l();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object defaultChannels = EncodingChannels.DEFAULT;
            listBuilder.add(new EncodingChannels(((Integer) entry.getKey()).intValue(), (Set) ((Set) entry.getValue())));
        }
        return new DirectAudioCapabilities(listBuilder.build());
    }

    public static AudioOutputDevice getFirstAudioDevice(AudioManager audioManager, AudioAttributesHolder audioAttributes) {
        List<AudioDeviceInfo> audioDevicesForAttributes;
        try {
            audioDevicesForAttributes = audioManager.getAudioDevicesForAttributes((AudioAttributes) audioAttributes.getPlatformWrapper().audioAttributes);
        } catch (RuntimeException e) {
            // Any RuntimeException from the platform query is treated the same as having no
            // device.
            return null;
        }
        if (audioDevicesForAttributes.isEmpty()) {
            return null;
        }
        // Only the first device is used; any others are ignored.
        return new AudioOutputDevice(audioDevicesForAttributes.get(0));
    }
}
