/*
 * Builds a focusable Leanback card with a fixed delete icon and a "delete all" title. The
 * brand-style constructor chains to the three-argument one. That constructor resolves a card style
 * and wraps the context in it. It then inflates the more-card layout into the card, binds the icon
 * and title, and sets their fixed content. Only after all of that does it color the background
 * from the optional brand style.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.models.DeleteCardModel;
import com.elbenia.videomorebase.utils.BrandStyleModel;

public class DeleteCardView extends BaseCardView {

    @Bind(R.id.iv_icon)
    ImageView imageViewIcon;

    @Bind(R.id.tv_title)
    TextView textViewTitle;

    public DeleteCardView(Context context, BrandStyleModel brandStyleModel) {
        // With null attributes, resolveStyleAttr always takes its theme fallback branch.
        this(context, null, R.attr.imageCardViewStyle);

        // Runs after initView has finished, so this background is set once inflation and binding
        // are complete.
        applyBrandStyle(brandStyleModel);
    }

    public DeleteCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapWithTheme(context, attrs, defStyleAttr), attrs, defStyleAttr);
        initView(resolveStyleAttr(context, attrs, defStyleAttr));
    }

    private void applyBrandStyle(BrandStyleModel brandStyleModel) {
        // A null brand style is accepted and gives the tv_accent_color resource instead of a brand
        // color.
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
        // Passing this card as root attaches the inflated views to it, which must happen before
        // binding can find them.
        inflater.inflate(R.layout.item_more_card, this);

        // Looks the icon and title up by id in the hierarchy just inflated, so it cannot move
        // above the inflate call.
        ButterKnife.bind(this);

        textViewTitle.setText(R.string.delete_all);
        imageViewIcon.setImageResource(R.drawable.ic_delete_white_48dp);

        TypedArray typedArray = getContext().obtainStyledAttributes(defStyle,
                android.support.v17.leanback.R.styleable.lbImageCardView);
        typedArray.recycle();
    }

    private static Context wrapWithTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        // The style is resolved from the caller's unwrapped context, and the super constructor
        // then receives a context themed with it; getContext() in initView returns that themed
        // context.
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
        // Zero means the attributes named no style; if the theme also has nothing at the index
        // read below, the result stays 0.
        if (defStyleRes == 0) {
            // fall back to the card style declared by the Leanback theme
            TypedArray typedArray = context.obtainStyledAttributes(
                    android.support.v17.leanback.R.styleable.LeanbackTheme);
            defStyleRes = typedArray.getResourceId(19, 0);
            typedArray.recycle();
        }
        return defStyleRes;
    }

    public void setData(DeleteCardModel moreCardModel) {
    }
}
