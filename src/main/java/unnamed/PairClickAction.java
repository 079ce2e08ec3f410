// Click with a holder and a value by kind: 18 = a home genre row's "more" opens that genre's
// movies.
package unnamed;

import android.content.Intent;
import android.view.View;

import com.belvevio.global.ItemMovieActivity;

/**
 * Only kind 18 has an action; any other kind makes the click do nothing.
 */
public final class PairClickAction implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object value;

    public PairClickAction(int kind, Object holder, Object value) {
        this.kind = kind;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 18: {
                // holder and value must be the genre row's holder and its CategoryRow, as these
                // casts require.
                GenreRowViewHolder row = (GenreRowViewHolder) holder;
                CategoryRow category = (CategoryRow) value;
                // The row adapter's context starts the screen; the clicked view itself is not
                // used.
                Intent intent = new Intent(row.adapter.context, ItemMovieActivity.class);
                intent.putExtra("id", category.getId());
                intent.putExtra("title", category.getName());
                // The extras carry the genre's id and name, with type fixed to "genre" for the
                // receiving screen.
                intent.putExtra("type", "genre");
                row.adapter.context.startActivity(intent);
                return;
            }
            default:
        }
    }
}
