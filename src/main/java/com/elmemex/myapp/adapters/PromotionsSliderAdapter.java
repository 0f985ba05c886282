/*
 * Shows promotions as image slides, one item_slider_offer per PromotionsModel, with its PHOTO
 * loaded by Picasso. Only the image takes taps. A tap reports OFFERID with ISCHECKED, or 0 when
 * ISCHECKED is null, to the PromotionClickListerner. The list is held as passed, so its size is
 * the slide count.
 */
package com.elmemex.myapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.R;
import com.elmemex.myapp.interfaces.PromotionClickListerner;
import com.elmemex.myapp.models.responses.PromotionsModel;

import com.squareup.picasso.Picasso;

import java.util.List;

public class PromotionsSliderAdapter extends RecyclerView.Adapter<PromotionsSliderAdapter.ViewHolder> {

    private final PromotionClickListerner promotionClickListerner;
    private final List<PromotionsModel> promotionsModelArrayList;


    public PromotionsSliderAdapter(List<PromotionsModel> promotionsModelArrayList, PromotionClickListerner promotionClickListerner) {
        this.promotionsModelArrayList = promotionsModelArrayList;
        this.promotionClickListerner = promotionClickListerner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_slider_offer, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        // Each bind reads the model at this position and sets a new listener on the image, so a
        // recycled slide reports the offer it shows now.
        final PromotionsModel promotionsModel = promotionsModelArrayList.get(i);

        Picasso.get().load(promotionsModel.PHOTO).into(viewHolder.imageView, null);
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null ISCHECKED is passed on as 0, the same rule PromotionsAdapter uses.
                if (promotionsModel.ISCHECKED != null) {
                    promotionClickListerner.onClickItem(promotionsModel.OFFERID, promotionsModel.ISCHECKED);
                }else{
                    promotionClickListerner.onClickItem(promotionsModel.OFFERID, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return promotionsModelArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        /**
         * Holds the single slide image, found once when the holder is created.
         */
        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
        }
    }
}
