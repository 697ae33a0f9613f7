/*
 * Binds a list of NotificationItem records to RecyclerView rows inflated from the
 * notification_items layout. Each row shows the title, content and date, an image loaded with
 * Glide when imageUrl is set, and share and see-more buttons shown only when the item has a
 * non-empty link. Tapping the row or see-more opens the link. Links starting with http go to an
 * external viewer, and any other link is sent as the item's JSON to the host NotificationActivity.
 * Sharing and the detail screen work only when the context is a NotificationActivity.
 */
package app.notification.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.notification.R;
import app.notification.model.NotificationItem;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; changes to the list appear only after the owner notifies the
     * adapter.
     */
    public final List<NotificationItem> items;
    public final Context context;

    public NotificationAdapter(Context context, List<NotificationItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_items, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder vh = (NotificationViewHolder) holder;
        NotificationItem item = items.get(position);

        vh.titleText.setText(item.title);
        vh.contentText.setText(item.content);
        vh.dateText.setText(item.date);

        // Rows are recycled, so visibility is set in both branches; otherwise a row that last
        // showed an image would keep it for an item without one.
        if (item.imageUrl != null) {
            Glide.with(context).load(item.imageUrl).placeholder(R.drawable.image_placeholder).centerCrop().into(vh.infoImage);
            vh.infoImage.setVisibility(View.VISIBLE);
        } else {
            vh.infoImage.setVisibility(View.GONE);
        }

        // An empty string counts the same as null, so both buttons are hidden for "" as well.
        if(item.linkUrl ==null || "".equals(item.linkUrl))
        {
            vh.seeMoreButton.setVisibility(View.GONE);
            vh.shareButton.setVisibility(View.GONE);
        }
        else
        {
            vh.seeMoreButton.setVisibility(View.VISIBLE);
            vh.shareButton.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind so they capture this item rather than the item
        // that was earlier bound to the recycled row.
        vh.itemLayout.setOnClickListener(view -> {
            if(item.linkUrl !=null && !"".equals(item.linkUrl))
                goToItemDetail(item);
        });
        vh.shareButton.setOnClickListener(view -> {
            if(item.linkUrl !=null && !"".equals(item.linkUrl)) {
                if (context instanceof NotificationActivity) {
                    NotificationActivity notificationActivity = (NotificationActivity) context;
                    notificationActivity.doShare(item.linkUrl);
                }
            }
        });

        vh.seeMoreButton.setOnClickListener(view -> {
            if(item.linkUrl !=null && !"".equals(item.linkUrl))
                goToItemDetail(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void goToItemDetail(NotificationItem item) {

        if (item.linkUrl != null && item.linkUrl.toLowerCase().startsWith("http")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.linkUrl));
            context.startActivity(browserIntent);
            return;
        }

        String jsonStr =  item.toString();
        if (context instanceof NotificationActivity) {
            NotificationActivity notificationActivity = (NotificationActivity) context;
            notificationActivity.openNotificationDetail(jsonStr);
            return;
        }
    }

    /**
     * Looks up each child view once when the holder is created, so binding reuses these references
     * instead of searching the row again.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public ImageView infoImage;
        public TextView titleText;
        public TextView contentText;
        public TextView dateText;

        public LinearLayout itemLayout;
        public Button shareButton;
        public Button seeMoreButton;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            infoImage = itemView.findViewById(R.id.info_img);
            titleText = itemView.findViewById(R.id.notification_title);
            seeMoreButton = itemView.findViewById(R.id.notify_sseemore);
            shareButton = itemView.findViewById(R.id.notify_share);
            dateText = itemView.findViewById(R.id.notif_date);
            contentText = itemView.findViewById(R.id.notification_content);
            itemLayout = itemView.findViewById(R.id.notification_layout);
        }
    }
}
