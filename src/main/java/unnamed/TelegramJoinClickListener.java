// Buttons of the Telegram join sheet: 0 close, 1 later, 2 join (opens the community link, a
// setting).
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvevio.global.R;
import com.belvevio.global.fragments.TelegramJoinBottomSheetFragment;

public final class TelegramJoinClickListener implements View.OnClickListener {
    public final TelegramJoinBottomSheetFragment sheet;
    public final int button;

    public TelegramJoinClickListener(TelegramJoinBottomSheetFragment sheet, int button) {
        this.sheet = sheet;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (button == 2 && sheet.getContext() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sheet.getString(R.string.telegram_url)));
            try {
                sheet.startActivity(intent);
            } catch (android.content.ActivityNotFoundException ignored) {
                // No app can open the link.
            }
        }
        sheet.dismissAllowingStateLoss();
    }
}
