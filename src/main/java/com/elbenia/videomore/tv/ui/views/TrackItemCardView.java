/*
 * A track card whose behavior depends on a TrackPresenter.TrackType: SEASON_TRACK cards show their
 * subtitle only while selected and only if it has text. The type-taking constructor stores the
 * type. The XML constructor leaves type null and instead sets focus, thumbnail size and tint.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.presenters.TrackPresenter;
import com.elbenia.videomorebase.utils.BrandStyleModel;

public class TrackItemCardView extends BaseItemCardView {

    private TrackPresenter.TrackType type;

    public TrackItemCardView(Context context, TrackPresenter.TrackType type, BrandStyleModel brandStyleModel) {
        super(context, brandStyleModel);
        this.type = type;
        applyTrackType();
    }

    public TrackItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFocusAndSize();
    }

    private void applyTrackType() {
        switch (type) {

        }
    }

    private void initFocusAndSize() {
        setFocusable(true);
        setThumbnailSize(getContext().getResources().getDimensionPixelOffset(R.dimen.item_project_image_width),
                getContext().getResources().getDimensionPixelOffset(R.dimen.item_project_image_height));
        setFocusableInTouchMode(true);
        thumbnail.setColorFilter(getContext().getResources().getColor(R.color.track_tint_color));
    }

    @Override
    public void setSelected(boolean selected) {
        // type is null for cards built by the XML constructor, and switching on a null enum throws
        // NullPointerException, so this guard keeps those cards working.
        if (type != null)
        switch (type) {
            case SEASON_TRACK:
                updateSubtitleVisibility(selected);
                break;
        }
        super.setSelected(selected);
    }

    private void updateSubtitleVisibility(boolean selected) {
        // A selected card with non-empty subtitle text gets VISIBLE; an empty subtitle or an
        // unselected card gets GONE.
        if (selected)
            if (!TextUtils.isEmpty(subtitle.getText().toString()))
                subtitle.setVisibility(View.VISIBLE);
            else
                subtitle.setVisibility(View.GONE);
        else
            subtitle.setVisibility(View.GONE);
    }

    @Override
    public void setSubtitle(String text) {
        super.setSubtitle(text);
        // Re-applies the rule for season tracks, so new text matches the current selection state.
        if (type == TrackPresenter.TrackType.SEASON_TRACK)
            updateSubtitleVisibility(isSelected());
    }
}
