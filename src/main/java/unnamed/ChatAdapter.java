/*
 * Feeds a RecyclerView from one of two sources, chosen by constructor. Mode 0 reads chat messages
 * from the support dialog fragment and renders them as left or right bubbles. Mode 1 reads a plain
 * list of reply items and renders name, comment and avatar. Each override switches on mode, so the
 * view holders built in onCreateViewHolder must match the casts done in onBindViewHolder.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.CreatorSupportChatDialogFragment;
import com.belvevio.global.R;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ChatAdapter extends RecyclerView.Adapter
{
    public final int mode;
    /**
     * In mode 0 this holds the dialog fragment; in mode 1 it must hold an ArrayList of ReplyItem.
     */
    public Object source;
    
    public ChatAdapter(final CreatorSupportChatDialogFragment creatorSupportChatDialogFragment) {
        this.mode = 0;
        this.source = creatorSupportChatDialogFragment;
    }
    
    /**
     * Leaves source null, so a caller must assign an ArrayList to source before the adapter is
     * attached; otherwise getItemCount fails on the null list.
     */
    public ChatAdapter() {
        this.mode = 1;
    }
    
    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0: {
                return ((CreatorSupportChatDialogFragment)this.source).messages.size();
            }
            default: {
                return ((ArrayList)this.source).size();
            }
        }
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder u, final int n) {
        switch (this.mode) {
            case 0: {
                final MessageViewHolder messageViewHolder = (MessageViewHolder)u;
                final CreatorSupportChatDialogFragment creatorSupportChatDialogFragment = (CreatorSupportChatDialogFragment)this.source;
                final ChatMessage message = creatorSupportChatDialogFragment.messages.get(n);
                // A sender equal to "user" in any letter case is drawn as the user's own message,
                // and every other sender is drawn as the team's.
                final boolean equalsIgnoreCase = "user".equalsIgnoreCase(message.getSender());
                final TextView meta = messageViewHolder.meta;
                final TextView body = messageViewHolder.body;
                final String string = creatorSupportChatDialogFragment.getString((equalsIgnoreCase ? R.string.creator_support_you_label : R.string.creator_support_team_label));
                // A null or empty timestamp shows as an empty string. Otherwise the timestamp is
                // read as ISO-8601 with a zone offset and rewritten as day, short month and
                // 12-hour time in the device locale.
                String formattedDate = message.getCreatedAt();
                if (TextUtils.isEmpty((CharSequence)formattedDate)) {
                    formattedDate = "";
                }
                else {
                    // A parse failure is swallowed, so a timestamp in an unexpected format is
                    // shown exactly as received instead of breaking the bind.
                    try {
                        final Date parse = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(formattedDate);
                        if (parse != null) {
                            formattedDate = new SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault()).format(parse);
                        }
                    }
                    catch (Exception ex) {}
                }
                // The sender label and the formatted time are combined through a single format
                // string resource.
                meta.setText((CharSequence)creatorSupportChatDialogFragment.getString(R.string.creator_support_message_meta_value, new Object[] { string, formattedDate }));
                body.setText((CharSequence)message.getText());
                body.setBackgroundResource((equalsIgnoreCase ? R.drawable.bg_creator_chat_bubble_user : R.drawable.bg_creator_chat_bubble_admin));
                // The body and the meta line both get the same side gravity. User messages take
                // one side and team messages the other, so a recycled row never keeps the
                // alignment from its previous message.
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)body.getLayoutParams();
                layoutParams.gravity = equalsIgnoreCase ? 8388613 : 8388611;
                body.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                final LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)meta.getLayoutParams();
                layoutParams2.gravity = (equalsIgnoreCase ? 8388613 : 8388611);
                meta.setLayoutParams((ViewGroup.LayoutParams)layoutParams2);
                break;
            }
            default: {
                final ReplyViewHolder replyHolder = (ReplyViewHolder)u;
                final ReplyItem reply = (ReplyItem)((ArrayList)this.source).get(n);
                replyHolder.v_author.setText((CharSequence)reply.getName());
                replyHolder.v_description.setText((CharSequence)reply.getComment());
                // The avatar placeholder shows while the image loads and when the reply has no
                // usable image URL.
                AppUtils2.loadImage(reply.getImageUrl()).placeholder(R.drawable.ic_avatar).into(replyHolder.v_profile);
                break;
            }
        }
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        switch (this.mode) {
            case 0: {
                // Each mode inflates its own layout, which must contain the view ids looked up
                // below, or the holder fields end up null.
                final View inflateLayout = AppUtils.inflateLayout(viewGroup, R.layout.item_creator_support_message, viewGroup, false);
                final MessageViewHolder viewHolder = new MessageViewHolder(inflateLayout);
                viewHolder.meta = (TextView)inflateLayout.findViewById(R.id.creator_support_message_meta);
                viewHolder.body = (TextView)inflateLayout.findViewById(R.id.creator_support_message_body);
                return viewHolder;
            }
            default: {
                final View inflateLayout2 = AppUtils.inflateLayout(viewGroup, R.layout.card_reply, viewGroup, false);
                final ReplyViewHolder replyHolder = new ReplyViewHolder(inflateLayout2);
                replyHolder.v_author = (TextView)inflateLayout2.findViewById(R.id.name);
                // The parent layout is stored on the holder, but neither branch of the bind reads
                // it.
                replyHolder.v_parent = inflateLayout2.findViewById(R.id.lyt_parent);
                replyHolder.v_profile = (CircularImageView)inflateLayout2.findViewById(R.id.profile_img);
                replyHolder.v_description = (TextView)inflateLayout2.findViewById(R.id.comments);
                return replyHolder;
            }
        }
    }
}
