/*
 * Static helpers that create uniquely named temp files in the app cache, copy a stream or raw
 * resource into a file, memory-map a content URI read-only, test for the main thread and close
 * streams quietly, plus two view shims for tooltips and motion-event splitting. The resource
 * overload of copyToFile opens the stream and hands it to the stream overload, and both rely on
 * closeQuietly for cleanup. The one piece of shared state is useNativeImpl, which
 * setMotionEventSplittingCompat clears for good after the first NoSuchMethodError.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public abstract class FontFileUtils {
    private static final String TAG = "TypefaceCompatUtil";
    private static final String CACHE_FILE_PREFIX = ".font";

    /**
     * Starts true and is only ever set to false, so once the direct call has failed, later calls
     * below API 29 skip it.
     */
    public static boolean useNativeImpl = true;

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        // Pid and thread id keep names from different processes and threads apart; pid 1234 on
        // thread 5678 tries ".font1234-5678-0" up to ".font1234-5678-99".
        final String prefix = CACHE_FILE_PREFIX + Process.myPid() + "-" + Process.myTid() + "-";

        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false when the name is taken, and an IOException is
                // swallowed, so either way the next index is tried; null comes back after 100
                // misses.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    public static boolean isOnMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean copyToFile(InputStream inputStream, File file) {
        // Disk writes are allowed for this thread only while copying; the outer finally restores
        // the previous policy on every return path.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        try {
            FileOutputStream out = null;
            try {
                // Append is false, so any existing contents are overwritten. The input stream is
                // not closed here; the caller owns it.
                out = new FileOutputStream(file, false);
                byte[] buffer = new byte[1024];
                int readLen = 0;
                while ((readLen = inputStream.read(buffer)) != -1){
                    out.write(buffer, 0, readLen);
                }
                return true;
            } catch (IOException e) {
                Log.e(TAG, "Error copying resource contents to temp file: " + e.getMessage());
                return false;
            } finally {
                closeQuietly(out);
            }
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    public static boolean copyToFile(File file, Resources res, int id) {
        InputStream is = null;
        try {
            is = res.openRawResource(id);
            // The resource stream is closed in finally whether the copy succeeds or not.
            return copyToFile(is, file);
        } finally {
            closeQuietly(is);
        }
    }

    public static MappedByteBuffer mmap(Context context, Uri uri) {
        final ContentResolver resolver = context.getContentResolver();

        // The descriptor and the stream are closed by try-with-resources, but a mapping stays
        // valid after its channel is closed, so the returned buffer remains usable.
        try (ParcelFileDescriptor fd = resolver.openFileDescriptor(uri, "r", null)) {
            if (fd == null) {
                return null;
            }

            try (FileInputStream fis = new FileInputStream(fd.getFileDescriptor())) {
                final FileChannel channel = fis.getChannel();
                final long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            // A missing file, a failed open or a failed map all come back as null rather than an
            // exception.
            return null;
        }
    }

    public static void setTooltipText(final View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TooltipApi26.setTooltipText(view, tooltipText);
            return;
        }
        // Below API 26, a handler still waiting to show for this same view is dropped first, so
        // old text never appears.
        TooltipHandler pending = TooltipHandler.pendingHandler;
        if (pending != null && pending.anchor == view) {
            TooltipHandler.setPendingHandler(null);
        }

        // Empty or null text turns the tooltip off: any visible one for this view is hidden and
        // the long-press and hover hooks are removed.
        if (TextUtils.isEmpty(tooltipText)) {
            TooltipHandler active = TooltipHandler.activeHandler;
            if (active != null && active.anchor == view) {
                active.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
        } else {
            new TooltipHandler(view, tooltipText);
        }
    }

    public static void setMotionEventSplittingCompat(ViewGroup viewGroup, boolean enabled) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupCompatImpl.setMotionEventSplittingEnabled(viewGroup, enabled);
        } else if (useNativeImpl) {
            try {
                ViewGroupCompatImpl.setMotionEventSplittingEnabled(viewGroup, enabled);
            } catch (NoSuchMethodError e) {
                useNativeImpl = false;
            }
        }
    }
}
