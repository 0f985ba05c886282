package com.elmemex.myapp.MFAProject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmemex.myapp.R;
import com.elmemex.myapp.models.BaseRefrencesModel;

import java.util.ArrayList;

/**
 * Spinner adapter showing each country's name and dialling code, from a list it holds by
 * reference. A code of "0" (the "Others" entry) shows no code.
 */
public class IntlCodeAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<BaseRefrencesModel> countriesList;

    public IntlCodeAdapter(Context context, ArrayList<BaseRefrencesModel> countriesList) {
        this.context = context;
        this.countriesList = countriesList;
    }

    @Override
    public int getCount() {
        return countriesList.size();
    }

    @Override
    public Object getItem(int position) {
        return countriesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class IntlCodeViewHolder {
        public TextView countryNameText;
        public TextView countryCodeText;

        public IntlCodeViewHolder(View itemView) {
            countryNameText = (TextView) itemView.findViewById(R.id.tv_country_name);
            countryCodeText = (TextView) itemView.findViewById(R.id.tv_country_code);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntlCodeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_intl_code, parent, false);
            holder = new IntlCodeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (IntlCodeViewHolder) convertView.getTag();
        }

        BaseRefrencesModel model = countriesList.get(position);
        String code = model.getNewINTLTELCODE();
        holder.countryNameText.setText(model.getNewCOUNTRY_NAME());
        holder.countryCodeText.setText(code == null || code.equals("0") ? "" : "+" + code);
        return convertView;
    }
}
