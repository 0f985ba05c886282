package com.elmemex.myapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.CustomProgress;
import com.elmemex.myapp.adapters.MenuItemsAdapter;
import com.elmemex.myapp.interfaces.OnItemClickListener;
import com.elmemex.myapp.models.beans.HomeItem;
import com.elmemex.myapp.ui.change.ChangeFragment;
import com.elmemex.myapp.ui.latestFeatures.LatestnewsListDetailsFragment;
import com.elmemex.myapp.ui.latestFeatures.LatestnewsListFragment;
import com.elmemex.myapp.ui.myclaims.SubmitNewRIClaimActivity;

import java.util.ArrayList;

/**
 * Home screen: a grid of tiles; the chosen screen is shown in the fragment container above it.
 */
public class MainActivity extends BaseDrawerActivity implements OnItemClickListener {
    public static final int ITEM_LATEST_NEWS = 1;
    public static final int ITEM_CHANGE_PASSWORD = 63;
    public static final int ITEM_CHANGE_EMAIL = 64;
    public static final int ITEM_CHANGE_MOBILE = 65;
    public static final int ITEM_NEW_CLAIM = 2;
    public static final int REQUEST_NEW_CLAIM = 101;
    public static final int SCREEN_NEWS_DETAILS = 2222222;

    public CustomProgress customProgress = CustomProgress.getInstance();
    private RecyclerView menuList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        ArrayList<HomeItem> items = new ArrayList<>();
        items.add(new HomeItem(ITEM_LATEST_NEWS, getString(R.string.latest_news), R.drawable.ic_home_tile));
        items.add(new HomeItem(ITEM_CHANGE_PASSWORD, getString(R.string.label_change_password), R.drawable.ic_home_tile));
        items.add(new HomeItem(ITEM_CHANGE_EMAIL, getString(R.string.label_change_email), R.drawable.ic_home_tile));
        items.add(new HomeItem(ITEM_CHANGE_MOBILE, getString(R.string.label_change_mobile), R.drawable.ic_home_tile));
        items.add(new HomeItem(ITEM_NEW_CLAIM, getString(R.string.reimbursment_claim_new), R.drawable.ic_home_tile));

        menuList = (RecyclerView) findViewById(R.id.menuList);
        menuList.setLayoutManager(new GridLayoutManager(this, 2));
        menuList.setAdapter(new MenuItemsAdapter(this, items, this, true));
    }

    @Override
    public void onItemClick(HomeItem homeItem) {
        switch (homeItem.getId()) {
            case ITEM_LATEST_NEWS:
                showFragment(LatestnewsListFragment.newInstance());
                break;
            case ITEM_CHANGE_PASSWORD:
            case ITEM_CHANGE_EMAIL:
            case ITEM_CHANGE_MOBILE:
                showFragment(new ChangeFragment(homeItem.getId()));
                break;
            case ITEM_NEW_CLAIM:
                openNewClaim();
                break;
        }
    }

    public void changeFragment111(boolean fromNotification, int screenId, int offerId, int isChecked) {
        if (screenId == SCREEN_NEWS_DETAILS) {
            LatestnewsListDetailsFragment fragment = LatestnewsListDetailsFragment.newInstance();
            Bundle args = new Bundle();
            args.putInt("OFFERID", offerId);
            args.putInt("ISCHECKED", isChecked);
            fragment.setArguments(args);
            showFragment(fragment);
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void openNewClaim() {
        startActivityForResult(new Intent(this, SubmitNewRIClaimActivity.class), REQUEST_NEW_CLAIM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NEW_CLAIM && resultCode == RESULT_OK && data != null
                && data.getIntExtra("selectionType", 0) == 1) {
            openNewClaim();
        }
    }

    public void showProgressDialog() {
        customProgress.showProgress(this, "", false);
    }

    public void dismissProgressDialog() {
        customProgress.hideProgress();
    }
}
