/*
 * Wraps an owner, its ad meta info and an action code in a Runnable. When run, code 0 calls kb.b
 * and any other code calls kb.a, each with the owner and the meta info.
 */
package unnamed;

import com.inmobi.ads.AdMetaInfo;

public final class AdMetaInfoRunnable implements Runnable {
    public final int action;
    public final com.inmobi.media.kb owner;
    public final AdMetaInfo metaInfo;

    public AdMetaInfoRunnable(com.inmobi.media.kb owner, AdMetaInfo adMetaInfo, int action) {
        this.action = action;
        this.owner = owner;
        this.metaInfo = adMetaInfo;
    }

    @Override
    public final void run() {
        int action = this.action;
        AdMetaInfo adMetaInfo = this.metaInfo;
        com.inmobi.media.kb owner = this.owner;
        switch (action) {
            case 0:
                com.inmobi.media.kb.b(owner, adMetaInfo);
                return;
            default:
                com.inmobi.media.kb.a(owner, adMetaInfo);
                return;
        }
    }
}
