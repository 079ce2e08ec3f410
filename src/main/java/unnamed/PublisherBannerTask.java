/*
 * Deferred call with two forms, one per constructor. Kind 0 holds a banner, its publisher
 * callbacks and a flag; kind 1 holds an XML parser, a flag and a parser state. invoke casts target
 * and payload back according to kind, calls the matching static helper and returns its result.
 */
package unnamed;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.PublisherCallbacks;

import org.xmlpull.v1.XmlPullParser;

public final class PublisherBannerTask implements BackInvokedListener {
    public final boolean flag;
    public final int kind;
    public final Object payload;
    public final Object target;

    public PublisherBannerTask(InMobiBanner inMobiBanner, PublisherCallbacks publisherCallbacks, boolean flag) {
        this.kind = 0;
        this.target = inMobiBanner;
        this.payload = publisherCallbacks;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // The casts hold only because each constructor sets kind together with target and payload
        // of the matching types.
        switch (this.kind) {
            case 0:
                return InMobiBanner.a((InMobiBanner) this.target, (PublisherCallbacks) this.payload, this.flag);
            default:
                return com.inmobi.media.em.a((XmlPullParser) this.target, this.flag, (com.inmobi.media.em) this.payload);
        }
    }

    public PublisherBannerTask(XmlPullParser xmlPullParser, boolean flag, com.inmobi.media.em parserState) {
        this.kind = 1;
        this.target = xmlPullParser;
        this.flag = flag;
        this.payload = parserState;
    }
}
