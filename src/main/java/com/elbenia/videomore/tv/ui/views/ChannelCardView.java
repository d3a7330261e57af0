/*
 * A focusable Leanback card that shows only a channel icon. The constructors chain down to one
 * that resolves the card style and wraps the context in it for the superclass. That constructor
 * then fixes the card type and background and inflates layout_item_channel, whose icon ButterKnife
 * binds. setData later picks the icon for a channel.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.helpers.ChannelIcons;
import com.elbenia.videomorebase.api.models.ChannelModel;

public class ChannelCardView extends BaseCardView {

    @Bind(R.id.iv_channel)
    ImageView imageViewChannel;

    public ChannelCardView(Context context) {
        this(context, null);
    }

    public ChannelCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    /**
     * Both shorter constructors end here with the imageCardViewStyle attribute. The theme wrap
     * runs inside the super call, before the object exists, which is why the style lookup is
     * static.
     */
    public ChannelCardView(Context context, AttributeSet attrs, int defTheme) {
        super(wrapContextWithTheme(context, attrs, defTheme), attrs, defTheme);
        setupView(resolveStyle(context, attrs, defTheme));
    }

    private void setupView(int style) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The main-only card type shows no info or extra region, only the inflated icon layout.
        setCardType(CARD_TYPE_MAIN_ONLY);
        setBackgroundResource(R.color.accent_color);

        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(R.layout.layout_item_channel, this));

        TypedArray cardContent = getContext().obtainStyledAttributes(style, android.support.v17.leanback.R.styleable.lbImageCardView);
        cardContent.recycle();
    }

    private static Context wrapContextWithTheme(Context ctx, AttributeSet attrs, int defTheme) {
        final int style = resolveStyle(ctx, attrs, defTheme);
        return new ContextThemeWrapper(ctx, style);
    }

    /**
     * A style set on the XML element wins. Without one, the style id comes from the LeanbackTheme
     * attributes at a fixed index, or 0 if the theme sets none.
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

    public void setData(ChannelModel channelModel) {
        // The drawable is the resource id that ChannelIcons returns for this model.
        imageViewChannel.setImageResource(ChannelIcons.getIconRes(channelModel));
    }
}
