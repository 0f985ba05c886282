/*
 * Feeds a dropdown of ChronicProvidersData entries, showing each entry's PROVIDER_NAME in the
 * row_spinner layout. Items come straight from the constructor's list, and the position serves as
 * the item ID. The first row is shown but cannot be picked.
 */
package com.elmemex.myapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.elmemex.myapp.R;
import com.elmemex.myapp.models.chnronicdrugs.ChronicProvidersData;

import java.util.ArrayList;

public class ProviderSelectionAdapter extends BaseAdapter {

    private ArrayList<ChronicProvidersData> mProviderSelectionModel;

    public ProviderSelectionAdapter(ArrayList<ChronicProvidersData> mProviderSelectionModel) {
        this.mProviderSelectionModel = mProviderSelectionModel;
    }

    @Override
    public int getCount() {
        return mProviderSelectionModel.size();
    }

    @Override
    public Object getItem(int position) {
        return mProviderSelectionModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ServiceListViewHolder {
        public AppCompatTextView txtCountryList;

        public ServiceListViewHolder(View itemView) {
            txtCountryList = (AppCompatTextView) itemView.findViewById(R.id.txt_country_list);
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Position 0 is the only disabled row, so a list of four entries leaves positions 1 to 3
        // selectable.
        return position > 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceListViewHolder holder = null;
        // Inflates only when no view is offered for reuse. The holder is kept in the tag, so a
        // recycled view just gets the new provider name.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_spinner, parent, false);
            holder = new ServiceListViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ServiceListViewHolder) convertView.getTag();
        }

        holder.txtCountryList.setText(mProviderSelectionModel.get(position).getPROVIDER_NAME());
        return convertView;
    }
}
