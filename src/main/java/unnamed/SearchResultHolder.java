/*
 * Holds the views of one search row for two adapters. The SearchResultAdapter constructor finds
 * only the image and title, and keeps the adapter. The MixedContentAdapter constructor also finds
 * the description, release and type views, but stores no adapter. Code binding these rows must
 * know which constructor built the holder before using the fields that can be null.
 */
package unnamed;

// Row of the adult search results (SearchResultAdapter): poster and title.
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

public final class SearchResultHolder extends RecyclerView.ViewHolder {
    /**
     * Null for rows built by MixedContentAdapter.
     */
    public final SearchResultAdapter adapter;
    public final ImageView thumbnail;
    public final TextView title;
    /** Rows of the search list of MixedContentAdapter mode 2 (null in SearchResultAdapter's rows). */
    public final TextView description;
    public final TextView release;
    public final TextView type;
    /**
     * The whole row in both constructors.
     */
    public final View clickArea;

    public SearchResultHolder(SearchResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.thumbnail = itemView.findViewById(R.id.media_image);
        this.title = itemView.findViewById(R.id.media_title);
        this.description = null;
        this.release = null;
        this.type = null;
        this.clickArea = itemView;
    }

    public SearchResultHolder(MixedContentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = null;
        this.thumbnail = itemView.findViewById(R.id.media_image);
        this.title = itemView.findViewById(R.id.media_title);
        this.description = itemView.findViewById(R.id.search_result_description);
        this.release = itemView.findViewById(R.id.search_result_release);
        this.type = itemView.findViewById(R.id.search_result_type);
        this.clickArea = itemView;
    }
}
