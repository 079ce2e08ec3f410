/*
 * Delivers one string to the object in a holder's a field, chosen by an int action. Action 0 calls
 * loadData with the string as text/html in UTF-8, and any other action passes the string to zza.
 * Nothing happens if that field is null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbtp;
import com.google.android.gms.internal.ads.zzbtq;
import com.google.android.gms.internal.ads.zzclm;

public final class WebViewLoadTask implements Runnable {
    public final String content;
    public final int action;
    public final zzbtp webHolder;

    public WebViewLoadTask(zzbtp holder, String str, int i) {
        this.action = i;
        this.webHolder = holder;
        this.content = str;
    }

    @Override
    public final void run() {
        int i = this.action;
        String str = this.content;
        zzbtp holder = this.webHolder;
        // Only 0 is special; negative and all other values take the default branch.
        switch (i) {
            case 0:
                zzclm webView = holder.a;
                if (webView != null) {
                    webView.loadData(str, "text/html", "UTF-8");
                    return;
                }
                return;
            default:
                zzbtq listener = holder.a;
                if (listener != null) {
                    listener.zza(str);
                    return;
                }
                return;
        }
    }
}
