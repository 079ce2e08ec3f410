package unnamed;

// Row of a server list (card_server / card_server_two): server name, language tag, title, "fast server" icon and the card.
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ServerViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView languageView;
    public TextView titleView;
    public CardView cardView;
    public ImageView startIcon;

    public ServerViewHolder(View itemView) {
        super(itemView);
    }
}
