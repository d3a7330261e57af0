/*
 * Shows a main-only card with a reload icon and a title whose colors swap with selection. Each
 * constructor resolves a theme id, wraps the context in it for the superclass, then inflates the
 * reload layout, binds the views and tints the icon; setSelected recolors the card before passing
 * the state on to the superclass.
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

public class ProjectPromoReloadCardView extends BaseCardView {

    @Bind(R.id.tv_title)
    TextView textViewTitle;
    @Bind(R.id.iv_reload)
    ImageView imageViewReload;

    public ProjectPromoReloadCardView(Context context) {
        this(context, null);
    }

    public ProjectPromoReloadCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    /**
     * The theme id is computed twice, once for the wrapped context handed to super and again for
     * initView, since instance code cannot run before super returns.
     */
    public ProjectPromoReloadCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context, attrs, defStyleAttr), attrs, defStyleAttr);

        initView(resolveStyleAttr(context, attrs, defStyleAttr));
    }

    /**
     * The parameter is the resolved theme id; the accent_color background matches the unselected
     * state.
     */
    private void initView(int defStyleAttr) {
        setFocusable(true);
        setFocusableInTouchMode(true);

        setCardType(BaseCardView.CARD_TYPE_MAIN_ONLY);
        setBackgroundResource(R.color.accent_color);
        Context context = getContext();
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.project_promo_reload, this);

        // Must come after inflating, as the binder requires the title and reload views.
        ButterKnife.bind(this);

        // Tinting the icon primary_color here matches the unselected colors before any setSelected
        // call.
        imageViewReload.setColorFilter(android.support.v4.b.a_2.b(getContext(), R.color.primary_color));

        final TypedArray cardAttrs =
                context.obtainStyledAttributes(defStyleAttr, android.support.v17.leanback.a_2.m.lbImageCardView);
        cardAttrs.recycle();
    }

    /**
     * Static because it is evaluated as an argument of the super constructor call.
     */
    private static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr) {
        int themeId = resolveStyleAttr(context, attrs, defStyleAttr);

        return new ContextThemeWrapper(context, themeId);
    }

    /**
     * Takes the style set in attrs when present, otherwise the resource id at index 19 of the
     * LeanbackTheme attributes, and 0 if that is not set either.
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
     * Selected: primary_color background, accent_color title and icon tint; unselected: the same
     * two colors reversed.
     */
    private void applyFocusColors(boolean focused) {
        setBackgroundColor(focused ?
                android.support.v4.b.a_2.b(getContext(), R.color.primary_color)
                : android.support.v4.b.a_2.b(getContext(), R.color.accent_color));

        int color = focused ?
                android.support.v4.b.a_2.b(getContext(), R.color.accent_color)
                : android.support.v4.b.a_2.b(getContext(), R.color.primary_color);
        textViewTitle.setTextColor(color);
        imageViewReload.setColorFilter(color);
    }
}
