/*
 * Renders home menu tiles in a RecyclerView. Each tile shows a HomeItem's title in the semi-bold
 * font with its icon, and a tap passes that HomeItem to the supplied OnItemClickListener. Tiles
 * are tinted by position from one of two palettes, chosen by the isInsuaranceServices flag given
 * at construction, so the same adapter serves two tile sets with different colour runs. The list
 * passed in is held as is, and its size is the item count.
 */
package com.elmemex.myapp.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.R;
import com.elmemex.myapp.activities.Neuron;
import com.elmemex.myapp.interfaces.OnItemClickListener;
import com.elmemex.myapp.models.beans.HomeItem;

import java.util.ArrayList;

public class MenuItemsAdapter extends RecyclerView.Adapter<MenuItemsAdapter.MyViewHolder> {
    private ArrayList<HomeItem> homeItems;
    private LayoutInflater inflater;
    /**
     * Picks the palette: true uses hometile1 to hometile4, false uses hometile5 to hometile8.
     */
    private boolean isInsuaranceServices;
    private OnItemClickListener onItemClickListener;
    public Context context;

    public MenuItemsAdapter(Context context, ArrayList<HomeItem> cList, OnItemClickListener onItemClickListener, boolean isInsuaranceServices) {
        inflater = LayoutInflater.from(context);
        this.homeItems = cList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.isInsuaranceServices = isInsuaranceServices;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.menu_item_layout_new, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return homeItems.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.bind(homeItems.get(position), onItemClickListener);
        // A fresh mutated copy of the rounded background is set on every bind before tinting.
        // Without mutate(), drawables loaded from the same resource can share state, so tinting
        // one tile could recolour others.
        holder.bgRouund.setBackground(context.getResources().getDrawable(R.drawable.home_item_bg_radios).mutate());

        // Colours cycle through four tiles by position, but only up to a point. Positions 0, 4 and
        // 8 get hometile1, 1 and 5 get hometile2, 2 and 6 get hometile3, and 3 and 7 get
        // hometile4. Every position from 9 on gets hometile2, so position 12 is hometile2, not
        // hometile1.
        if (isInsuaranceServices) {
            if (position == 0) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile1));
            } else if (position == 1) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile2));
            } else if (position == 2) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile3));
            } else if (position == 3) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile4));
            } else if (position == 4) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile1));
            } else if (position == 5) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile2));
            } else if (position == 6) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile3));
            } else if (position == 7) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile4));
            } else if (position == 8) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile1));
            } else {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile2));
            }

        } else {

            // Here the cycle stops earlier: positions 0 to 3 get hometile5 to hometile8, and 4 to
            // 6 repeat hometile5 to hometile7. Every position from 7 on gets hometile8, so
            // position 9 is hometile8.
            if (position == 0) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile5));
            } else if (position == 1) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile6));
            } else if (position == 2) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile7));
            } else if (position == 3) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile8));
            } else if (position == 4) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile5));
            } else if (position == 5) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile6));
            } else if (position == 6) {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile7));
            } else {
                holder.bgRouund.getBackground().setTint(context.getResources().getColor(R.color.hometile8));
            }
        }
    }

    /**
     * Looks up the tile's views once at creation. bind runs on every onBindViewHolder, so the
     * title, font, icon and click target follow the item now at that position.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView itemName;
        private ImageView itemIcon;
        private CardView card_view;
        private LinearLayout bgRouund;

        public MyViewHolder(View itemView) {
            super(itemView);
            card_view = (CardView) itemView.findViewById(R.id.card_view);
            itemName = (TextView) itemView.findViewById(R.id.itemName);
            itemIcon = (ImageView) itemView.findViewById(R.id.imageicon);
            bgRouund = itemView.findViewById(R.id.bgRouund);

        }

        public void bind(final HomeItem homeItem, final OnItemClickListener onItemClickListener) {
            itemName.setText(homeItem.getTitle());

            itemName.setTypeface(Neuron.getFontsSemiBold());
            itemIcon.setImageResource(homeItem.getImage());

            // Replaced on each bind, so the listener always receives the HomeItem currently shown,
            // not one from before the view was recycled.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(homeItem);
                }
            });
        }
    }
}
