/*
 * Runs one of two cache jobs for a settings screen on a background thread, chosen by mode. Mode 0
 * measures the app's cache directory and shows the size in the fragment's subtitle. Any other mode
 * calls SettingsFragment.deleteRecursive on that directory, then shows a toast and asks the
 * fragment to refresh the shown size. Results reach onPostExecute on the main thread, which skips
 * all UI work once the fragment is no longer added.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import com.belvevio.global.R;
import com.belvevio.global.fragments.SettingsFragment;

import java.util.Locale;

public final class CacheTask extends AsyncTask
{
    public final int mode;
    public final SettingsFragment fragment;
    /**
     * Used only to find the cache directory inside doInBackground.
     */
    public final Context appContext;

    public CacheTask(SettingsFragment settingsfragment, Context context, int i)
    {
        super();
        mode = i;
        fragment = settingsfragment;
        appContext = context;
    }

    @Override
    public final Object doInBackground(Object aobj[])
    {
        switch (mode)
        {
        default:
            SettingsFragment.deleteRecursive(appContext.getCacheDir());
            return null;

        // The size is boxed as a Long so onPostExecute can unbox it from the untyped result.
        case 0: // '\0'
            return Long.valueOf(SettingsFragment.folderSize(appContext.getCacheDir()));
        }
    }

    @Override
    public final void onPostExecute(Object obj)
    {
        switch (mode)
        {
        default:
            SettingsFragment clearedFragment = fragment;
            if (clearedFragment.isAdded())
            {
                Toast.makeText(clearedFragment.getContext(), R.string.settings_clear_cache_cleared, Toast.LENGTH_SHORT).show();
                clearedFragment.refreshCacheSize();
            }
            return;

        case 0: // '\0'
            Long size = (Long)obj;
            SettingsFragment settingsfragment = fragment;
            if (settingsfragment.isAdded())
            {
                TextView textview = settingsfragment.clearCacheSubtitle;
                if (textview != null)
                {
                    long l = size.longValue();
                    String s;
                    // A size of zero or less shows "0 MB" rather than a KB value.
                    if (l <= 0L)
                    {
                        s = "0 MB";
                    } else
                    {
                        // Below 1 MiB the size is shown in whole KB, otherwise in MB with one
                        // decimal. For example, 524288 bytes is 0.5 MiB and shows "512 KB", while
                        // 3145728 bytes shows "3.0 MB". Locale.US keeps the decimal separator a
                        // dot.
                        double d = l;
                        double d1 = d / 1048576D;
                        if (d1 < 1.0D)
                        {
                            s = String.format(Locale.US, "%.0f KB", new Object[] {
                                (d * 1.0D) / 1024D
                            });
                        } else
                        {
                            s = String.format(Locale.US, "%.1f MB", new Object[] {
                                Double.valueOf(d1)
                            });
                        }
                    }
                    textview.setText(s);
                    return;
                }
            }
            return;
        }
    }
}
