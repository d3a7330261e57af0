/*
 * Shows a focusable Leanback card with an icon and title taken from a MoreCardModel, sized by the
 * model's type. The brand-style constructor chains to the three-argument one. That constructor
 * resolves a style, themes the context, inflates the more-card layout and binds four views. The
 * brand background is applied afterwards. setData fills the text and icon, then resizes the image
 * container and matches the bottom view's width to it.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.models.MoreCardModel;
import com.elbenia.videomorebase.utils.BrandStyleModel;

public class MoreCardView extends BaseCardView {

    @Bind(R.id.iv_icon)
    ImageView imageViewIcon;

    @Bind(R.id.tv_title)
    TextView textViewTitle;

    @Bind(R.id.image_container)
    View imageContainer;

    @Bind(R.id.bottom_view)
    View bottomView;

    public MoreCardView(Context context, BrandStyleModel brandStyleModel) {
        // Null attributes force the theme fallback in resolveStyleAttr, and the brand background
        // is set only once initView has run.
        this(context, null, R.attr.imageCardViewStyle);

        applyBrandStyle(brandStyleModel);
    }

    public MoreCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapWithTheme(context, attrs, defStyleAttr), attrs, defStyleAttr);
        initView(resolveStyleAttr(context, attrs, defStyleAttr));
    }

    private void applyBrandStyle(BrandStyleModel brandStyleModel) {
        // A null brand style is allowed and falls back to the tv_accent_color resource.
        if (brandStyleModel != null) {
            setBackgroundColor(brandStyleModel.getBackgroundColor());
        } else {
            setBackgroundResource(R.color.tv_accent_color);
        }
    }

    private void initView(int defStyle) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setCardType(BaseCardView.CARD_TYPE_INFO_UNDER);

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaches the layout's views to this card; the binder below looks up all four ids in
        // them.
        inflater.inflate(R.layout.item_more_card, this);

        ButterKnife.bind(this);

        TypedArray typedArray = getContext().obtainStyledAttributes(defStyle,
                android.support.v17.leanback.R.styleable.lbImageCardView);
        typedArray.recycle();
    }

    private static Context wrapWithTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        // The style is resolved on the caller's context, so the super constructor gets a context
        // already themed with it.
        int styleId = resolveStyleAttr(context, attrs, defStyleAttr);
        return new ContextThemeWrapper(context, styleId);
    }

    private static int resolveStyleAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        int defStyleRes = 0;
        if (attrs == null) {
            defStyleRes = 0;
        } else {
            defStyleRes = attrs.getStyleAttribute();
        }
        // Zero means the attributes named no style; with nothing at the index read below, the
        // theme fallback also yields 0.
        if (defStyleRes == 0) {
            // fall back to the card style declared by the Leanback theme
            TypedArray typedArray = context.obtainStyledAttributes(
                    android.support.v17.leanback.R.styleable.LeanbackTheme);
            defStyleRes = typedArray.getResourceId(19, 0);
            typedArray.recycle();
        }
        return defStyleRes;
    }

    public void setData(MoreCardModel moreCardModel) {
        textViewTitle.setText(moreCardModel.getTitle());
        // getIconResId must return an existing drawable resource id.
        imageViewIcon.setImageResource(moreCardModel.getIconResId());

        // These are the views' live layout params, so changing their fields below resizes the
        // views in place rather than building new params.
        ViewGroup.LayoutParams imageContainerParams = imageContainer.getLayoutParams();
        ViewGroup.LayoutParams bottomViewParams = bottomView.getLayoutParams();

        // A type other than TRACK or PROJECT leaves both views at whatever size they already have.
        switch (moreCardModel.getType()) {
            case TRACK:
                // getDimensionPixelOffset truncates the dimension to whole pixels, unlike
                // getDimensionPixelSize, which rounds it.
                imageContainerParams.width = getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.item_project_image_width);
                imageContainerParams.height = getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.item_project_image_height);

                // The bottom view takes the container's just-computed width, so the two always
                // line up for TRACK.
                bottomViewParams.width = imageContainerParams.width;
                break;

            case PROJECT:
                // PROJECT cards use the vertical image dimensions.
                imageContainerParams.width = getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.item_project_vertical_image_width);
                imageContainerParams.height = getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.item_project_vertical_image_height);

                // As for TRACK, the bottom view is kept as wide as the image container.
                bottomViewParams.width = imageContainerParams.width;
                break;
        }
    }
}
