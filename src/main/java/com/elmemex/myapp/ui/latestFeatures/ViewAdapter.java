package com.elmemex.myapp.ui.latestFeatures;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.elmemex.myapp.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pager adapter for the news photos: one image page per URL.
 */
public class ViewAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<String> urls;

    public ViewAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(context.getString(R.string.cd_news_photo));

        String url = urls.get(position) == null ? "" : urls.get(position).trim();
        if (!url.isEmpty()) {
            Picasso.get().load(url).into(imageView);
        }
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
