package unnamed;

// Row of the adult search results (SearchResultAdapter): poster and title.
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

public final class SearchResultHolder extends RecyclerView.ViewHolder {
    public final SearchResultAdapter adapter;
    public final ImageView thumbnail;
    public final TextView title;

    public SearchResultHolder(SearchResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.thumbnail = itemView.findViewById(R.id.media_image);
        this.title = itemView.findViewById(R.id.media_title);
    }
}
