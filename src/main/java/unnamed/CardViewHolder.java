/*
 * Holds a RecyclerView item view with card, title and subtitle fields, which the constructor
 * leaves null for callers to assign.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public CardView cardView;
   public TextView titleView;
   public TextView subtitleView;

   public CardViewHolder(View view) {
      super(view);
   }
}
