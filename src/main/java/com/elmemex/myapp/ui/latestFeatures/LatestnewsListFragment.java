/*
 * Lists published offers or news items. Loading starts when the view is created: the saved token
 * is read and a search for published offers is sent with the selected language and login email. A
 * non-empty reply fills a vertical RecyclerView, and tapping a row opens LatestNews_Activity with
 * that offer's id and checked flag. As a PromotionClickListerner, the fragment forwards item
 * clicks to MainActivity's screen switch for the news detail. The host must be a MainActivity.
 */
package com.elmemex.myapp.ui.latestFeatures;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.RecyclerItemClickListener;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.activities.LatestNews_Activity;
import com.elmemex.myapp.activities.MainActivity;
import com.elmemex.myapp.adapters.latestNewsAdopter.LatestNewsListAdapter;
import com.elmemex.myapp.interfaces.PromotionClickListerner;
import com.elmemex.myapp.models.responses.PromotionsModel;
import com.elmemex.myapp.retrofit.APIClient;
import com.elmemex.myapp.retrofit.APIInterface;
import com.elmemex.myapp.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LatestnewsListFragment extends BaseFragment implements PromotionClickListerner {

    private MainActivity activity;
    public RecyclerView recyclerView;
    public View view;


    /**
     * The shown code reads no arguments, so the empty fragment is complete as returned.
     */
    public static LatestnewsListFragment newInstance() {
        LatestnewsListFragment fragment = new LatestnewsListFragment();
        Bundle args = new Bundle();

        return fragment;
    }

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

        // Stored so that initView can reload into the same view.
        view = inflater.inflate(R.layout.fragment_latestnews_list, container, false);
        getLatestnews("0", "", false, "1",view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Override
    public void initView() {

        // Uses the stored view, so it only works after onCreateView has run; before then view is
        // null.
        getLatestnews("0", "", false, "1",view);
    }
    private void getLatestnews(String sOfferID, String sDate, boolean mShowPresentOffers, String nFirst,View view) {
        // Shown before the request; onResponse dismisses it after any reply and onFailure after a
        // network error.
        activity.showProgressDialog();
        SharedPreferences prefs = getActivity().getSharedPreferences("Save", Context.MODE_PRIVATE);
        // Empty string when no token has been saved.
        String hHtoken = prefs.getString("HHTOKEN", "");

        recyclerView = view.findViewById(R.id.lnRecyclerview);
        APIInterface apiService = APIClient.getClient("https://api.example/wcf/").getApiService();
        // The language and login email are read when the request is built, not cached.
        Call<ArrayList<PromotionsModel>> call = apiService.searchPublishedOffers(hHtoken, sOfferID, sDate, nFirst, Utils.getSelectedLanguage() + "", Utils.getLoginHealthHubEmail(activity), 2
                , 2);
        call.enqueue(new Callback<ArrayList<PromotionsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<PromotionsModel>> call, Response<ArrayList<PromotionsModel>> response) {
                if (response.isSuccessful()) {
                    // A null body or an empty list leaves the RecyclerView without a new adapter,
                    // but the dialog is still dismissed below.
                    if (response.body() != null) {
                        if (response.body().size() > 0) {
                            int length=response.body().size();
                            // subList(0, length) copies every offer, so seven offers give seven
                            // rows.
                            List<PromotionsModel> offers=new ArrayList<>(response.body().subList(0,length));
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            LatestNewsListAdapter dashboardPromotionAdapter = new LatestNewsListAdapter(getContext(), offers, 1);
                            recyclerView.setAdapter(dashboardPromotionAdapter);
                            // A row position indexes offers, the same list given to the adapter,
                            // so position 3 opens the fourth offer shown.
                            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(getContext(), LatestNews_Activity.class);
                                    // Only unchecked offers get the itemId extra; checked ones
                                    // start the activity without it.
                                    if (offers.get(position).ISCHECKED == 0)
                                    {
                                        {
                                            intent.putExtra("itemId", 1);
                                        }
                                    }
                                    // Same key names the detail fragment reads from its arguments.
                                    intent.putExtra("OFFERID", offers.get(position).OFFERID);
                                    intent.putExtra("ISCHECKED", offers.get(position).ISCHECKED);
                                    startActivity(intent);

                                }
                            }));
                        }
                    }
                }
                activity.dismissProgressDialog();

            }

            @Override
            public void onFailure(Call<ArrayList<PromotionsModel>> call, Throwable t) {
                activity.dismissProgressDialog();
            }
        });

    }

    @Override
    public void onClickItem(int i, int j) {

        // Both click values are passed straight to MainActivity with the news-detail screen
        // constant.
        activity.changeFragment111(false, MainActivity.SCREEN_NEWS_DETAILS,i,j);

    }
    @Override
    public void onClickCategory(int i, int j) {
    }
}
