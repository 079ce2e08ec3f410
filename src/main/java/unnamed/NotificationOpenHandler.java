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
   * Must be set before any notification is opened, because every branch starts its activity
   * through it.
   */
  public Context context;

  @Override
  public void notificationOpened(OSNotificationOpenedResult result) {
    OSNotificationAction.ActionType actionType = result.getAction().getType();
    JSONObject data = result.getNotification().getAdditionalData();
    String id = null, vType = null, openWhere = null, openUrl = null;

    // getString throws at the first missing key, so every later field stays null. For example,
    // without "vtype" the open and url values are also null, and the splash branch runs.
    try {
      id = data.getString("id");
      vType = data.getString("vtype");
      openWhere = data.getString("open");
      openUrl = data.getString("url");
      data.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Intent intent;
    // A null open value matches neither string and falls through to the splash screen.
    if ("web".equalsIgnoreCase(openWhere)) {

      intent = new Intent(context, TermsActivity.class);
      intent.putExtra("url", openUrl);
      intent.putExtra("title", result.getNotification().getTitle());


    } else if ("web_external".equalsIgnoreCase(openWhere)) {
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
    } else {
      intent = new Intent(context, SplashScreenActivity.class);
      intent.putExtra("id", id);
      intent.putExtra("vType", vType);
    }
    // This replaces any flags set in the branches above. NEW_TASK lets a non-Activity context
    // start the activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT|Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);

    if (actionType == OSNotificationAction.ActionType.ActionTaken) {
      result.getAction().getActionId();
    }

  }
}
