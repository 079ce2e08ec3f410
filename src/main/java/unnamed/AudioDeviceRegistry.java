/*
 * Registers and unregisters an AudioDeviceCallback with the system AudioManager taken from the
 * given context, so callers are told when audio devices are added or removed.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioManager;
import android.os.Handler;

public abstract class AudioDeviceRegistry {
   /**
    * The handler picks the thread that callbacks run on; the platform uses the main looper when it
    * is null.
    */
   public static void register(Context context, AudioDeviceCallback audiodevicecallback, Handler handler) {
      AudioManager audiomanager = (AudioManager)context.getSystemService("audio");
      audiomanager.registerAudioDeviceCallback(audiodevicecallback, handler);
   }

   /**
    * Pass the same callback instance that was registered, or nothing is removed.
    */
   public static void unregister(Context context, AudioDeviceCallback audiodevicecallback) {
      AudioManager audiomanager = (AudioManager)context.getSystemService("audio");
      audiomanager.unregisterAudioDeviceCallback(audiodevicecallback);
   }
}
