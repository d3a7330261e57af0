/*
 * Shows a promo bar for one project: a background view, a channel icon and a horizontal row of
 * actions, with an abstract subclass adding its own content through onDataChanged. setViewHolder
 * must run first, because it creates the adapter and actionsPresenter that setData and bindActions
 * use. setData stores the project and style, sets the icon and hands actionsPresenter to
 * bindActions, which attaches the actions to the row and sets up shadows. Layout changes of items,
 * scrolling and the ActionsAdapter callbacks all lead to checkEdges, which keeps the row's left
 * and right fading edges in step with whether the first and last actions are cut off. Child
 * selection and clicks in the row are forwarded to receivers taken from the presenter view holder.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.ab;
import android.support.v17.leanback.widget.ac;
import android.support.v17.leanback.widget.af;
import android.support.v17.leanback.widget.ag;
import android.support.v17.leanback.widget.ai;
import android.support.v17.leanback.widget.ba;
import android.support.v17.leanback.widget.n;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.adapters.SearchResultsAdapter;
import com.elbenia.videomore.tv.ui.models.ProjectHolder;
import com.elbenia.videomore.tv.ui.presenters.ProjectPromoPresenter;
import com.elbenia.videomore.tv.ui.presenters.actions.ActionPresenter;
import com.elbenia.videomore.tv.utils.ChannelIcons;
import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.utils.BrandStyleModel;
import com.elbenia.videomorebase.utils.ChannelUtils;
import com.elbenia.videomorebase.utils.Logger;

public abstract class ProjectPromoBarView extends FrameLayout {

    /**
     * setData assigns this before passing it to onBrandStyleChanged.
     */
    protected BrandStyleModel brandStyle;
    protected ProjectModel project;
    /**
     * Created by setViewHolder and bound to the row again on each setData call.
     */
    protected SearchResultsAdapter actionsPresenter;
    @Bind(R.id.details_overview_actions)
    HorizontalGridView mActionsRow;
    @Bind(R.id.iv_channel)
    ImageView imageViewChannel;
    @Bind(R.id.view_background)
    View viewBackground;

    /**
     * Stays null unless the shadow helper's g() returns true when the helper is first built;
     * bindActions passes it to the adapter in both cases.
     */
    private ab.d focusHighlight;

    private ag actionListener;
    private ProjectPromoPresenter.ViewHolder actionsHolder;
    private ab adapter;
    /**
     * Item count read in bindActions; checkEdges treats actionCount - 1 as the last position.
     */
    private int actionCount;
    /**
     * These two flags mirror what was last pushed to the row's fading edges, so updateLeftFade and
     * updateRightFade call the row only when the value changes.
     */
    private boolean fadingRightEdge;
    private boolean fadingLeftEdge;
    /**
     * Built on the first bindActions call and reused by every later one.
     */
    private ba shadowHelper;

    /**
     * ActionsAdapter attaches this listener to each item view, so the fades are rechecked whenever
     * an action is laid out again.
     */
    final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Logger.log(Logger.tagFor(getClass()), "onLayoutChange " + v);
            checkEdges(false);
        }
    };

    /**
     * Row selection changes are routed through notifyItemSelected.
     */
    final ai childSelectedListener = new ai() {
        @Override
        public void a(ViewGroup parent, View view, int position, long id) {
            notifyItemSelected(view);
        }
    };

    /**
     * Scrolling can move the first or last action across the row bounds, so every scroll step
     * rechecks both fades; the true flag only changes the log line.
     */
    final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkEdges(true);
        }
    };

    // Wires click forwarding, layout tracking and shadows into the action row items.
    class ActionsAdapter extends ab {
        /**
         * Supplies the o() receiver that clicks go to and the i() value sent along with them.
         */
        ProjectPromoPresenter.ViewHolder presenter;

        ActionsAdapter(ProjectPromoPresenter.ViewHolder holder) {
            presenter = holder;
        }

        @Override
        public void a(final ab.c viewHolder) {
            // A listener is installed only if a receiver exists at this point, so a receiver added
            // later is not wired to views already handled; inside the listener both receivers are
            // checked again at click time.
            if (presenter.o() != null || actionListener != null)
                viewHolder.a().a(viewHolder.b(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (presenter.o() != null)
                            presenter.o().a(viewHolder.b(), viewHolder.c(), presenter, presenter.i());
                        if (actionListener != null)
                            actionListener.a((android.support.v17.leanback.widget.b_2) viewHolder.c());
                    }
                });
        }

        @Override
        public void b(ab.c viewHolder) {
            // Removes the click listener under the same condition that installed it in a(...).
            if (presenter.o() != null || actionListener != null)
                viewHolder.a().a(viewHolder.b(), null);
        }

        @Override
        public void c(ab.c viewHolder) {
            // Removing before adding keeps at most one registration of the shared
            // layoutChangeListener on each item view.
            viewHolder.itemView.removeOnLayoutChangeListener(layoutChangeListener);
            viewHolder.itemView.addOnLayoutChangeListener(layoutChangeListener);
            // Items get a transparent shadow color only when a helper exists and its f() check
            // passes.
            if (shadowHelper != null)
                if (shadowHelper.f())
                    shadowHelper.b(viewHolder.itemView, Color.TRANSPARENT);
            presenter.b(viewHolder.itemView);
        }

        @Override
        public void d(ab.c viewHolder) {
            // The item stops reporting layouts here, so the fades are recomputed right away
            // instead.
            viewHolder.itemView.removeOnLayoutChangeListener(layoutChangeListener);
            checkEdges(false);
        }

        @Override
        protected void e(ab.c viewHolder) {
            // The superclass step runs before the shadow helper is applied to the item view.
            super.e(viewHolder);
            if (shadowHelper != null)
                shadowHelper.a(viewHolder.itemView);
        }

    }

    public ProjectPromoBarView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ProjectPromoBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null, 0);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this FrameLayout;
     * ButterKnife.bind must come after that, because the binder fails on any missing id.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.project_promo_bar_view, this, true);

        // Width wraps the content and height fills the parent.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);

        ButterKnife.bind(this);

        mActionsRow.setHasOverlappingRendering(false);
        mActionsRow.addOnScrollListener(scrollListener);

        // The adapter is still unset during construction; bindActions sets the row's adapter again
        // once setViewHolder has created one.
        mActionsRow.setAdapter(adapter);
        mActionsRow.setOnChildSelectedListener(childSelectedListener);

        mActionsRow.setSelected(true);
        mActionsRow.requestFocus();
    }

    /**
     * Each call builds a new ActionsAdapter around viewHolder and a new actionsPresenter,
     * replacing any earlier ones.
     */
    public void setViewHolder(ProjectPromoPresenter.ViewHolder viewHolder) {
        actionsHolder = viewHolder;
        adapter = new ActionsAdapter(viewHolder);
        actionsPresenter = new SearchResultsAdapter(getContext(), null, new ActionPresenter());
    }

    /**
     * Requires setViewHolder to have run, since adapter is used first; the item count is read
     * after the new actions are set, so checkEdges uses the new last position.
     */
    public void bindActions(af actions) {
        adapter.a(actions);
        mActionsRow.setAdapter(adapter);
        actionCount = adapter.getItemCount();

        if (shadowHelper == null) {
            final ba.b_2 shadowOptions = new ba.b_2();
            // The shadow options get 0 and the focused z dimension in pixels.
            shadowOptions.a(0.0F, getResources().getDimensionPixelSize(R.dimen.shadow_focused_z));
            shadowHelper = new ba.a_2().b(true).a(shadowOptions).a(getContext());
            if (shadowHelper.g()) {
                focusHighlight = new ac(shadowHelper);
            }
        }
        adapter.a(focusHighlight);
        shadowHelper.a(mActionsRow);

        n.a(adapter, 2, false);
        mActionsRow.setFocusDrawingOrderEnabled(shadowHelper.e() == 2);

        // The right flag is reset without touching the row, while the left flag is set to true so
        // that updateLeftFade(false) sees a change and really calls setFadingLeftEdge(false);
        // after a rebind the row shows no left fade until checkEdges finds the first action cut
        // off.
        fadingRightEdge = false;
        fadingLeftEdge = true;
        updateLeftFade(false);
    }

    /**
     * Acts only while this bar is selected; with a null view it looks up the holder at the row's
     * selected position, and if none is found it still notifies the n() receiver, passing null in
     * place of the holder's b() and c().
     */
    void notifyItemSelected(View view) {
        if (isSelected()) {
            ab.c viewHolder = (ab.c) (view != null ? mActionsRow.getChildViewHolder(view) :
                    mActionsRow.findViewHolderForPosition(mActionsRow.getSelectedPosition()));
            if (viewHolder == null) {
                if (actionsHolder.n() != null)
                    actionsHolder.n().a(null, null, actionsHolder, actionsHolder.i());
            } else {
                if (actionsHolder.n() != null)
                    actionsHolder.n().a(viewHolder.b(), viewHolder.c(), actionsHolder, actionsHolder.i());
            }
        }
    }

    // Fades an edge while the first or last action is not fully visible.
    public void checkEdges(boolean fromScroll) {
        boolean fadeRightDue;
        boolean fadeLeftDue;

        // For example, with 4 actions in a 600 px wide row, a last item whose right edge is at 640
        // turns the right fade on, and a first item whose left edge is at 0 turns the left fade
        // off; a position with no holder, such as one not currently laid out, also counts as cut
        // off.
        RecyclerView.ViewHolder viewHolder = mActionsRow.findViewHolderForPosition(actionCount - 1);
        fadeRightDue = viewHolder == null || viewHolder.itemView.getRight() > mActionsRow.getWidth();
        viewHolder = mActionsRow.findViewHolderForPosition(0);
        fadeLeftDue = viewHolder == null || viewHolder.itemView.getLeft() < 0;
        Logger.log(Logger.tagFor(getClass()), "checkFirstAndLast fromScroll " + fromScroll
                + " showRight " + fadeRightDue + " showLeft " + fadeLeftDue);

        updateRightFade(fadeRightDue);
        updateLeftFade(fadeLeftDue);
    }

    private void updateLeftFade(boolean fade) {
        if (fade != fadingLeftEdge) {
            mActionsRow.setFadingLeftEdge(fade);
            fadingLeftEdge = fade;
        }
    }

    private void updateRightFade(boolean fade) {
        if (fade != fadingRightEdge) {
            mActionsRow.setFadingRightEdge(fade);
            fadingRightEdge = fade;
        }
    }


    /**
     * Order matters: brandStyle is set before the hook sees it, actionsPresenter.b() runs before
     * onDataChanged, and bindActions comes last, so the row binds whatever state onDataChanged
     * leaves in actionsPresenter.
     */
    public void setData(ProjectHolder holder) {
        project = holder.getProject();
        brandStyle = holder.getBrandStyle();
        onBrandStyleChanged(brandStyle);
        int resource = ChannelIcons.getChannelIcon(ChannelUtils.getChannel(holder.getChannels(), project));
        // A resource of -1 means the channel has no icon; INVISIBLE hides the view but keeps its
        // layout space.
        if (resource != -1) {
            imageViewChannel.setImageResource(resource);
            imageViewChannel.setVisibility(VISIBLE);
        } else {
            imageViewChannel.setVisibility(INVISIBLE);
        }
        actionsPresenter.b();
        onDataChanged();
        bindActions(actionsPresenter);
    }

    /**
     * Called from setData after project and brandStyle are set and before the actions are bound.
     */
    public abstract void onDataChanged();

    /**
     * Does nothing by default; subclasses override it to react to the style that setData delivers.
     */
    protected void onBrandStyleChanged(BrandStyleModel brandStyle) {

    }

}
