/*
 * When the bar's data changes, wraps the shared project field in a PromoFilmItem and passes it to
 * actionsPresenter.b, then calls actionsPresenter.a with one less than a() and 1.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.elbenia.videomore.tv.ui.models.PromoFilmItem;

public class PromoFilmBarView extends ProjectPromoBarView {


    public PromoFilmBarView(Context context) {
        super(context);
    }

    public PromoFilmBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDataChanged() {
        actionsPresenter.b(new PromoFilmItem(project));
        actionsPresenter.a(actionsPresenter.a() - 1, 1);
    }
}
