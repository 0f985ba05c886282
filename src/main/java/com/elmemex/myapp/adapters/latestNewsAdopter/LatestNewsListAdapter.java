/*
 * Binds PromotionsModel entries to rows showing the subject, the date, an unread marker and one
 * image loaded with Picasso. The context and type arguments of the constructor are not stored.
 */
package com.elmemex.myapp.adapters.latestNewsAdopter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.R;
import com.elmemex.myapp.models.responses.PromotionsModel;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter for the latest news rows: first photo, subject, date and a "New" label for unread
 * items. Taps are handled by the list's touch listener. Every list type shows the same row.
 */
public class LatestNewsListAdapter extends RecyclerView.Adapter<LatestNewsListAdapter.ViewHolder> {

    private final List<PromotionsModel> promotionsModelList;

    public LatestNewsListAdapter(Context context, List<PromotionsModel> promotionsModelList, int type) {
        this.promotionsModelList = promotionsModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_latest_news, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        PromotionsModel promotionsModel = promotionsModelList.get(i);

        viewHolder.subjectText.setText(promotionsModel.SUBJECT);
        viewHolder.dateText.setText(promotionsModel.EFFDATE_DESC);
        // Unread means ISCHECKED is null or 0; any other value, such as 1, hides the marker.
        boolean unread = promotionsModel.ISCHECKED == null || promotionsModel.ISCHECKED == 0;
        // Visibility is set both ways because a recycled row keeps the previous item's state.
        viewHolder.unreadText.setVisibility(unread ? View.VISIBLE : View.GONE);

        // Picasso rejects an empty path string but treats null as no image, which is why
        // firstPhoto returns null and never an empty string.
        Picasso.get().load(firstPhoto(promotionsModel.PHOTO)).into(viewHolder.photoImage);
    }

    /**
     * Takes the text before the first comma and trims it, so " a.jpg , b.jpg" gives "a.jpg", while
     * "" or ", b.jpg" gives null.
     */
    private static String firstPhoto(String photo) {
        if (photo == null) {
            return null;
        }
        String url = photo.split(",")[0].trim();
        return url.isEmpty() ? null : url;
    }

    @Override
    public int getItemCount() {
        return promotionsModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;
        public TextView subjectText, dateText, unreadText;

        public ViewHolder(View view) {
            super(view);
            photoImage = (ImageView) view.findViewById(R.id.iv_news_photo);
            subjectText = (TextView) view.findViewById(R.id.tv_news_subject);
            dateText = (TextView) view.findViewById(R.id.tv_news_date);
            unreadText = (TextView) view.findViewById(R.id.tv_news_unread);
        }
    }
}
