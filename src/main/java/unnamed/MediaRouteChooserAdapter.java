/*
 * List adapter for a route chooser. Each row shows a PlayableStream's name, an optional
 * description and an icon, and clicking an enabled row swaps its icon for a progress bar and
 * selects that stream. The constructor reads four fallback icons once from theme attributes, and
 * every row shares them; getView uses them whenever no custom icon can be loaded. Enabled state
 * comes from each item, and because areAllItemsEnabled returns false, list views ask isEnabled for
 * each row.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class MediaRouteChooserAdapter extends ArrayAdapter implements AdapterView.OnItemClickListener {

    public final LayoutInflater inflater;
    public final Drawable defaultIcon;
    public final Drawable tvIcon;
    public final Drawable speakerIcon;
    public final Drawable speakerGroupIcon;

    public MediaRouteChooserAdapter(Context context, List list) {
        super(context, 0, list);
        this.inflater = LayoutInflater.from(context);
        // Resource ids are read by index in the order of this array: 0 default, 1 TV, 2 speaker, 3
        // speaker group; an unset attribute gives id 0.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(new int[]{RouteAttr.mediaRouteDefaultIconDrawable, RouteAttr.mediaRouteTvIconDrawable, RouteAttr.mediaRouteSpeakerIconDrawable, RouteAttr.mediaRouteSpeakerGroupIconDrawable});
        this.defaultIcon = FloatProperty.loadDrawable(context, typedArray.getResourceId(0, 0));
        this.tvIcon = FloatProperty.loadDrawable(context, typedArray.getResourceId(1, 0));
        this.speakerIcon = FloatProperty.loadDrawable(context, typedArray.getResourceId(2, 0));
        this.speakerGroupIcon = FloatProperty.loadDrawable(context, typedArray.getResourceId(3, 0));
        // The TypedArray must be recycled after reading, and all four ids have been taken by this
        // point.
        typedArray.recycle();
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        String string;
        Drawable drawable = null;

        // Rows are recycled: a null convertView is inflated once, and otherwise the old row is
        // refilled, so every field below must be set on both branches.
        if (view == null) {
            view = this.inflater.inflate(RouteLayout.mr_chooser_list_item, viewGroup, false);
        }

        PlayableStream playableStream = (PlayableStream) this.getItem(i);
        TextView routeNameView = view.findViewById(RouteId.mr_chooser_route_name);
        TextView routeDescView = view.findViewById(RouteId.mr_chooser_route_desc);
        routeNameView.setText(playableStream.name);
        string = playableStream.description;

        // Show the description only while the route is connecting or connected
        if ((playableStream.connectionState == 2 || playableStream.connectionState == 1) && !TextUtils.isEmpty(string)) {
            // Bottom gravity places the name just above the visible description; the else branch
            // centers the name vertically and hides the description with GONE, clearing its text
            // so a recycled row shows no stale value.
            routeNameView.setGravity(0x50);
            routeDescView.setVisibility(0);
            routeDescView.setText(string);
        } else {
            routeNameView.setGravity(0x10);
            routeDescView.setVisibility(8);
            routeDescView.setText("");
        }

        view.setEnabled(playableStream.enabled);
        ImageView iconView = view.findViewById(RouteId.mr_chooser_route_icon);

        if (iconView != null) {
            Uri iconUri = playableStream.iconUri;
            if (iconUri != null) {
                // A custom icon URI is tried first. The stream is closed in finally even when
                // decoding fails, and an IOException is logged, after which the code falls back to
                // the stock icons.
                try {
                    Context context = this.getContext();
                    InputStream inputStream = context.getContentResolver().openInputStream(iconUri);
                    try {
                        Drawable createdDrawable = Drawable.createFromStream(inputStream, null);

                        if (createdDrawable != null) {
                            drawable = createdDrawable;
                        }
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                } catch (IOException exception) {
                    Log.w("MediaRouteChooserDialog", "Failed to load " + iconUri, exception);
                }
            }

            if (drawable == null) {

                // Fallback order: device type 1 gives the TV icon and 2 the speaker icon; any
                // other type gets the group icon when isGroup is true and the default icon
                // otherwise, so type 0 in a group gets speakerGroupIcon.
                int deviceType = playableStream.deviceType;
                if (deviceType == 1) {
                    drawable = this.tvIcon;
                } else if (deviceType == 2) {
                    drawable = this.speakerIcon;
                } else if (playableStream.isGroup()) {
                    drawable = this.speakerGroupIcon;
                } else {
                    drawable = this.defaultIcon;
                }
            }
            iconView.setImageDrawable(drawable);
        }

        return view;
    }

    @Override
    public final boolean isEnabled(int i) {
        return ((PlayableStream) this.getItem(i)).enabled;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        PlayableStream playableStream = (PlayableStream) this.getItem(i);
        // Clicks on disabled rows do nothing. The progress swap is skipped when the row layout
        // lacks either view, but select still runs.
        if (playableStream.enabled) {
            ImageView iconView = (ImageView) view.findViewById(RouteId.mr_chooser_route_icon);
            ProgressBar progressBar = (ProgressBar) view.findViewById(RouteId.mr_chooser_route_progress_bar);
            if (iconView != null && progressBar != null) {
                iconView.setVisibility(8);
                progressBar.setVisibility(0);
            }
            playableStream.select();
        }
    }
}
