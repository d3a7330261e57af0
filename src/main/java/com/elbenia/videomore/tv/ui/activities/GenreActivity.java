/*
 * Adds a GenreFragment to the main container once onChannelsLoaded runs. start builds the
 * launching intent from three extras, each optional.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.app.Activity;
import android.content.Intent;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.fragments.GenreFragment;
import com.elbenia.videomorebase.api.models.ChannelModel;
import com.elbenia.videomorebase.api.models.Genre;
import com.elbenia.videomorebase.api.requests.CategoryId;

import java.util.List;

/**
 * Отображает список раздела
 */
public class GenreActivity extends BaseActivity2 {
    public static void start(Activity context, CategoryId categoryId, Genre genre, ChannelModel channel) {
        Intent intent = new Intent(context, GenreActivity.class);

        if (categoryId != null) {
            intent.putExtra("category", categoryId);
        }

        if (genre != null) {
            // A genre requires a category. (null, genre, null) throws before the activity starts,
            // while (category, null, null) or (null, null, null) start with just the non-null
            // extras.
            if (categoryId == null) throw new IllegalArgumentException("If you set genre, you must set category");
            intent.putExtra("genre", genre);
        }

        if (channel != null) {
            intent.putExtra("channel", channel);
        }

        context.startActivity(intent);
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void onChannelsLoaded(List<ChannelModel> list) {
        super.onChannelsLoaded(list);
        GenreFragment fragment = new GenreFragment();
        // State loss is allowed, so a commit after the state is saved does not throw.
        getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, fragment).commitAllowingStateLoss();
    }
}
