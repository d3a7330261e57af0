/*
 * An image view whose height is always its measured width divided by a fixed ratio. The image is
 * stretched to fill that box exactly.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProjectPromoAspectRatioImageView extends ImageView {

    private float aspectRatio;

    public ProjectPromoAspectRatioImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ProjectPromoAspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ProjectPromoAspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        setScaleType(ScaleType.FIT_XY);
        aspectRatio = 2.8498728f;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged, and the height is forced exactly: a 1140 px
        // width gives 1140 / 2.8498728, rounded to 400 px.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                        Math.round(MeasureSpec.getSize(widthMeasureSpec) / aspectRatio),
                        MeasureSpec.EXACTLY));
    }

}
