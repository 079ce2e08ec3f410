// Home row: the card inviting to join the Telegram community (ClickAction 14 opens the sheet).
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TelegramViewHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter adapter;

    public TelegramViewHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
