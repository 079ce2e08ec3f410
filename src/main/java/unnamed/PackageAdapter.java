/*
 * Plans on sale (written from its callers): name, days and price of each package; tapping the buy
 * button opens the payment link in the browser (ClickDispatcher 15).
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

import java.util.List;

public final class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.Holder> {
    public final Context context;
    public final List<PackageItem> packages;

    public PackageAdapter(Context context, List<PackageItem> packages) {
        this.context = context;
        this.packages = packages;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(this.context).inflate(R.layout.item_package, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PackageItem item = this.packages.get(position);
        holder.name.setText(item.getName());
        // The day and price arrive as strings, so the setText(CharSequence) overload is used and
        // not a resource id.
        holder.day.setText(item.getDay());
        holder.price.setText(item.getPrice());
        // Each bind replaces the listener of a recycled holder, so the button always acts on the
        // plan at this position.
        holder.buy.setOnClickListener(new ClickDispatcher(item, 15));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return this.packages == null ? 0 : this.packages.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView day;
        public final TextView price;
        public final View buy;

        /**
         * The holder looks its views up once, and binding only sets their values.
         */
        public Holder(View view) {
            super(view);
            this.name = view.findViewById(R.id.name_tv);
            this.day = view.findViewById(R.id.day_tv);
            this.price = view.findViewById(R.id.price_tv);
            this.buy = view.findViewById(R.id.buy_bt);
        }
    }
}
