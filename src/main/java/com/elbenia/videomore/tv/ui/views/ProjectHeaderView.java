/*
 * Builds a tall header that fills the screen's width and most of its height, with the project
 * title anchored at the bottom. The title is set from the holder's project in setData.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.models.ProjectHolder;

public class ProjectHeaderView extends LinearLayout {

    @Bind(R.id.tv_title)
    TextView textViewTitle;


    public ProjectHeaderView(Context context) {
        super(context);
        init();
    }

    public ProjectHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The height is the display height minus the browse rows' top margin. For example, 1080 px
        // minus a 200 px margin gives an 880 px header.
        height = height - getContext().getResources().getDimensionPixelSize(R.dimen.lb_browse_rows_margin_top);
        setLayoutParams(new LayoutParams(width, height));
        // With bottom gravity, the inflated title sits at the lower edge of the tall area.
        setGravity(Gravity.BOTTOM);
        setOrientation(LinearLayout.VERTICAL);
        // Children may draw into the padding area instead of being clipped at it.
        setClipToPadding(false);
        this.setBackgroundColor(ContextCompat.getColor(getContext(),
                        R.color.project_background_description_color));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.project_header_layout, this);
        ButterKnife.bind(view);
    }

    public void setData(ProjectHolder holder) {
        textViewTitle.setText(holder.getProject().getTitle());
    }
}
