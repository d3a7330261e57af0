/*
 * Declares the view source that renders Logo values with LogoView, takes views from the shared
 * ViewsRecycler and wraps them in a skeleton using the default placeholder layout.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.Logo
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

val logoViewSource: ViewSource<Logo> = viewSource<Logo, LogoView>(recycler = ViewsRecycler.shared) {
    LogoView(it)
}.skeleton(R.layout.placeholder_default)
