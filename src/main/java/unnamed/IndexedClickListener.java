// Click hub by index: 11 = a genre cell opens its movies (ItemMovieActivity, type "genre"), 12 =
// a country cell opens its movies (type "country").
package unnamed;

import android.content.Intent;
import android.view.View;

import com.belvevio.global.ItemMovieActivity;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;
    public final Object item;

    public IndexedClickListener(int index, Object owner, Object item) {
        this.index = index;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 11: {
                GenreAdapter adapter = (GenreAdapter) owner;
                VideoItem genre = (VideoItem) item;
                Intent intent = new Intent(adapter.context, ItemMovieActivity.class);
                intent.putExtra("id", genre.getId());
                intent.putExtra("title", genre.getTitle());
                intent.putExtra("type", "genre");
                adapter.context.startActivity(intent);
                return;
            }
            case 12: {
                CountryAdapter adapter = (CountryAdapter) owner;
                CountryEntry country = (CountryEntry) item;
                Intent intent = new Intent(adapter.context, ItemMovieActivity.class);
                intent.putExtra("id", country.getId());
                intent.putExtra("title", country.getTitle());
                intent.putExtra("type", "country");
                adapter.context.startActivity(intent);
                return;
            }
            default:
        }
    }
}
