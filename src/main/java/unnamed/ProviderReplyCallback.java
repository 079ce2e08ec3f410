/*
 * Sends the outcome of a media route control request back to the client that asked, through that
 * client's Messenger. sendResult and sendUpdate each look up the Messenger in the shared
 * ClientRegistry and send nothing once it is no longer found. Results go out as message code 4
 * with an optional error bundle, progress updates as code 3, both tagged with the original
 * requestId.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;

import androidx.mediarouter.media.MediaRouteProviderService;

import java.util.Objects;

public final class ProviderReplyCallback extends ProviderCallback {
    public final ClientRegistry clients;
    public final ClientRecord provider;
    public final Intent requestIntent;
    public final Messenger replyMessenger;
    public final int requestId;

    public ProviderReplyCallback(
            ClientRegistry clients,
            ClientRecord provider,
            int id,
            Intent requestIntent,
            Messenger replyMessenger,
            int requestId) {
        this.clients = clients;
        this.provider = provider;
        this.requestIntent = requestIntent;
        this.replyMessenger = replyMessenger;
        this.requestId = requestId;
    }

    @Override
    public final void sendResult(Bundle result, String error) {
        if (MediaRouteProviderService.DEBUG) {
            Objects.toString(provider);
            Objects.toString(requestIntent);
            Objects.toString(result);
        }
        // Only reply while the client is still registered
        if (clients.findClient(replyMessenger) >= 0) {
            if (error != null) {
                // An error sends the result bundle alongside a one-entry bundle under the key
                // error, then returns so no second reply follows.
                Bundle errorBundle = BundleUtils.singleStringBundle("error", error);
                MediaRouteProviderService.sendReply(replyMessenger, 4, requestId, 0, result, errorBundle);
                return;
            }
            MediaRouteProviderService.sendReply(replyMessenger, 4, requestId, 0, result, null);
        }
    }

    @Override
    public final void sendUpdate(Bundle bundle) {
        if (MediaRouteProviderService.DEBUG) {
            Objects.toString(provider);
            Objects.toString(requestIntent);
            Objects.toString(bundle);
        }
        if (clients.findClient(replyMessenger) >= 0) {
            // Uses the same registration check as sendResult; an update never carries an error
            // bundle.
            MediaRouteProviderService.sendReply(replyMessenger, 3, requestId, 0, bundle, null);
        }
    }
}
