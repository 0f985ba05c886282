/*
 * Lists member contact numbers, each row showing a Picasso-loaded logo and a call button. A tap
 * dials the row's CONTACTNO when CALL_PHONE is granted; otherwise it only asks for that
 * permission. A tap made while the permission is already held also posts a call registration to
 * the V3 API, built from the first stored beneficiary. The hosting Activity in mContext is used
 * both for the permission checks and for starting the dial intent.
 */
package com.elmemex.myapp.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.RuntimePermissionHelper;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.models.BaseResponse;
import com.elmemex.myapp.models.MemberContactNumber;
import com.elmemex.myapp.models.MemberDataModel;
import com.elmemex.myapp.models.RegisterCallBody;
import com.elmemex.myapp.retrofit.APIClient;

import com.squareup.picasso.Picasso;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

public class MemberContactAdapter extends ArrayAdapter<MemberContactNumber> {
    private ArrayList<MemberContactNumber> dataSet;
    public Activity mContext;

    private int lastPosition = -1;

    public MemberContactAdapter(Activity context, int resourceId, ArrayList<MemberContactNumber> data) {
        super(context, resourceId, data);
        this.dataSet = data;
        this.mContext = context;

    }

    /**
     * Builds the reference by joining fixed parts into "test-123456-TrueDoc", then registers the
     * call for the given contact ID and call type.
     */
    public static void sendTrueDocRegistration(MemberContactAdapter memberContactAdapter, Integer id, int callType) {
        memberContactAdapter.registerTruDocCall(id, "test-123456" + "-" + "TrueDoc", callType);
    }

    // View lookup cache
    public static class ViewHolder {
        /**
         * Private, so only this adapter creates holders.
         */
        private ViewHolder() {
        }

        public ImageView logoImage;
        public ImageView callImage;
    }

    /**
     * Needs the stored cards list to hold at least one beneficiary, since get(0) picks the first
     * one. Its ID and EMAIL go into the request with platform "Android", status 1 and a fixed
     * note. The call is queued asynchronously and neither callback changes any state, so the list
     * behaves the same whatever the server answers.
     */
    private void registerTruDocCall(Integer callId, String reference, int callType) {
        MemberDataModel memberDataModel = Utils.getCardsList(mContext).BENEFICIARIES.get(0);
        APIClient.getClientV3().getApiService().registerTruDocCall(new RegisterCallBody(memberDataModel.getBENEFICIARYID(), callId, reference, "Android", memberDataModel.EMAIL, 1, "Initiated Call from User", callType)).enqueue(new Callback<BaseResponse>() {
            public void onFailure(Call<BaseResponse> call, Throwable th) {
            }

            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                response.body();
            }
        });
    }

    /**
     * Without CALL_PHONE no call is placed: the helper is asked to request the permission, and the
     * user has to tap again once it is granted.
     */
    public void callPhone(String phone) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phone));
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            RuntimePermissionHelper.getInstance(mContext).requestPermissionsIfDenied(Manifest.permission.CALL_PHONE);
        } else {
            mContext.startActivity(callIntent);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        final MemberContactNumber dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_contacts_list, parent, false);
            viewHolder.logoImage = (ImageView) convertView.findViewById(R.id.logoImage);
            viewHolder.callImage = (ImageView) convertView.findViewById(R.id.callImage);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        lastPosition = position;

        // A new listener is set on every bind because rows are recycled. It captures this
        // position's dataModel, so a reused row never dials the number of its earlier item.
        viewHolder.callImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before callPhone runs, so the decision reflects the permission held at the
                // moment of the tap, not one granted through the prompt this tap opens.
                boolean canCall = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
                callPhone(dataModel.CONTACTNO);
                // Only a call that was placed is reported, not a tap that just asked for permission.
                if (canCall) {
                    sendTrueDocRegistration(MemberContactAdapter.this, dataModel.ID, dataModel.CALLTYPE);
                }
            }
        });

        Picasso.get().load(dataModel.ICON).into(viewHolder.logoImage, null);
        // Return the completed view to render on screen
        return convertView;
    }
}
