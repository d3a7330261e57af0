/*
 * Fills a ProjectBuyView's buttonBuy and ibBuyDialog fields from the views with ids button_buy and
 * ib_choose_buy found in the source. It also routes clicks on the choose button to
 * onClickChooseSubscription. unbind clears both fields.
 */
package com.elbenia.videomore.tv.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elbenia.videomore.R;

public class ProjectBuyView$$ViewBinder<T extends ProjectBuyView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_buy, "field 'buttonBuy'");
    target.buttonBuy = finder.castView(view, R.id.button_buy, "field 'buttonBuy'");
    // The lookup message names both the field and the click method, so a missing view reports both
    // uses.
    view = finder.findRequiredView(source, R.id.ib_choose_buy, "field 'ibBuyDialog' and method 'onClickChooseSubscription'");
    target.ibBuyDialog = finder.castView(view, R.id.ib_choose_buy, "field 'ibBuyDialog'");
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // the target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClickChooseSubscription();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays attached to the
   * view.
   */
  @Override public void unbind(T target) {
    target.buttonBuy = null;
    target.ibBuyDialog = null;
  }
}
