/*
 * Loads a native ad's icon off the main thread, then finishes the ad load on the main thread.
 * doInBackground takes a map whose "icon_key" entry is the icon URL. It returns a drawable from
 * the ImageCache when one is stored under the URL's string form, and otherwise downloads the icon
 * with a time limit and caches it. onPostExecute sets the icon and a one-item placeholder image
 * list on the owning NativeAdMapper, then reports success, or an error with code 109, to the
 * mediation load callback.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import com.google.ads.mediation.inmobi.InMobiMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NativeIconLoaderTask extends AsyncTask {
    public final UriEntry adHolder;
    public final ImageCache imageCache = new ImageCache();
    /**
     * Seconds that doInBackground waits for the download before giving up; the constructor sets it
     * to 10.
     */
    public final long timeoutSeconds;

    public NativeIconLoaderTask(UriEntry uriEntry) {
        this.adHolder = uriEntry;
        this.timeoutSeconds = 10;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Object cached;
        ImageCache imageCache = this.imageCache;
        HashMap map = (HashMap) params[0];
        // A new pool is made on each call and shut down with shutdownNow in the finally block on
        // every exit path, which also interrupts a download still running after a timeout.
        ExecutorService executor = Executors.newCachedThreadPool();
        try {
            String iconKey = String.valueOf(map.get("icon_key"));
            Map images = imageCache.images;
            Object cachedAgain = null;
            try {
                // The lookup key is String.valueOf of the stored value, so the icon is cached
                // under its URL's toString form; a NullPointerException from the map is printed
                // and treated as a miss.
                if (images.containsKey(iconKey)) {
                    cached = images.get(iconKey);
                } else {
                    cached = null;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                cached = null;
            }
            Drawable icon = (Drawable) cached;
            if (icon != null) {
                String cacheKey = String.valueOf(map.get("icon_key"));
                Map cachedImages = imageCache.images;
                try {
                    if (cachedImages.containsKey(cacheKey)) {
                        cachedAgain = cachedImages.get(cacheKey);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                icon = (Drawable) cachedAgain;
            } else {
                // The value must be a URL here; any other type throws ClassCastException, which
                // the catch below does not handle.
                URL url = (URL) map.get("icon_key");
                // Blocks for up to timeoutSeconds. A timeout, interruption or failed download
                // lands in the catch and makes the result null; for example, a download taking 12
                // seconds yields null, and onPostExecute then reports error 109.
                Drawable downloaded = (Drawable) executor.submit(new ImageDownloadTask(url, 1)).get(this.timeoutSeconds, TimeUnit.SECONDS);
                imageCache.put(downloaded, String.valueOf(map.get("icon_key")));
                icon = downloaded;
            }
            // The result reuses the "icon_key" key for the drawable itself, which is where
            // onPostExecute reads it back.
            HashMap hashMap = new HashMap();
            hashMap.put("icon_key", icon);
            return hashMap;
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            e.printStackTrace();
            return null;
        } finally {
            executor.shutdownNow();
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        HashMap map = (HashMap) result;
        super.onPostExecute(map);
        UriEntry uriEntry = this.adHolder;
        if (map != null) {
            uriEntry.getClass();
            Drawable drawable = (Drawable) map.get("icon_key");
            NativeAdMapper nativeAdMapper = uriEntry.owner;
            nativeAdMapper.setIcon(new NativeAdImage(drawable, uriEntry.uri));
            MediationAdLoadCallback mediationAdLoadCallback = nativeAdMapper.adLoadCallback;
            ArrayList<NativeAd.Image> images = new ArrayList<>();
            // The list holds a single transparent ColorDrawable with no URI, so the mapper gets
            // one image even though only the icon was fetched.
            images.add(new NativeAdImage(new ColorDrawable(0), null));
            nativeAdMapper.setImages(images);
            // Success needs both a downloaded drawable and a callback; the
            // MediationNativeAdCallback returned by onSuccess is stored in the ad state.
            if (drawable != null && mediationAdLoadCallback != null) {
                nativeAdMapper.adState.nativeAdCallback = (MediationNativeAdCallback) mediationAdLoadCallback.onSuccess(nativeAdMapper);
                return;
            }
            AdError error = AdapterErrors.createAdapterError(109, "InMobi SDK failed to download native ad image assets.");
            Log.w(InMobiMediationAdapter.TAG, error.toString());
            mediationAdLoadCallback.onFailure(error);
            return;
        }
        // A null result means the background step failed, so the load fails with the same code 109
        // error.
        uriEntry.getClass();
        AdError loadError = AdapterErrors.createAdapterError(109, "InMobi SDK failed to download native ad image assets.");
        Log.w(InMobiMediationAdapter.TAG, loadError.toString());
        uriEntry.owner.adLoadCallback.onFailure(loadError);
    }
}
