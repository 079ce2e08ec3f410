/*
 * Shows CommonAdultModel results in item_search_media rows. Each row gets its title, a thumbnail
 * loaded with a placeholder, and a ClickDispatcher built on the row's holder rather than on the
 * item.
 */
package unnamed;

// Adult search results (CommonAdultModel) in a grid; a tap opens the result (ClickDispatcher 22).
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.SearchResultActivity;
import com.belvevio.global.network.model.CommonAdultModel;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultAdapter extends RecyclerView.Adapter<SearchResultHolder> {
    public SearchResultActivity activity;
    /**
     * Each element is cast to CommonAdultModel when bound. An element of any other type throws
     * ClassCastException.
     */
    public List items = new ArrayList<>();

    public SearchResultAdapter(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public SearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_media, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchResultHolder holder, int position) {
        CommonAdultModel item = (CommonAdultModel) items.get(position);
        holder.title.setText(item.getTitle());
        AppUtils2.loadImage(item.getThumbnail()).placeholder(R.drawable.ic_placeholder).into(holder.thumbnail);
        // A new listener is set on every bind, so a recycled holder never keeps a listener from
        // its previous row.
        holder.itemView.setOnClickListener(new ClickDispatcher(holder, 22));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
