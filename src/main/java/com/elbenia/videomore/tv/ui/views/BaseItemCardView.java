/*
 * A focusable Leanback card that shows a thumbnail with overlays for age rating, channel, play,
 * paid, title, subtitle and watch status. Construction resolves a card style and wraps the context
 * in that theme for the superclass. It then inflates getLayout into the card and binds the views
 * through ButterKnife, after which the setters fill or toggle those views. Watch status is one of
 * four states, and applyStatus sets the matching visibility of three indicator views for each.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.BaseCardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbenia.videomore.R;
import com.elbenia.videomorebase.database.TrackHistoryModel;
import com.elbenia.videomorebase.utils.BrandStyleModel;

public class BaseItemCardView extends BaseCardView {

    @Bind(R.id.iv_thumbnail)
    ImageView thumbnail;
    @Bind(R.id.bottom_view)
    View bottomView;
    @Bind(R.id.tv_min_age)
    TextView minAge;
    @Bind(R.id.iv_channel)
    ImageView channel;
    @Bind(R.id.iv_play)
    ImageView play;
    @Bind(R.id.track_status_view)
    FrameLayout statusView;
    @Bind(R.id.pb_watching)
    ProgressBar watching;
    @Bind(R.id.tv_new)
    TextView tvNew;
    @Bind(R.id.iv_watched)
    ImageView watched;
    @Bind(R.id.iv_paid)
    ImageView paid;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.tv_subtitle)
    TextView subtitle;

    /**
     * Constructor for use from code: with no attributes the style comes from the theme, and the
     * brand background is applied only after the layout is bound.
     */
    public BaseItemCardView(Context context, BrandStyleModel brandStyleModel) {
        this(context, null, R.attr.imageCardViewStyle);
        applyBrandStyle(brandStyleModel);
    }

    public BaseItemCardView(Context context, AttributeSet attrs, int defTheme) {
        // The theme wrap must happen inside the super call, because the superclass reads its style
        // from the context it receives. The style is then resolved again from the unwrapped
        // context for setupCard.
        super(wrapContextWithTheme(context, attrs, defTheme), attrs, defTheme);
        setupCard(resolveStyle(context, attrs, defTheme));
    }

    private void applyBrandStyle(BrandStyleModel brandStyleModel) {
        // Without a brand model the card falls back to the accent colour resource.
        if (brandStyleModel != null) {
            setBackgroundColor(brandStyleModel.getBackgroundColor());
        } else {
            setBackgroundResource(R.color.tv_accent_color);
        }
    }

    private void setupCard(int style) {
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Inflating with this as the root attaches the layout's children to the card and returns
        // the card, so ButterKnife binds the fields against the card itself.
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(getLayout(), this));
        TypedArray cardContent = getContext().obtainStyledAttributes(style, android.support.v17.leanback.R.styleable.lbImageCardView);
        cardContent.recycle();
    }

    /**
     * Subclasses may return another layout, but it must hold every id the binder requires. This
     * runs during construction, before a subclass's own fields are initialised, so an override
     * must not read them.
     */
    protected int getLayout() {
        return R.layout.item_base_card_view;
    }

    protected static Context wrapContextWithTheme(Context ctx, AttributeSet attrs, int defTheme) {
        final int style = resolveStyle(ctx, attrs, defTheme);
        return new ContextThemeWrapper(ctx, style);
    }

    /**
     * A style set on the XML element wins. Otherwise, including when attrs is null, the style id
     * is read from the LeanbackTheme attributes at a fixed index, giving 0 if the theme sets none.
     */
    private static int resolveStyle(Context ctx, AttributeSet attrs, int defTheme) {
        int curTheme = 0;
        if (attrs != null) {
            curTheme = attrs.getStyleAttribute();
        }
        if (curTheme == 0) {
            final TypedArray ta;
            ta = ctx.obtainStyledAttributes(android.support.v17.leanback.R.styleable.LeanbackTheme);
            curTheme = ta.getResourceId(19, 0);
            ta.recycle();
        }
        return curTheme;
    }

    /**
     * States are checked in order: watched, then in progress (non-zero watch time, shown with the
     * position percent), then recent, then none. For example, a watched track with non-zero watch
     * time still shows only the watched mark.
     */
    public void setStatus(TrackHistoryModel model) {
        if (model.isWatched()) {
            setStatus(3);
        } else if (model.getTimeWatching() != 0) {
            applyStatus(2, model.getPositionPercent());
        } else if (model.getTrackModel().isRecent()) {
            setStatus(1);
        } else {
            setStatus(0);
        }
    }

    public void setStatus(int status) {
        // This passes position 0, so choosing state 2 here empties the progress bar.
        applyStatus(status, 0);
    }

    // status: 0 - none, 1 - new, 2 - watching, 3 - watched
    public void applyStatus(int status, int position) {
        // Each state shows at most one of the three indicators, and a status outside 0 to 3 leaves
        // them all unchanged.
        switch (status) {
            case 0:
                tvNew.setVisibility(View.GONE);
                watching.setVisibility(View.GONE);
                watched.setVisibility(View.GONE);
                break;
            case 1:
                tvNew.setVisibility(View.VISIBLE);
                watching.setVisibility(View.GONE);
                watched.setVisibility(View.GONE);
                break;
            case 2:
                tvNew.setVisibility(View.GONE);
                watching.setVisibility(View.VISIBLE);
                watched.setVisibility(View.GONE);
                setWatchingProgress(position);
                break;
            case 3:
                tvNew.setVisibility(View.GONE);
                watching.setVisibility(View.GONE);
                watched.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The sizes are written into the existing layout params. bottomView exists only in some
     * layouts and receives only the width.
     */
    public void setThumbnailSize(int imageWidth, int imageHeight) {
        ViewGroup.LayoutParams layoutParams = thumbnail.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        if (bottomView != null)
            bottomView.getLayoutParams().width = imageWidth;
    }

    private void setWatchingProgress(int position) {
        watching.setProgress(position);
    }

    public void setThumbnail(Bitmap bitmap) {
        thumbnail.setImageBitmap(bitmap);
    }

    public ImageView getThumbnail() {
        return thumbnail;
    }

    public void setMinAge(String age) {
        // A null or empty age hides the label with GONE, so it takes no space.
        if (age != null && !TextUtils.isEmpty(age)) {
            minAge.setText(age);
            minAge.setVisibility(VISIBLE);
        } else {
            minAge.setVisibility(GONE);
        }
    }

    public void setChannel(Drawable drawable) {
        channel.setImageDrawable(drawable);
    }

    public void setChannel(int resId) {
        // -1 means no channel: the icon becomes INVISIBLE and keeps its space in the layout.
        if (resId != -1) {
            channel.setImageResource(resId);
            channel.setVisibility(VISIBLE);
        } else {
            channel.setVisibility(INVISIBLE);
        }
    }

    public void setPlay(boolean enable) {
        play.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public ImageView getPlay() {
        return play;
    }

    public void setStatusViewVisability(boolean visability) {
        statusView.setVisibility(visability ? VISIBLE : GONE);
    }

    /**
     * The Boolean is unboxed, so callers must not pass null.
     */
    public void setWatchingVisability(Boolean visability) {
        watching.setVisibility(visability ? VISIBLE : GONE);
    }

    public void setTvNew(boolean visability) {
        // Hides the label with INVISIBLE, keeping its space, whereas applyStatus hides the same
        // label with GONE.
        tvNew.setVisibility(visability ? VISIBLE : INVISIBLE);
    }

    public void setWatched(boolean visability) {
        watched.setVisibility(visability ? VISIBLE : GONE);
    }

    public void setPaid(boolean isPaid) {
        paid.setVisibility(isPaid ? VISIBLE : INVISIBLE);
    }

    public void setTitle(String string) {
        title.setText(string);
    }

    public void setTitleVisibility(boolean visible) {
        title.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSubtitle(String string) {
        subtitle.setText(string);
    }

    public void setSubtitleVisibility(boolean visible) {
        subtitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
