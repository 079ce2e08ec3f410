/*
 * Backs an expandable list of channel groups, with each group's servers as its children, and
 * filters it by a search string. The full list in groups is never changed after construction.
 * filter rebuilds filteredGroups from it, and every getter and view binder reads only
 * filteredGroups. Child and group positions are therefore indexes into the current filtered list.
 * They shift after each filter call, which then notifies the list to redraw.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevio.global.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ChannelGroupAdapter extends BaseExpandableListAdapter {
    public final Context context;
    /**
     * Holds the full set from the constructor, which is the source each filter pass copies from.
     */
    public final ArrayList groups = new ArrayList();
    /**
     * Holds what the list shows. It starts equal to groups and is replaced on each filter call.
     */
    public final ArrayList filteredGroups = new ArrayList();

    public ChannelGroupAdapter(Context context, List list) {
        this.context = context;
        this.groups.clear();
        this.filteredGroups.clear();
        // A null list leaves both lists empty, so the adapter shows nothing instead of failing.
        if (list != null) {
            this.groups.addAll(list);
            this.filteredGroups.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Matching is a case-insensitive substring test on trimmed text. A null, empty or all-space
     * query restores every group.
     */
    public final void filter(String str) {
        // Example: the query "  HD " becomes "hd", so a group named "Sports HD" matches by name.
        String lc = str == null ? "" : str.toLowerCase(Locale.ROOT).trim();
        this.filteredGroups.clear();
        if (lc.isEmpty()) {
            this.filteredGroups.addAll(this.groups);
        } else {
            Iterator it = this.groups.iterator();
            while (it.hasNext()) {
                ChannelGroup channelGroup = (ChannelGroup) it.next();
                // Null entries are dropped from a filtered result, though an empty query copies
                // them through.
                if (channelGroup == null) {
                    continue;
                } else {
                    String name = channelGroup.getName();
                    boolean matched = false;
                    // A name match adds the group at once, without looking at its servers.
                    if ((name == null ? "" : name.toLowerCase(Locale.ROOT).trim()).contains(lc)) {
                        this.filteredGroups.add(channelGroup);
                    } else {
                        // Otherwise the group is kept if any one server's source or type contains
                        // the query. Example: for "hd", a server with type "HD" keeps a group
                        // named "Sports".
                        List servers = channelGroup.getServers();
                        if (servers != null) {
                            Iterator it2 = servers.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    break;
                                }
                                MediaItem2 mediaItem2 = (MediaItem2) it2.next();
                                if (mediaItem2 != null) {
                                    String source = mediaItem2.getSource();
                                    if ((source == null ? "" : source.toLowerCase(Locale.ROOT).trim()).contains(lc)) {
                                        matched = true;
                                        break;
                                    }
                                    String type = mediaItem2.getType();
                                    if ((type == null ? "" : type.toLowerCase(Locale.ROOT).trim()).contains(lc)) {
                                        matched = true;
                                        break;
                                    }
                                }
                            }
                            if (matched) {
                                this.filteredGroups.add(channelGroup);
                            }
                        } else {
                            // A group whose name fails and whose server list is null is left out.
                            continue;
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getChild(int i, int i2) {
        // Both indexes are positions in the filtered list and the chosen group's server list.
        return ((ChannelGroup) this.filteredGroups.get(i)).getServers().get(i2);
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getChildId(int i, int i2) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return i2;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public final View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        Context context = this.context;
        if (view == null) {
            // A recycled row view is reused as is, and only its texts and visibility are reset
            // below.
            view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.child_item, viewGroup, false);
        }
        MediaItem2 mediaItem2 = (MediaItem2) getChild(i, i2);
        TextView textView = (TextView) view.findViewById(R.id.tipo);
        TextView textView2 = (TextView) view.findViewById(R.id.fuente);
        // A null server, or one with an empty source, shows the fallback string instead.
        textView2.setText((mediaItem2 == null || TextUtils.isEmpty(mediaItem2.getSource())) ? context.getString(R.string.live_tv_servers_source_fallback) : mediaItem2.getSource());
        String type = mediaItem2 == null ? "" : mediaItem2.getType();
        if (TextUtils.isEmpty(type)) {
            // 8 is View.GONE, so a server with no type takes no space in the row.
            textView.setVisibility(8);
            textView.setText("");
        } else {
            // 0 is View.VISIBLE. It has to be set again because a recycled view may have been
            // hidden before.
            textView.setVisibility(0);
            textView.setText(type.toUpperCase(Locale.ROOT));
        }
        return view;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public final int getChildrenCount(int i) {
        // A null group or a null server list counts as zero children, so such groups cannot
        // expand.
        List servers = this.filteredGroups.get(i) == null ? null : ((ChannelGroup) this.filteredGroups.get(i)).getServers();
        if (servers == null) {
            return 0;
        }
        return servers.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getGroup(int i) {
        return this.filteredGroups.get(i);
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getGroupCount() {
        return this.filteredGroups.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getGroupId(int i) {
        return i;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        Context context = this.context;
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.group_item, viewGroup, false);
        }
        ChannelGroup channelGroup = (ChannelGroup) this.filteredGroups.get(i);
        TextView textView = (TextView) view.findViewById(R.id.nombre);
        ImageView imageView = (ImageView) view.findViewById(R.id.logo);
        TextView textView2 = (TextView) view.findViewById(R.id.server_count);
        TextView textView3 = (TextView) view.findViewById(R.id.group_hint);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.group_arrow);
        textView.setText((channelGroup == null || TextUtils.isEmpty(channelGroup.getName())) ? context.getString(R.string.live_tv_servers_channel_fallback) : channelGroup.getName());
        // The count shows 0 for a null group or a null server list.
        textView2.setText(context.getString(R.string.live_tv_servers_sources_count, Integer.valueOf((channelGroup == null || channelGroup.getServers() == null) ? 0 : channelGroup.getServers().size())));
        // z is the expanded state, which picks the hint text and the arrow angle.
        textView3.setText(z ? context.getString(R.string.live_tv_servers_group_hint_expanded) : context.getString(R.string.live_tv_servers_group_hint_collapsed));
        // The arrow points right when collapsed and turns 90 degrees when the group is open.
        imageView2.setRotation(z ? 90.0f : 0.0f);
        // A null logo URL, or one that fails to load, leaves the placeholder drawable in place.
        AppUtils2.loadImage(channelGroup != null ? channelGroup.getLogoUrl() : null).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).fit().centerInside().into(imageView);
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean hasStableIds() {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean isChildSelectable(int i, int i2) {
        return true;
    }
}
