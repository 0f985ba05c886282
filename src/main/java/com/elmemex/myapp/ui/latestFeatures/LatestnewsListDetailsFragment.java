/*
 * Shows the detail page for one offer or news item. onCreateView reads a saved token from the
 * "Save" preferences and the OFFERID and ISCHECKED values from the fragment arguments, then starts
 * loading through getLatestnews. The offer detail is requested asynchronously, and its reply fills
 * the title, date and caption and builds a photo pager with one dot per photo. When the item is
 * not yet checked, a second request marks it as checked and its result is ignored. The host must
 * be a MainActivity, which shows and dismisses the progress dialog around the detail request.
 */
package com.elmemex.myapp.ui.latestFeatures;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.activities.MainActivity;
import com.elmemex.myapp.activities.Neuron;
import com.elmemex.myapp.models.offers.BaseResponseViewCount;
import com.elmemex.myapp.models.responses.PromotionsModel;
import com.elmemex.myapp.retrofit.APIClient;
import com.elmemex.myapp.retrofit.APIInterface;
import com.elmemex.myapp.ui.base.BaseFragment;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LatestnewsListDetailsFragment extends BaseFragment {
    /**
     * One dot per photo, rebuilt by setupPagerIndidcatorDots; a dot's index equals the pager page
     * index it marks.
     */
    private ImageView[] ivArrayDotsPager;
    /**
     * Set in onAttach by a cast, so a host of any other type throws ClassCastException there;
     * every request method depends on it.
     */
    private MainActivity activity;
    public ArrayList<String> strList;
    /**
     * Empty string when no token has been saved; sent as the first argument of both requests.
     */
    public String hHtoken;
    /**
     * Read from the arguments in onCreateView; Bundle.getInt gives 0 when the key is absent.
     */
    public int OFFERID;
    /**
     * 0 means not yet checked and triggers the mark-as-checked request.
     */
    public int ISCHECKED;
    public DotsIndicator dot1;
    public SpringDotsIndicator dot2;
    public WormDotsIndicator dot3;
    public View view;


    public ViewAdapter viewAdapter;
    public ViewPager viewPager;
    public LinearLayout llPagerDots;
    public RecyclerView recyclerView;
    public TextView tvdetailsLNTitle,tvdetails,date,title;


    /**
     * Callers must attach arguments holding OFFERID and ISCHECKED with setArguments before the
     * view is created, because onCreateView reads both from getArguments().
     */
    public static LatestnewsListDetailsFragment newInstance() {
        LatestnewsListDetailsFragment fragment = new LatestnewsListDetailsFragment();
        Bundle args = new Bundle();

        return fragment;
    }

    /**
     * Gives view-model factories no creation extras in place of the defaults a Fragment would
     * supply.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field because the detail callback later looks up the pager and dot row in it.
        view = inflater.inflate(R.layout.news_details_fragment, container, false);
        SharedPreferences prefs = getActivity().getSharedPreferences("Save", Context.MODE_PRIVATE);
        hHtoken = prefs.getString("HHTOKEN", "");
        // Both arguments must be read before getLatestnews runs, since the requests use these
        // fields.
        OFFERID = getArguments().getInt("OFFERID");
        tvdetailsLNTitle = view.findViewById(R.id.tvdetailsLNTitle);
        date = view.findViewById(R.id.tv_date);
        ISCHECKED = getArguments().getInt("ISCHECKED");
        tvdetails = view.findViewById(R.id.tvdetailsLN);
        Typeface boldFont= Neuron.getFontsBold();
        Typeface semiBoldFont= Neuron.getFontsSemiBold();
        tvdetailsLNTitle.setTypeface(boldFont);
        date.setTypeface(semiBoldFont);
        tvdetails.setTypeface(semiBoldFont);

        // Starts the detail load, plus the checked mark when ISCHECKED is 0.
        getLatestnews("0", "", false, "1",view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    private void showdata(View view) {
    }

    /**
     * Repeats the load with the stored view; each call sends the detail request again, and the
     * mark request again while ISCHECKED is still 0.
     */
    @Override
    public void initView() {

        getLatestnews("0", "", false, "1",view);
    }

    private void getLatestnews(String sOfferID, String sDate, boolean mShowPresentOffers, String nFirst, View view) {

        // The offer id and selected language are converted to strings by appending an empty
        // string.
        getPromotionDetail(OFFERID + "", Utils.getSelectedLanguage() + "");

        // Mark the offer as read the first time it is opened
        if (ISCHECKED == 0) {
            getMarkOfferAsChecked(OFFERID + "");
        }

    }

    /**
     * Get current promotion details.
     *
     * @param sOfferId the offer id
     * @param sLanguage the language
     */
    private void getPromotionDetail(String sOfferId, String sLanguage) {
        // Shown before the request is queued; both callbacks dismiss it.
        activity.showProgressDialog();
        APIInterface apiService = APIClient.getClient("https://api.example/wcf/").getApiService();
        Call<PromotionsModel> call = apiService.getOfferDetail(hHtoken, sOfferId, sLanguage);
        call.enqueue(new Callback<PromotionsModel>() {
            @Override
            public void onResponse(Call<PromotionsModel> call, Response<PromotionsModel> response) {
                if (response.isSuccessful()) {
                    // PHOTO holds comma-separated entries, so "a,b" yields two pages and two dots;
                    // split on a non-null string always gives at least one element.
                    String photos = response.body().PHOTO;
                    String[] parts = photos.split(",");
                    strList = new ArrayList(Arrays.asList(parts));
                    viewPager = view.findViewById(R.id.view_pager);
                    date.setText(response.body().EFFDATE_DESC);
                    tvdetails.setText(response.body().CAPTION);
                    tvdetailsLNTitle.setText(response.body().SUBJECT);
                    llPagerDots = view.findViewById(R.id.pager_dots);
                    // Must run before index 0 is used below; because split returns at least one
                    // element, the array is never empty here.
                    setupPagerIndidcatorDots();
                    viewAdapter = new ViewAdapter(getContext(), strList);
                    viewPager.setAdapter(viewAdapter);
                    // The first page starts highlighted, matching the pager's initial position.
                    ivArrayDotsPager[0].setImageResource(R.drawable.selectable);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Every dot is reset before the chosen one is lit, so exactly one dot
                            // stays highlighted, e.g. moving from page 0 to page 2 clears dot 0
                            // and lights dot 2.
                            for (int j = 0; j < ivArrayDotsPager.length; j++) {
                                ivArrayDotsPager[j].setImageResource(R.drawable.unselectable);
                            }
                            ivArrayDotsPager[i].setImageResource(R.drawable.selectable);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }

                    });
                    activity.dismissProgressDialog();
                }
                // Reached for successful and unsuccessful HTTP replies alike, so the dialog is
                // dismissed whichever branch ran.
                activity.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<PromotionsModel> call, Throwable t) {
                // On a network failure the texts and pager keep their layout defaults.
                activity.dismissProgressDialog();
            }
        });
    }

    private void setupPagerIndidcatorDots() {

        // Sized from strList, so it needs the reply's photo list to be set first.
        ivArrayDotsPager = new ImageView[strList.size()];

        for (int i = 0; i < ivArrayDotsPager.length; i++) {

            ivArrayDotsPager[i] = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, giving a 5px gap on each side of every dot.
            params.setMargins(5, 0, 5, 0);
            ivArrayDotsPager[i].setLayoutParams(params);
            ivArrayDotsPager[i].setImageResource(R.drawable.unselectable);
            ivArrayDotsPager[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setAlpha(1.0f);
                }
            });
            llPagerDots.addView(ivArrayDotsPager[i]);
            // Keeps the dot row drawn above its sibling views.
            llPagerDots.bringToFront();
        }
    }

    /**
     * Sends the token, offer id, login id and login email; both callbacks are empty, so the reply
     * and any failure are ignored.
     */
    private void getMarkOfferAsChecked(String sOfferId) {
        APIInterface apiService = APIClient.getClient("https://api.example/wcf/").getApiService();
        Call<BaseResponseViewCount> call = apiService.markOfferAsChecked(hHtoken, sOfferId, Utils.getLoginHealthHubId(getContext()) + "", Utils.getLoginHealthHubEmail(getContext()));
        call.enqueue(new Callback<BaseResponseViewCount>() {
            @Override
            public void onResponse(Call<BaseResponseViewCount> call, Response<BaseResponseViewCount> response) {
            }

            @Override
            public void onFailure(Call<BaseResponseViewCount> call, Throwable t) {

            }
        });
    }

}
