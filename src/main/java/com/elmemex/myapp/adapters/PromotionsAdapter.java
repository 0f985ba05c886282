/*
 * Shows promotion offers in a RecyclerView, one item_offers row per PromotionsModel with logo,
 * name, category, address and view count. Tapping anywhere on a row reports the offer's OFFERID
 * and its ISCHECKED value to the PromotionClickListerner, sending 0 when ISCHECKED is null. The
 * name's alignment follows the language held in Contract.language.
 */
package com.elmemex.myapp.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.Contract;
import com.elmemex.myapp.activities.Neuron;
import com.elmemex.myapp.interfaces.PromotionClickListerner;
import com.elmemex.myapp.models.responses.PromotionsModel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PromotionsAdapter extends RecyclerView.Adapter<PromotionsAdapter.ViewHolder> {

    private final PromotionClickListerner promotionClickListerner;
    private final ArrayList<PromotionsModel> promotionsModelArrayList;


    public PromotionsAdapter(ArrayList<PromotionsModel> promotionsModelArrayList, PromotionClickListerner promotionClickListerner) {
        this.promotionsModelArrayList = promotionsModelArrayList;
        this.promotionClickListerner = promotionClickListerner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_offers, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final PromotionsModel promotionsModel = promotionsModelArrayList.get(i);

        // Set on every bind, so the click reports the offer now bound to this row, not an earlier
        // one from before recycling.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (promotionsModel.ISCHECKED != null) {
                    promotionClickListerner.onClickItem(promotionsModel.OFFERID, promotionsModel.ISCHECKED);
                } else {
                    promotionClickListerner.onClickItem(promotionsModel.OFFERID, 0);
                }
            }
        });

        // The medium font is applied on every bind to name, category and location; the views count
        // keeps its layout font.
        Typeface font = Neuron.getFontsMedium();
        viewHolder.nameText.setTypeface(font);
        viewHolder.catText.setTypeface(font);
        viewHolder.locationText.setTypeface(font);

        // When VIEW_COUNT is null the count is cleared, so a recycled row shows no earlier count.
        if (promotionsModel.VIEW_COUNT != null) {
            // Concatenating with an empty string turns the count into text, so 42 becomes "42".
            viewHolder.viewsText.setText("" + promotionsModel.VIEW_COUNT);
        } else {
            viewHolder.viewsText.setText("");
        }
        // English gets start alignment; any other language value aligns the name to the end.
        // Contract.language must not be null here.
        if (Contract.language.equalsIgnoreCase("EN")) {
            viewHolder.nameText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        } else {
            viewHolder.nameText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        }

        // ENTITY_NAME must not be null, since trim() is called on it; surrounding spaces are
        // removed before display.
        viewHolder.nameText.setText(promotionsModel.ENTITY_NAME.trim());
        viewHolder.catText.setText(promotionsModel.CATEGORY_DESC);
        viewHolder.locationText.setText(promotionsModel.FACILTYADDRESS);

        // Loads the logo asynchronously with no completion callback.
        Picasso.get().load(promotionsModel.ENTITY_PHOTO).into(viewHolder.logoImage, null);
    }

    @Override
    public int getItemCount() {
        return promotionsModelArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoImage;
        public LinearLayout eyeLayout;
        public TextView nameText, catText, locationText, viewsText;

        /**
         * Looks up every row view once, when the holder is created, so each bind only sets values.
         */
        public ViewHolder(View view) {
            super(view);
            logoImage = (ImageView) view.findViewById(R.id.logoImage);
            eyeLayout = (LinearLayout) view.findViewById(R.id.eyeLayout);
            nameText = (TextView) view.findViewById(R.id.nameText);
            catText = (TextView) view.findViewById(R.id.catText);
            locationText = (TextView) view.findViewById(R.id.locationText);
            viewsText = (TextView) view.findViewById(R.id.viewsText);
        }
    }
}
