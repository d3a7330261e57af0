/*
 * Hosts search: once channels load, it adds a SearchFragment to the main container and keeps a
 * reference so the search key can be routed to it.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.content.Context;
import android.content.Intent;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.fragments.SearchFragment;
import com.elbenia.videomorebase.api.models.ChannelModel;

import java.util.List;

public class SearchActivity extends BaseActivity2 {
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    private SearchFragment searchFragment;

    @Override
    protected String getScreenTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onChannelsLoaded(List<ChannelModel> channels) {
        super.onChannelsLoaded(channels);

        searchFragment = new SearchFragment();
        getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, searchFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onSearchRequested() {
        // Before channels load there is no fragment, and false reports the key as unhandled.
        if (searchFragment == null) {
            return false;
        }
        // When d() is true, a new SearchActivity is started on top; otherwise b_() is called on
        // the fragment, and either way the key counts as handled.
        if (searchFragment.d()) {
            startActivity(new Intent(this, SearchActivity.class));
        } else {
            searchFragment.b_();
        }
        return true;
    }
}
