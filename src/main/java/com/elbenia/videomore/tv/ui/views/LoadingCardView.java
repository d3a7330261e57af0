/*
 * Shows a placeholder card that is either a progress spinner while content loads or a tinted icon
 * with a "try again" title after an error. Construction inflates the loading layout, finds its
 * five views by id and leaves the card unable to take focus. setData then makes the card focusable
 * and picks which views show from the model's state. It also sizes the icon and description area
 * to match the kind of card being stood in for. The brand-style constructor sets the background
 * last, after initView.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.support.v17.leanback.widget.BaseCardView;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.models.LoadingCardModel;
import com.elbenia.videomorebase.utils.BrandStyleModel;

public class LoadingCardView extends BaseCardView {

    private ProgressBar progressBar;
    private ImageView imageViewIcon;
    private TextView textViewTitle;
    private TextView textViewSubtitle;
    /**
     * The description area; every setData branch that sizes it gives it the same width as the
     * icon.
     */
    private View layoutDescription;

    public LoadingCardView(Context context, BrandStyleModel brandStyleModel) {
        // Null attributes force the theme fallback in resolveStyleAttr, and the brand background
        // is applied only after initView returns.
        this(context, null, R.attr.imageCardViewStyle);

        applyBrandStyle(brandStyleModel);
    }

    public LoadingCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapWithTheme(context, attrs, defStyleAttr), attrs, defStyleAttr);
        initView(resolveStyleAttr(context, attrs, defStyleAttr));
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    private void applyBrandStyle(BrandStyleModel brandStyleModel) {
        if (brandStyleModel != null) {
            setBackgroundColor(brandStyleModel.getBackgroundColor());
        } else {
            setBackgroundResource(R.color.tv_accent_color);
        }
    }

    private void initView(int defStyle) {
        // The card starts out unable to take focus; only setData with a LOADING or ERROR state
        // makes it focusable.
        setFocusable(false);
        setFocusableInTouchMode(false);
        // MAIN_ONLY gives the card no separate info region, so everything shown comes from the
        // inflated layout.
        setCardType(BaseCardView.CARD_TYPE_MAIN_ONLY);

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.item_loading_card, this);

        TypedArray typedArray = getContext().obtainStyledAttributes(defStyle,
                android.support.v17.leanback.R.styleable.lbImageCardView);

        // A missing id leaves its field null, which fails later when initView or setData touches
        // that view.
        progressBar = (ProgressBar) findViewById(R.id.pb);
        imageViewIcon = (ImageView) findViewById(R.id.iv_icon);
        textViewTitle = (TextView) findViewById(R.id.tv_title);
        textViewSubtitle = (TextView) findViewById(R.id.tv_subtitle);
        layoutDescription = findViewById(R.id.layout_description);

        // The title text is fixed here and never changed by setData, which only shows or hides it.
        textViewTitle.setText(getContext().getString(R.string.try_again));
        // SRC_ATOP draws the primary color over the icon's opaque pixels only, tinting it while
        // keeping its shape.
        imageViewIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary_color),
                PorterDuff.Mode.SRC_ATOP);

        typedArray.recycle();
    }

    public void setData(LoadingCardModel model) {
        // A state matched by neither case leaves focus and visibility as they were, and a null
        // state throws from the switch.
        switch (model.getState()) {
            case LOADING:
                setFocusable(true);
                setFocusableInTouchMode(true);

                progressBar.setVisibility(VISIBLE);
                // INVISIBLE, unlike GONE, keeps the space the icon and title take in the layout
                // while the spinner is shown.
                imageViewIcon.setVisibility(INVISIBLE);
                textViewTitle.setVisibility(INVISIBLE);

                break;

            case ERROR:
                setFocusable(true);
                setFocusableInTouchMode(true);

                // The spinner leaves the layout entirely here, and the icon and "try again" title
                // come back.
                progressBar.setVisibility(GONE);
                imageViewIcon.setVisibility(VISIBLE);
                textViewTitle.setVisibility(VISIBLE);

                break;
        }

        // This switch only sizes views: each branch writes into the existing layout params in
        // place, then calls requestLayout so the new size is laid out.
        switch (model.getCardType()) {
            case BASE_CARD_VIEW_WITH_SUBTITLE:
                layoutDescription.setVisibility(VISIBLE);
                textViewSubtitle.setVisibility(VISIBLE);

                // The two BASE types use the item_project_image dimensions, while the two VERTICAL
                // types use the item_project_vertical ones.
                imageViewIcon.getLayoutParams().width =
                        getResources().getDimensionPixelSize(R.dimen.item_project_image_width);
                imageViewIcon.getLayoutParams().height =
                        getResources().getDimensionPixelSize(R.dimen.item_project_image_height);
                imageViewIcon.requestLayout();

                // Matching the icon width keeps the description area exactly as wide as the image.
                layoutDescription.getLayoutParams().width =
                        getResources().getDimensionPixelSize(R.dimen.item_project_image_width);
                layoutDescription.requestLayout();
                break;

            case BASE_CARD_VIEW_WITHOUT_SUBTITLE:
                layoutDescription.setVisibility(VISIBLE);
                // Differs from the WITH_SUBTITLE branch above only in hiding the subtitle; the
                // sizes are the same.
                textViewSubtitle.setVisibility(GONE);

                imageViewIcon.getLayoutParams().width =
                        getResources().getDimensionPixelSize(R.dimen.item_project_image_width);
                imageViewIcon.getLayoutParams().height =
                        getResources().getDimensionPixelSize(R.dimen.item_project_image_height);
                imageViewIcon.requestLayout();

                layoutDescription.getLayoutParams().width =
                        getResources().getDimensionPixelSize(R.dimen.item_project_image_width);
                layoutDescription.requestLayout();
                break;

            case VERTICAL_CARD_VIEW_WITH_SUBTITLE:
                layoutDescription.setVisibility(VISIBLE);
                textViewSubtitle.setVisibility(VISIBLE);

                imageViewIcon.getLayoutParams().width =
                        getResources().getDimensionPixelSize(R.dimen.item_project_vertical_image_width);
                imageViewIcon.getLayoutParams().height =
                        getResources().getDimensionPixelSize(R.dimen.item_project_vertical_image_height);
                imageViewIcon.requestLayout();

                layoutDescription.getLayoutParams().width =
                        getResources().getDimensionPixelSize(R.dimen.item_project_vertical_image_width);
                layoutDescription.requestLayout();
                break;

            case VERTICAL_CARD_VIEW_WITHOUT_SUBTITLE:
                layoutDescription.setVisibility(VISIBLE);
                textViewSubtitle.setVisibility(GONE);

                imageViewIcon.getLayoutParams().width =
                        getResources().getDimensionPixelSize(R.dimen.item_project_vertical_image_width);
                imageViewIcon.getLayoutParams().height =
                        getResources().getDimensionPixelSize(R.dimen.item_project_vertical_image_height);
                imageViewIcon.requestLayout();

                layoutDescription.getLayoutParams().width =
                        getResources().getDimensionPixelSize(R.dimen.item_project_vertical_image_width);
                layoutDescription.requestLayout();
                break;

            case PROMO_CARD_VIEW:
                // Promo cards hide the whole description area and leave the subtitle's visibility
                // as any earlier call set it.
                layoutDescription.setVisibility(GONE);

                imageViewIcon.getLayoutParams().width =
                        getResources().getDimensionPixelSize(R.dimen.image_promo_project_card_with);
                imageViewIcon.getLayoutParams().height =
                        getResources().getDimensionPixelSize(R.dimen.image_promo_project_card_height);
                imageViewIcon.requestLayout();
                break;

            case MORE_CARD_VIEW:
                layoutDescription.setVisibility(VISIBLE);
                textViewSubtitle.setVisibility(GONE);

                imageViewIcon.getLayoutParams().width =
                        getResources().getDimensionPixelSize(R.dimen.item_channel_width);
                imageViewIcon.getLayoutParams().height =
                        LayoutParams.WRAP_CONTENT;
                imageViewIcon.requestLayout();

                layoutDescription.getLayoutParams().width =
                        getResources().getDimensionPixelSize(R.dimen.item_channel_width);
                layoutDescription.requestLayout();
                break;
        }
    }

    private static Context wrapWithTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        // The style is resolved from the unwrapped caller context, and the returned wrapper is
        // what the super constructor and getContext() see.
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
        // A zero style means the attributes named none; a theme with nothing at the index read
        // below keeps the result at 0.
        if (defStyleRes == 0) {
            // fall back to the card style declared by the Leanback theme
            TypedArray typedArray = context.obtainStyledAttributes(
                    android.support.v17.leanback.R.styleable.LeanbackTheme);
            defStyleRes = typedArray.getResourceId(19, 0);
            typedArray.recycle();
        }
        return defStyleRes;
    }
}
