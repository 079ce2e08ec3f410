/*
 * Lists the devices in a RecyclerView, one row per entry, using the platform's single-line item
 * layout. The list is public and nothing here reports changes to it, so whoever fills devices must
 * notify the adapter.
 */
package unnamed;

// Rows of the DLNA picker (showDlnaPicker): one line per renderer found; a tap goes to clickListener.
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.utils.cast.dlna.DlnaDevice;

import java.util.ArrayList;

public final class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<DlnaDevice> devices = new ArrayList<>();
    public SelectionCallback clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind sets a new click listener, so a recycled row reports the device it currently
        // shows. clickListener is read at tap time, and a null listener means the tap is ignored.
        DlnaDevice device = devices.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(device.getDisplayName());
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onDeviceSelected(device);
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
