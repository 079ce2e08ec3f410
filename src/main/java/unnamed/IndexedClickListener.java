// Click hub by index: 5 = DetailsMovieActivity's "Cine" dialog back to its lobby, 6 = install the sports player
// (com.gogi.playerapp), 7 = close a notice dialog, 11 = a genre cell opens its movies (ItemMovieActivity, type "genre"), 12 =
// a country cell opens its movies (type "country").
package unnamed;

import android.content.Intent;
import android.view.View;

import com.belvevio.global.ItemMovieActivity;

/**
 * The index picks the action, and owner and item are cast to the types that case expects, so a
 * listener built with the wrong pair for its index throws ClassCastException on the click rather
 * than at construction.
 */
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
            case 5: {
                // Item must be the CinemaRoomViewHolder itself; its static show is called with 1
                // as the first argument, followed by the holder's five sections.
                CinemaRoomViewHolder holder = (CinemaRoomViewHolder) item;
                CinemaRoomViewHolder.show(1, holder.section1, holder.section2, holder.section3, holder.section4, holder.section5);
                return;
            }
            case 6: {
                ((android.app.Dialog) item).dismiss();
                DetailsMovieClickListener listener = (DetailsMovieClickListener) owner;
                // The market scheme fails with ActivityNotFoundException when no app handles it,
                // and the same package then opens as a web page instead; a failure of that second
                // launch is not caught.
                try {
                    listener.activity.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.gogi.playerapp")));
                } catch (android.content.ActivityNotFoundException e) {
                    listener.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.gogi.playerapp")));
                }
                return;
            }
            case 7:
                ((android.app.Dialog) item).dismiss();
                return;
            case 11: {
                // The target screen reads the id, title and type extras; the type "genre" tells it
                // which list the id belongs to.
                GenreAdapter adapter = (GenreAdapter) owner;
                VideoItem genre = (VideoItem) item;
                // The adult home's genres list the adult catalogue (itemAdultActivity), the others the main one.
                Intent intent = new Intent(adapter.context, "adult".equals(adapter.category) ? com.belvevio.global.itemAdultActivity.class : ItemMovieActivity.class);
                intent.putExtra("id", genre.getId());
                intent.putExtra("title", genre.getTitle());
                intent.putExtra("type", "genre");
                adapter.context.startActivity(intent);
                return;
            }
            case 12: {
                CountryAdapter adapter = (CountryAdapter) owner;
                CountryEntry country = (CountryEntry) item;
                // Unlike case 11, no category check is made, so countries always open the main
                // catalogue.
                Intent intent = new Intent(adapter.context, ItemMovieActivity.class);
                intent.putExtra("id", country.getId());
                intent.putExtra("title", country.getTitle());
                intent.putExtra("type", "country");
                adapter.context.startActivity(intent);
                return;
            }
            // Any other index does nothing.
            default:
        }
    }
}
