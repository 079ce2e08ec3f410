/*
 * Checks whether ImaAdsHelper.buildMediaItem attaches the stored instream ad tag to the details
 * player's media item. It must do so when ads are enabled both by the stored setting and by
 * ApiParams.remoteFlag. It must not do so in cinema mode, with the remote flag off, or for an
 * active subscriber.
 */
package com.belvevio.global.utils.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.net.Uri;

import com.belvevio.global.utils.ads.ima.ImaInstreamController;
import com.google.android.exoplayer2.MediaItem;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdProvider;
import unnamed.ApiParams;
import unnamed.ImaAdsHelper;
import unnamed.PlanInfo;

/** J42: the details player's media items carry the stored instream ad tag only where ads may show. */
@RunWith(RobolectricTestRunner.class)
public class InstreamAdTagTest {
    private static final Uri VIDEO = Uri.parse("http://127.0.0.1:18089/media/1.m3u8");
    private Activity activity;
    private ImaAdsHelper helper;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The tag is stored with spaces around it, and the test expects the ad tag URI without
        // them.
        activity.getSharedPreferences("status_app", 0).edit().putBoolean("ADS_ENABLED", true)
                .putString("ADS_INSTREAM_TAG", " http://127.0.0.1:18089/vast.xml ").commit();
        ApiParams.remoteFlag = true;
        helper = new ImaAdsHelper(activity, ImaInstreamController.Screen.DETAILS);
    }

    @After
    public void tearDown() {
        // remoteFlag is static, so it is reset here rather than left on for later tests.
        ApiParams.remoteFlag = false;
    }

    @Test
    public void tagIsAttachedWhenAdsMayShow() {
        MediaItem item = helper.buildMediaItem(VIDEO, false);
        assertEquals(VIDEO, item.localConfiguration.uri);
        assertEquals(Uri.parse("http://127.0.0.1:18089/vast.xml"), item.localConfiguration.adsConfiguration.adTagUri);
    }

    @Test
    public void noTagInCinemaModeWithAdsOffOrForSubscribers() {
        // Passing true as the second argument is the cinema-mode case.
        assertNull(helper.buildMediaItem(VIDEO, true).localConfiguration.adsConfiguration);
        ApiParams.remoteFlag = false;
        assertNull(helper.buildMediaItem(VIDEO, false).localConfiguration.adsConfiguration);
        // The flag is turned back on so that only the subscription remains to keep the tag off.
        ApiParams.remoteFlag = true;
        new AdProvider(activity, 0).saveSubscription(new Gson().fromJson("{\"status\":\"active\"}", PlanInfo.class));
        assertNull(helper.buildMediaItem(VIDEO, false).localConfiguration.adsConfiguration);
    }
}
