/*
 * Shows a card for a PromoTrackItem: a caption chosen by track type, the episode title and a
 * poster with a triangle overlay drawn in the brand style. setData stores the style, fills the
 * texts and starts the poster load, whose callbacks draw into imageViewEpisode when a result or an
 * error arrives. Selection swaps the card's primary and accent colors and also writes the caption
 * color into the stored BrandStyleModel, so setData must run before the first setSelected call.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.models.PromoTrackItem;
import com.elbenia.videomore.tv.utils.ChannelIcons;
import com.elbenia.videomorebase.utils.BitmapUtils;
import com.elbenia.videomorebase.utils.BrandStyleModel;
import com.squareup.picasso.ab;
import com.squareup.picasso.s;

public class ProjectPromoTrackCardView extends BaseCardView {
    @Bind(R.id.tv_episode_title)
    TextView textViewEpisodeTitle;
    @Bind(R.id.tv_episode_number)
    TextView textViewEpisodeNumber;
    @Bind(R.id.iv_episode)
    ImageView imageViewEpisode;

    /**
     * Set by setData and read by applyFocusColors and by the poster callbacks at the moment they
     * fire.
     */
    private BrandStyleModel brandStyle;

    /**
     * Created on the first loadPoster call and kept in this field for every later load.
     */
    private ab posterTarget;

    public ProjectPromoTrackCardView(Context context) {
        this(context, null);
    }

    public ProjectPromoTrackCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    /**
     * The theme id is resolved once for the wrapped context passed to super and once more for
     * initView, because instance code cannot run before super returns.
     */
    public ProjectPromoTrackCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context, attrs, defStyleAttr), attrs, defStyleAttr);

        initView(resolveStyleAttr(context, attrs, defStyleAttr));
    }

    /**
     * Unlike the other promo cards nothing is tinted here; the text colors are first set by
     * setSelected.
     */
    private void initView(int defStyleAttr) {
        setFocusable(true);
        setFocusableInTouchMode(true);

        setCardType(BaseCardView.CARD_TYPE_MAIN_ONLY);
        setBackgroundResource(R.color.accent_color);


        Context context = getContext();
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.project_promo_track, this);

        ButterKnife.bind(this);

        final TypedArray cardAttrs =
                context.obtainStyledAttributes(defStyleAttr, android.support.v17.leanback.a_2.m.lbImageCardView);
        cardAttrs.recycle();
    }

    private static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr) {
        int themeId = resolveStyleAttr(context, attrs, defStyleAttr);

        return new ContextThemeWrapper(context, themeId);
    }

    /**
     * Prefers the style set in attrs, otherwise the resource id at index 19 of the LeanbackTheme
     * attributes, returning 0 if neither gives an id.
     */
    private static int resolveStyleAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        int themeId = attrs == null ? 0 : attrs.getStyleAttribute();
        if (themeId == 0) {
            // If there is no style id set (either by the attr or by a style resource in the attrs),
            // try using the default LeanBack style.
            TypedArray themeAttrs = context.obtainStyledAttributes(android.support.v17.leanback.a_2.m.LeanbackTheme);
            themeId = themeAttrs.getResourceId(19, 0);
            themeAttrs.recycle();
        }
        return themeId;
    }

    /**
     * brandStyle is stored first because the poster callbacks started below read it; a track type
     * other than FIRST, LAST or CONTINUE leaves the caption as it was.
     */
    public void setData(PromoTrackItem promoTrackItem) {
        brandStyle = promoTrackItem.getBrandStyle();
        switch (promoTrackItem.getTrackType()) {
            case FIRST:
                textViewEpisodeTitle.setText(R.string.watch_from_the_beginning);
                break;
            case LAST:
                textViewEpisodeTitle.setText(R.string.watch_new_episode);
                break;
            case CONTINUE:
                textViewEpisodeTitle.setText(R.string.continue_viewing);
                break;
        }
        textViewEpisodeNumber.setText(promoTrackItem.getEpisode().getTitle());
        loadPoster(ChannelIcons.getImageUrl(promoTrackItem.getEpisode()));
    }

    /**
     * Applies the selection colors and sets whether the view is selected.
     *
     * @param activated True if the view is selected, false otherwise.
     */
    @Override
    public void setSelected(boolean activated) {
        applyFocusColors(activated);
        super.setSelected(activated);
    }

    /**
     * Besides the background and caption swap, the episode number turns black when selected and
     * white_70 otherwise, and the caption color is written into brandStyle, which is null until
     * setData runs.
     */
    private void applyFocusColors(boolean focused) {
        setBackgroundColor(focused ?
                android.support.v4.b.a_2.b(getContext(), R.color.primary_color)
                : android.support.v4.b.a_2.b(getContext(), R.color.accent_color));

        int color = focused ?
                android.support.v4.b.a_2.b(getContext(), R.color.accent_color)
                : android.support.v4.b.a_2.b(getContext(), R.color.primary_color);
        textViewEpisodeTitle.setTextColor(color);
        int numberColor = focused ?
                android.support.v4.b.a_2.b(getContext(), android.R.color.black)
                : android.support.v4.b.a_2.b(getContext(), R.color.white_70);
        textViewEpisodeNumber.setTextColor(numberColor);
        brandStyle.setTextColor(color);
    }

    /**
     * Only the first call builds the callback object; each call starts a request for url with the
     * poster transformation and delivers it into that same object.
     */
    private void loadPoster(String url) {
        if (posterTarget == null) {
            posterTarget = new ab() {
                @Override
                public void a(Bitmap bitmap, s.d from) {
                    imageViewEpisode.setImageBitmap(BitmapUtils.addTriangleOverlay(bitmap,
                            brandStyle, R.drawable.ic_triangle_relo, R.dimen.promo_triangle_relo_padding));
                }

                @Override
                public void a(Drawable errorDrawable) {
                    // On error the bundled error_image is decoded and given the same triangle
                    // overlay, so failed loads keep the same styling.
                    Bitmap poster = BitmapUtils.addTriangleOverlay(BitmapFactory.decodeResource(getResources(), R.drawable.error_image),
                            brandStyle,
                            R.drawable.ic_triangle_relo, R.dimen.promo_triangle_relo_padding);
                    imageViewEpisode.setImageBitmap(poster);
                }

                @Override
                public void b(Drawable placeHolderDrawable) {
                }
            };
        }
        s.a(getContext()).a(url)
                .a(ChannelIcons.getPosterTransformation(getContext()))
                .a(posterTarget);
    }
}
