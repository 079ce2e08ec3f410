/*
 * Rows of the subscription history (written from its callers): plan, amount paid, dates and
 * payment method of each past subscription.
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

public final class SubscriptionHistoryAdapter extends RecyclerView.Adapter<SubscriptionHistoryAdapter.Holder> {
    public final Context context;
    public final List<InactiveSubscription> items;

    public SubscriptionHistoryAdapter(Context context, List<InactiveSubscription> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new Holder(LayoutInflater.from(this.context).inflate(R.layout.item_subscription_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each row shows the item's plan, amount, dates and payment method as returned, with no
        // formatting here. The position is always below getItemCount, so with a null list this is
        // never reached.
        InactiveSubscription item = this.items.get(position);
        holder.plan.setText(item.getPlanTitle());
        holder.amount.setText(item.getPaidAmount());
        holder.startDate.setText(item.getStartDate());
        holder.expireDate.setText(item.getExpireDate());
        holder.paymentMethod.setText(item.getPaymentMethod());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing, so the adapter can be built before data
        // arrives.
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * The five text views are looked up once when the row is created, so rebinding a recycled row
     * only sets text.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView plan;
        public final TextView amount;
        public final TextView startDate;
        public final TextView expireDate;
        public final TextView paymentMethod;

        public Holder(View view) {
            super(view);
            this.plan = view.findViewById(R.id.plan_tv);
            this.amount = view.findViewById(R.id.amount_tv);
            this.startDate = view.findViewById(R.id.start_date_tv);
            this.expireDate = view.findViewById(R.id.expire_date_tv);
            this.paymentMethod = view.findViewById(R.id.payment_method_tv);
        }
    }
}
