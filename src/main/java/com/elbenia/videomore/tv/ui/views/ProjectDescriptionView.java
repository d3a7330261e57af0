/*
 * Shows a project's large thumbnail and description in a focusable full-width block. Long text is
 * cut to fit, and clicks open more only when text was cut. setData loads the image, sets the text
 * and registers a pre-draw listener. Once the text has been laid out, that listener measures how
 * many lines fit. If the text overflows, it trims the text, appends an ellipsis, shows the "more"
 * button and makes the whole view forward clicks to DescriptionListener. The single
 * preDrawListener field ensures only the listener for the current text is ever registered.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.graphics.Point;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.models.ProjectHolder;
import com.squareup.picasso.Picasso;

public class ProjectDescriptionView extends RelativeLayout {

    /**
     * The listener for the current text; null when none is pending.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private DescriptionListener listener;

    @Bind(R.id.iv_image)
    ImageView imageView;
    @Bind(R.id.tv_description)
    TextView textViewDescription;
    @Bind(R.id.button_more)
    Button buttonMore;


    public ProjectDescriptionView(Context context) {
        super(context);
        init();
    }

    public ProjectDescriptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;


        // These params are LinearLayout params, so the parent is expected to be a LinearLayout;
        // the width is the display's full width.
        setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(getResources().getDimensionPixelSize(R.dimen.lb_browse_padding_start),
                getResources().getDimensionPixelSize(R.dimen.lb_browse_expanded_row_no_hovercard_bottom_padding),
                getResources().getDimensionPixelSize(R.dimen.lb_browse_padding_start),
                getResources().getDimensionPixelSize(R.dimen.lb_browse_expanded_row_no_hovercard_bottom_padding));

        View view = LayoutInflater.from(getContext()).inflate(R.layout.project_description_layout, this);
        ButterKnife.bind(view);
    }

    public void setProjectDescriptionListener(DescriptionListener listener){
        this.listener = listener;
    }

    public void setData(ProjectHolder holder) {
        // The image is only loaded for a non-empty URL; otherwise the previous image stays.
        if (!TextUtils.isEmpty(holder.getProject().getBigThumbnail())) {
            Picasso.with(getContext())
                    .load(holder.getProject().getBigThumbnail())
                    .into(imageView);
        }
        // Removing the earlier listener stops it from trimming the new text with measurements
        // meant for the old one.
        if (preDrawListener != null) {
            textViewDescription.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            preDrawListener = null;
        }
        // Clicks are disabled until the new text is found to overflow.
        setOnClickListener(null);
        textViewDescription.setText(holder.getProject().getDescription());

        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                updateMoreButtonVisibility();

                // Integer division rounds down: a 300 px tall view with 40 px lines fits 7 lines.
                int maxLines = textViewDescription.getHeight() / textViewDescription.getLineHeight();
                if (textViewDescription.getLineCount() > maxLines) {

                    Layout layout = textViewDescription.getLayout();
                    // With 7 lines fitting, this is the character offset just past the seventh
                    // line; the last three characters before it are replaced by "...".
                    int moreStartPos = layout.getLineEnd(maxLines - 1);
                    CharSequence ellipsisTailText = "...";

                    CharSequence newString = textViewDescription.getText().subSequence(0, moreStartPos - ellipsisTailText.length()) + "...";

                    textViewDescription.setText(newString);
                    buttonMore.setVisibility(View.VISIBLE);

                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(listener!= null){
                                listener.onMoreClick();
                            }
                        }
                    });
                    // The listener stays registered while the text fits, so the button check runs
                    // on every frame. It is removed here once the text has been trimmed.
                    textViewDescription.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Only clear the field if setData has not already replaced this listener with
                    // a newer one.
                    if (preDrawListener == this) {
                        preDrawListener = null;
                    }
                }
                // Returning true lets the current frame draw.
                return true;
            }
        };
        textViewDescription.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Hides the "more" button unless the last line of the description is ellipsized.
     */
    private void updateMoreButtonVisibility() {
        // The layout is null before the first layout pass, in which case the button is hidden.
        Layout textLayout = textViewDescription.getLayout();
        if (textLayout != null) {
            int lines = textLayout.getLineCount();
            if (lines > 0 && textLayout.getEllipsisCount(lines - 1) > 0) {
                return;
            }
        }

        // No ellipsis found, so hide the button.
        buttonMore.setVisibility(View.GONE);
    }

    public interface DescriptionListener{
        void onMoreClick();
    }
}
