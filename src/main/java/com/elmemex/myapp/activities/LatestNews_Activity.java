package com.elmemex.myapp.activities;

import android.os.Bundle;

import com.elmemex.myapp.R;
import com.elmemex.myapp.ui.latestFeatures.LatestnewsListDetailsFragment;

/**
 * Opens one offer's details (intent extras OFFERID and ISCHECKED) over the home screen layout.
 */
public class LatestNews_Activity extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LatestnewsListDetailsFragment fragment = LatestnewsListDetailsFragment.newInstance();
        Bundle args = new Bundle();
        args.putInt("OFFERID", getIntent().getIntExtra("OFFERID", 0));
        args.putInt("ISCHECKED", getIntent().getIntExtra("ISCHECKED", 0));
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
