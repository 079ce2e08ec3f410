/*
 * Shows the playback servers of a video as cards in a RecyclerView. onCreateViewHolder inflates
 * one of two card layouts depending on type. onBindViewHolder resets each card's styling, builds
 * its labels from the item title and list position, and shows or hides the language tag. For the
 * first row of a "tv" list inside a TvDetailsActivity, it also opens that server and passes its
 * URL to the listener. Each card's click goes to a MultiActionClickListener created with code 18,
 * this adapter and the holder.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class ServerListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final boolean isAdultMode;
    /**
     * Stored by reference, so changes the caller makes to this list show up here, and the adapter
     * must be notified of them.
     */
    public final List<VideoItem> items;
    /**
     * May be null. When set, it receives the stream URL of the first server that gets opened
     * automatically.
     */
    public MovieLoadListener listener;
    public final String type;

    public ServerListAdapter(Context context, String type, List<VideoItem> items) {
        new ArrayList<>();
        this.items = items;
        this.context = context;
        this.type = type;
        this.isAdultMode = context instanceof DetailsAdultActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only the exact string "tv" gets card_server; every other type gets card_server_two.
        if (this.type.equals("tv")) {
            view = AppUtils.inflateLayout(parent, R.layout.card_server, parent, false);
        } else {
            view = AppUtils.inflateLayout(parent, R.layout.card_server_two, parent, false);
        }
        ServerViewHolder serverViewHolder = new ServerViewHolder(view);
        serverViewHolder.nameView = (TextView) view.findViewById(R.id.name);
        serverViewHolder.languageView = (TextView) view.findViewById(R.id.lang);
        serverViewHolder.titleView = (TextView) view.findViewById(R.id.title);
        serverViewHolder.cardView = (CardView) view.findViewById(R.id.card_view_home);
        serverViewHolder.startIcon = (ImageView) view.findViewById(R.id.start);
        return serverViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerViewHolder serverViewHolder = (ServerViewHolder) holder;
        int bindingAdapterPosition = serverViewHolder.getBindingAdapterPosition();
        TextView nameView = serverViewHolder.nameView;
        ImageView startIcon = serverViewHolder.startIcon;
        TextView titleView = serverViewHolder.titleView;
        TextView languageView = serverViewHolder.languageView;
        // The binding position is -1 when the holder is not bound to this adapter, and nothing is
        // bound then.
        if (bindingAdapterPosition == -1) {
            return;
        }
        VideoItem videoItem = this.items.get(bindingAdapterPosition);
        // Labels are one-based, so row 0 shows "Servidor 1".
        int serverNumber = bindingAdapterPosition + 1;
        // Removes the marker from the title. For example, at row 0 the title "Fasttopstartserver"
        // has no "(" and no "plustream", so the name becomes "Servidor 1 (Fast Rapido)". Because
        // the title contains the marker, the start icon is shown and the title text becomes
        // "Servidor 1 (Rapido)".
        String displayName = videoItem.getTitle().replace("topstartserver", "");
        String language = videoItem.getLanguage();
        // Holders are recycled, so every bind resets colors, tag background, tint and icon
        // visibility before applying the row's own styling. Without this, a previous row's styling
        // would carry over.
        nameView.setTextColor(this.context.getResources().getColor(R.color.grey_60));
        titleView.setTextColor(this.context.getResources().getColor(R.color.white));
        languageView.setBackgroundResource(R.drawable.bg_glass_tag);
        languageView.setTextColor(this.context.getResources().getColor(R.color.white));
        languageView.setBackgroundTintList((ColorStateList) null);
        startIcon.setVisibility(View.GONE);
        if (videoItem.getTitle().contains("*SERVIDOR EN INGLES*")) {
            languageView.setBackgroundTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this.context, R.color.blue_400)));
        }
        // The naming rules are checked in order: a title with "(" is shown as it is, then
        // "plustream" gets a fixed label, and anything else gets a generated label.
        if (videoItem.getTitle().contains("(")) {
            nameView.setText(displayName);
        } else if (videoItem.getTitle().contains("plustream")) {
            nameView.setText("Servidor " + serverNumber + " (PEGAZUS)");
        } else {
            nameView.setText("Servidor " + serverNumber + " (" + displayName + " Rapido)");
        }
        if (TextUtils.isEmpty(language)) {
            languageView.setVisibility(View.GONE);
        } else {
            languageView.setVisibility(View.VISIBLE);
            languageView.setText(language);
        }
        if (videoItem.getTitle().contains("topstartserver")) {
            startIcon.setVisibility(View.VISIBLE);
            titleView.setText("Servidor " + serverNumber + " (Rapido)");
        } else {
            titleView.setText("Servidor " + serverNumber);
        }
        Context context = this.context;
        // This runs on every bind of row 0, not just once. Scrolling the first card back into view
        // opens the server again and highlights its name.
        if (bindingAdapterPosition == 0 && this.type.equals("tv") && (context instanceof TvDetailsActivity)) {
            ((TvDetailsActivity) context).openServer(this.context, videoItem.getStreamUrl(), videoItem.getServerType());
            nameView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            videoItem.getServerType();
            if (this.listener != null) {
                this.listener.setLink(videoItem.getStreamUrl());
            }
        }
        // A new listener is attached on every bind, holding this adapter and the current holder.
        serverViewHolder.cardView.setOnClickListener(new MultiActionClickListener(18, this, serverViewHolder));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
