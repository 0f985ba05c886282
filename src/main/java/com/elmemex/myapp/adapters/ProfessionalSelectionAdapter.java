/*
 * Feeds a dropdown of ChronicProfData entries, showing each entry's DOCTORNAME in the row_spinner
 * layout. Rows come straight from the list given to the constructor, and the position doubles as
 * the item ID. The first row can be shown but not picked.
 */
package com.elmemex.myapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.elmemex.myapp.R;
import com.elmemex.myapp.models.chnronicdrugs.ChronicProfData;

import java.util.ArrayList;

public class ProfessionalSelectionAdapter extends BaseAdapter {

    private ArrayList<ChronicProfData> mProfessionalSelectionModel;

    public ProfessionalSelectionAdapter(ArrayList<ChronicProfData> mProfessionalSelectionModel) {
        this.mProfessionalSelectionModel = mProfessionalSelectionModel;
    }

    @Override
    public int getCount() {
        return mProfessionalSelectionModel.size();
    }

    @Override
    public Object getItem(int position) {
        return mProfessionalSelectionModel.get(position);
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
        // Only position 0 is disabled, so with a list of three entries the user can pick positions
        // 1 and 2.
        if(position >0) {
            return true;
        }
        else {
            return false;
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceListViewHolder holder = null;
        // A row view is inflated only when none is offered for reuse. Its holder travels in the
        // view's tag, so a recycled view just gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_spinner, parent, false);
            holder = new ServiceListViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ServiceListViewHolder) convertView.getTag();
        }

        holder.txtCountryList.setText(mProfessionalSelectionModel.get(position).getDOCTORNAME());
        return convertView;
    }
}
