/*
 * Shows one main-menu entry as a focusable Leanback card whose icon and title come from a
 * MenuComponent. The shorter constructors chain into the three-argument one. That constructor
 * resolves a style, wraps the context in it, inflates the layout, binds the icon and title, and
 * pads the icon. setData can only run after that, since it writes into the bound views.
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
import com.elbenia.videomorebase.api.models.mainmenu.MenuComponent;

public class MainMoreCardView extends BaseCardView {

    @Bind(R.id.iv_icon)
    ImageView imageViewIcon;

    @Bind(R.id.title_text)
    TextView textViewTitle;

    public MainMoreCardView(Context context) {
        // Null attributes make resolveStyleAttr take its theme fallback branch.
        this(context, null);
    }

    public MainMoreCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public MainMoreCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapWithTheme(context, attrs, defStyleAttr), attrs, defStyleAttr);
        initView(resolveStyleAttr(context, attrs, defStyleAttr));
    }

    private void initView(int defStyle) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setCardType(BaseCardView.CARD_TYPE_INFO_UNDER);
        // ALWAYS keeps the info region shown whether or not the card is focused or selected.
        setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS);
        setBackgroundResource(R.color.accent_color);

        // Inflate the layout
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.main_more_card_view, this);
        // Binding must follow inflation, and the padding below must follow binding, since
        // imageViewIcon is null until then.
        ButterKnife.bind(this);

        // The same main_menu_margin value on all four sides insets the icon evenly inside its
        // view.
        imageViewIcon.setPadding(
                getResources().getDimensionPixelSize(R.dimen.main_menu_margin),
                getResources().getDimensionPixelSize(R.dimen.main_menu_margin),
                getResources().getDimensionPixelSize(R.dimen.main_menu_margin),
                getResources().getDimensionPixelSize(R.dimen.main_menu_margin));

        TypedArray typedArray = getContext().obtainStyledAttributes(defStyle,
                android.support.v17.leanback.R.styleable.lbImageCardView);
        typedArray.recycle();
    }

    private static Context wrapWithTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        // Resolves the style from the original context; the themed wrapper becomes the card's
        // context for inflation.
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
        // Zero means no style came from the attributes; a theme with nothing at the index read
        // below leaves it at 0.
        if (defStyleRes == 0) {
            // fall back to the card style declared by the Leanback theme
            TypedArray typedArray = context.obtainStyledAttributes(
                    android.support.v17.leanback.R.styleable.LeanbackTheme);
            defStyleRes = typedArray.getResourceId(19, 0);
            typedArray.recycle();
        }
        return defStyleRes;
    }

    public void setData(MenuComponent menuComponent) {
        // getIcon is used as a drawable resource id, so it must name an existing drawable.
        imageViewIcon.setImageResource(menuComponent.getIcon());
        textViewTitle.setText(menuComponent.getTitle());
    }
}
