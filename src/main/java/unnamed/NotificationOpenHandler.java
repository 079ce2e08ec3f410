/*
 * Runs when a push notification is opened and starts an activity based on the notification's
 * additional data. An open value of "web" shows the URL in TermsActivity with the notification
 * title. "web_external" with a URL hands the URL to an external viewer. Anything else starts
 * SplashScreenActivity with the id and vtype values.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvevio.global.SplashScreenActivity;
import com.belvevio.global.TermsActivity;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationOpenHandler implements OneSignal.OSNotificationOpenedHandler {

  /**
   * Must be set before any notification is opened, since intents are built and started from it.
   */
  public Context context;

  @Override
  public void notificationOpened(OSNotificationOpenedResult result) {
    OSNotificationAction.ActionType actionType = result.getAction().getType();
    JSONObject data = result.getNotification().getAdditionalData();
    if (data == null) data = new JSONObject();
    String id = null, vType = null, openWhere = null, openUrl = null;

    // A missing key leaves only its own field null; the other fields are still read.
    try {
      id = data.has("id") ? data.getString("id") : null;
      vType = data.has("vtype") ? data.getString("vtype") : null;
      openWhere = data.has("open") ? data.getString("open") : null;
      openUrl = data.has("url") ? data.getString("url") : null;
      data.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Intent intent;
    // The "web" check does not require a URL, so TermsActivity can receive a null url extra.
    if ("web".equalsIgnoreCase(openWhere)) {

      intent = new Intent(context, TermsActivity.class);
      intent.putExtra("url", openUrl);
      intent.putExtra("title", result.getNotification().getTitle());


    } else if ("web_external".equalsIgnoreCase(openWhere) && openUrl != null) {
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
    } else {
      intent = new Intent(context, SplashScreenActivity.class);
      intent.putExtra("id", id);
      intent.putExtra("vType", vType);
    }
    // setFlags replaces any flags set earlier, so every branch ends up with exactly these two.
    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT|Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);

    if (actionType == OSNotificationAction.ActionType.ActionTaken) {
      result.getAction().getActionId();
    }

  }
}
