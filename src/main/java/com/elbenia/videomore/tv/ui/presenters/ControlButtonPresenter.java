/*
 * Shows actions as icon-only buttons. One override inflates the player_control_brn layout into an
 * ActionViewHolder, another fills that holder's icon and content description from an action,
 * another clears them, and the last puts a click listener on the icon. Each of the three nested
 * action classes passes its own resource id to its super constructor, then hands a string and
 * drawables from resources to a(...) overloads.
 */
package com.elbenia.videomore.tv.ui.presenters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.an;
import android.support.v17.leanback.widget.ap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class ControlButtonPresenter extends ap {

    @Override
    public a_2 b(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent is used only for layout parameters; the view is not attached to it here.
        View view = inflater.inflate(R.layout.player_control_brn, parent,
                false);
        return new ControlButtonPresenter.ActionViewHolder(view);
    }

    @Override
    public void a(a_2 holder, Object o) {
        // The bound item must be a b_2, because any other object fails this cast with
        // ClassCastException.
        android.support.v17.leanback.widget.b_2 action = (android.support.v17.leanback.widget.b_2) o;
        ControlButtonPresenter.ActionViewHolder actionViewHolder = (ControlButtonPresenter.ActionViewHolder) holder;
        actionViewHolder.icon.setImageDrawable(action.d());
        // Hides the icon when the action gives no drawable and shows it otherwise. This undoes a
        // GONE left by an earlier bind of the same holder.
        if (actionViewHolder.icon != null && action.d() == null) {
            actionViewHolder.icon.setVisibility(View.GONE);
        } else if (actionViewHolder.icon != null) {
            actionViewHolder.icon.setVisibility(View.VISIBLE);
        }
        // Uses c() when it is non-empty and falls back to b() otherwise. For example, c()
        // returning "" and b() returning "Next" gives "Next".
        final CharSequence description = TextUtils.isEmpty(action.c())? action.b() : action.c();
        // The description is set and announced only when it changes, so rebinding the same action
        // fires no repeated accessibility focus event.
        if (!TextUtils.equals(actionViewHolder.icon.getContentDescription(), description)) {
            actionViewHolder.icon.setContentDescription(description);
            actionViewHolder.icon.sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    /**
     * Clears the drawable and description so a reused holder shows nothing stale. With the
     * description now null, the next bind with a non-null description sees a change and announces
     * it.
     */
    @Override
    public void a(a_2 holder) {
        ControlButtonPresenter.ActionViewHolder actionViewHolder = (ControlButtonPresenter.ActionViewHolder) holder;
        actionViewHolder.icon.setImageDrawable(null);
        actionViewHolder.icon.setContentDescription(null);
    }

    /**
     * The listener is attached to the icon view, not to the holder's root view, so clicks are
     * received by the icon.
     */
    @Override
    public void a(a_2 holder, View.OnClickListener listener) {
        ((ControlButtonPresenter.ActionViewHolder) holder).icon.setOnClickListener(listener);
    }

    /**
     * ButterKnife.bind fills icon in the constructor, so icon is set before any bind call reaches
     * this holder.
     */
    public class ActionViewHolder extends a_2 {
        @Bind(R.id.icon)
        ImageView icon;

        public ActionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class OtherSeriesAction extends an.c {

        public OtherSeriesAction(Context context) {
            super(R.id.videomore_player_action_other_series);
            a(context.getString(R.string.video_player_other_series));
            a(context.getResources().getDrawable(R.drawable.ic_text_other_series));
        }
    }

    public static class OtherContentAction extends an.c {

        public OtherContentAction(Context context) {
            super(R.id.videomore_player_action_other_content);
            a(context.getString(R.string.video_player_other_series));
            a(context.getResources().getDrawable(R.drawable.ic_text_other_content));
        }
    }

    /**
     * Unlike the other two actions, this one passes an array of two drawables to a(...), with the
     * unselected drawable first and the selected one second.
     */
    public static class SeeLaterAction extends an.c {
        public SeeLaterAction(Context context) {
            super(R.id.videomore_player_action_see_later);
            a(context.getString(R.string.video_player_other_series));
            a(new Drawable[]{
                    context.getResources().getDrawable(R.drawable.ic_text_see_later_unselected),
                    context.getResources().getDrawable(R.drawable.ic_text_see_later_selected)
            });
        }
    }
}
