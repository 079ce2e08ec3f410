// A section title row of the search list (MixedContentAdapter mode 2).
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

public final class SectionHeaderHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public SectionHeaderHolder(View view) {
        super(view);
        title = view.findViewById(R.id.search_section_title);
    }
}
