/*
 * A leanback card showing one subscription transaction: its title, expiry date, enabled or
 * disabled status, and an underlined action line. The one- and two-argument constructors chain
 * into the three-argument one. That constructor resolves a card style, wraps the context in it
 * before handing it to BaseCardView, then inflates the card layout into itself and binds the text
 * views. setData writes straight into those bound views, so it must come after construction.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v17.leanback.widget.BaseCardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbenia.videomore.R;
import com.elbenia.videomorebase.api.models.TransactionModel;
import com.elbenia.videomorebase.utils.DateFormatter;

public class SubscriptionItemCardView extends BaseCardView {

    @Bind(R.id.description)
    TextView description;

    @Bind(R.id.tv_time)
    TextView timeExpired;

    @Bind(R.id.tv_disable_subscription)
    TextView disableSubscription;

    @Bind(R.id.tv_status_subscription)
    TextView subscriptionStatus;

    private TransactionModel transaction;

    public SubscriptionItemCardView(Context context) {
        this(context, null);
    }

    /**
     * Uses imageCardViewStyle as the default style attribute when the caller gives none.
     */
    public SubscriptionItemCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public SubscriptionItemCardView(Context context, AttributeSet attrs, int defStyle) {
        // createThemedContext is static because it runs inside the super(...) call, before this
        // object exists. The style is then resolved again from the same arguments for initView.
        super(createThemedContext(context, attrs, defStyle), attrs, defStyle);
        int cardType = resolveCardStyle(context, attrs, defStyle);
        initView(cardType);
    }

    private void initView(int cardType) {
        // Focusable in touch mode as well, so the card can hold focus either way it is reached.
        setFocusable(true);
        setFocusableInTouchMode(true);
        LayoutInflater.from(getContext()).inflate(R.layout.item_subscription_card_view, this);
        ButterKnife.bind(this);
        TypedArray typedArray = getContext().obtainStyledAttributes(cardType, android.support.v17.leanback.R.styleable.lbImageCardView);
        typedArray.recycle();
    }

    protected static Context createThemedContext(Context context, AttributeSet attrs, int defStyle) {
        int styleId = resolveCardStyle(context, attrs, defStyle);
        return new ContextThemeWrapper(context, styleId);
    }

    /**
     * Prefers the style attribute set on the XML tag. When attrs is null or sets none, it falls
     * back to a resource id read from the theme's LeanbackTheme attributes at a fixed index, which
     * gives 0 when the theme doesn't set it.
     */
    private static int resolveCardStyle(Context context, AttributeSet attrs, int defStyle) {
        int cardStyle = attrs == null ? 0 : attrs.getStyleAttribute();
        if (cardStyle == 0) {
            // Obtain attrs from theme
            TypedArray themeArray = context.obtainStyledAttributes(android.support.v17.leanback.R.styleable.LeanbackTheme);
            cardStyle = themeArray.getResourceId(19, 0);
            themeArray.recycle();
        }
        return cardStyle;
    }


    /**
     * Expects transaction and its subscription to be non-null. The status line is the
     * subscription_state text followed by the enabled or disabled text, chosen by isState().
     */
    public void setData(TransactionModel transaction) {
        this.transaction = transaction;

        description.setText(this.transaction.getSubscription().getTitle());
        String s = DateFormatter.format(timeExpired.getContext(), this.transaction.getExpiredAt());
        timeExpired.setText(s);

        StringBuilder statusString = new StringBuilder(getContext().getString(R.string.subscription_state));
        statusString.append(
                this.transaction.getSubscription().isState() ? getContext().getString(R.string.subscription_state_enabled) : getContext().getString(R.string.subscription_state_disabled));
        subscriptionStatus.setText(statusString);

        SpannableString spanString = new SpannableString(getContext().getResources().getString(R.string.subscription_disable_text));
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The ClickableSpan's own underline is turned off here, and the UnderlineSpan set
                // over the same range draws it instead.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        int start = 0;
        int end = spanString.length();
        spanString.setSpan(clickable, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new UnderlineSpan(), start, end, 0);
        disableSubscription.setText(spanString);
        // LinkMovementMethod lets the TextView deliver presses to the ClickableSpan, and the
        // transparent highlight hides the tint drawn behind the span while it is pressed.
        disableSubscription.setMovementMethod(LinkMovementMethod.getInstance());
        disableSubscription.setHighlightColor(Color.TRANSPARENT);
    }
}
