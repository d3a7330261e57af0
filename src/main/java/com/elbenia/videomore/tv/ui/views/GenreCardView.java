/*
 * Shows one genre as a focusable Leanback card, with an icon and a title on the accent color. Both
 * shorter constructors lead to the three-argument one. That constructor resolves a style, themes
 * the context with it, inflates the layout and binds the two views. After that, setData fills the
 * views from a Genre.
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
import com.elbenia.videomore.tv.utils.GenreUtils;
import com.elbenia.videomorebase.api.models.Genre;

public class GenreCardView extends BaseCardView {

    @Bind(R.id.iv_icon)
    ImageView imageViewIcon;

    @Bind(R.id.title_text)
    TextView textViewTitle;

    public GenreCardView(Context context) {
        // Chains with null attributes, so the style always comes from the theme fallback in
        // resolveStyleAttr.
        this(context, null);
    }

    public GenreCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public GenreCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapWithTheme(context, attrs, defStyleAttr), attrs, defStyleAttr);
        // resolveStyleAttr runs again on the same unwrapped context and arguments as in
        // wrapWithTheme, so it yields the same style id.
        initView(resolveStyleAttr(context, attrs, defStyleAttr));
    }

    private void initView(int defStyle) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setCardType(BaseCardView.CARD_TYPE_INFO_UNDER);
        setBackgroundResource(R.color.accent_color);

        // Inflate the layout
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.main_more_card_view, this);
        // Must follow the inflate call, because the icon and title are found by id in the views it
        // just added.
        ButterKnife.bind(this);

        TypedArray typedArray = getContext().obtainStyledAttributes(defStyle,
                android.support.v17.leanback.R.styleable.lbImageCardView);
        typedArray.recycle();
    }

    private static Context wrapWithTheme(Context context, AttributeSet attrs, int defStyleAttr) {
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
        if (defStyleRes == 0) {
            // fall back to the card style declared by the Leanback theme
            TypedArray typedArray = context.obtainStyledAttributes(
                    android.support.v17.leanback.R.styleable.LeanbackTheme);
            defStyleRes = typedArray.getResourceId(19, 0);
            typedArray.recycle();
        }
        return defStyleRes;
    }

    public void setData(Genre genre) {
        // The icon resource comes from GenreUtils for this genre. The genre must not be null,
        // since its title is read directly on the next line.
        imageViewIcon.setImageResource(GenreUtils.getIconResId(genre));
        textViewTitle.setText(genre.getTitle());
    }
}
