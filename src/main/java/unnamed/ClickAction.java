package unnamed;

import android.content.Context;

import android.content.Intent;
import android.view.View;

import com.belvevio.global.AdultTikTokActivity;
import com.belvevio.global.fragments.HomeAdultFragment;

/**
 * Click actions of home cards, chosen by kind. Kind 11: the adult home's short-video card opens
 * AdultTikTokActivity. Kinds 13 (featured events "more") and 14 (Telegram card) belong to the
 * main home's HomeAdapter and are not written here yet.
 */
public final class ClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 11: {
                HomeAdultFragment fragment = (HomeAdultFragment) target;
                if (fragment.context != null) {
                    fragment.startActivity(new Intent(fragment.context, AdultTikTokActivity.class));
                }
                return;
            }
            // Home events row "more": the live events screen.
            case 13: {
                FeaturedEventsViewHolder holder = (FeaturedEventsViewHolder) target;
                Context context = holder.owner.context;
                context.startActivity(new Intent(context, com.belvevio.global.TvLiveEventsActivity.class).putExtra("title", "Tv"));
                return;
            }
            // Home Telegram card: the join sheet.
            case 14: {
                TelegramViewHolder holder = (TelegramViewHolder) target;
                Context context = holder.adapter.context;
                if (context instanceof androidx.fragment.app.FragmentActivity) {
                    new com.belvevio.global.fragments.TelegramJoinBottomSheetFragment()
                            .show(((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager(), "telegram_join");
                }
                return;
            }
            default:
                return;
        }
    }
}
