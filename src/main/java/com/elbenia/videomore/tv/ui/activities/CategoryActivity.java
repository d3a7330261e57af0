/*
 * Opens one content category. start stores a CategoryId extra. When onChannelsLoaded receives the
 * list, it picks the browse fragment for that category and adds it to the main container.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.app.Activity;
import android.content.Intent;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.fragments.BaseBrowseFragment;
import com.elbenia.videomore.tv.ui.fragments.CartoonsFragment;
import com.elbenia.videomore.tv.ui.fragments.FilmsFragment;
import com.elbenia.videomore.tv.ui.fragments.ProgramsFragment;
import com.elbenia.videomore.tv.ui.fragments.SerialsFragment;
import com.elbenia.videomorebase.api.models.ChannelModel;
import com.elbenia.videomorebase.api.requests.CategoryId;

import java.util.List;

public class CategoryActivity extends BaseActivity2 {

    public static void start(Activity context, CategoryId category) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("category", category);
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

        BaseBrowseFragment fragment;
        // start writes this extra as a Serializable CategoryId.
        CategoryId category = (CategoryId) getIntent().getSerializableExtra("category");

        switch (category) {
            case SERIALS:
                fragment = new SerialsFragment();
                break;
            case PROGRAMS:
                fragment = new ProgramsFragment();
                break;
            case FILMS:
                fragment = new FilmsFragment();
                break;
            case CARTOONS:
                fragment = new CartoonsFragment();
                break;
            default:
                // Any CategoryId other than these four stops the screen with an exception.
                throw new IllegalArgumentException("This category is incorrect");
        }

        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, where commit would throw.
        getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, fragment).commitAllowingStateLoss();
    }
}
