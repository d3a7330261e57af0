/*
 * Defines the shared view source for logo widgets. It creates LogoView instances per context
 * through ViewsRecycler.shared and adds placeholder_logo as the skeleton layout.
 */
@file:JvmName("LogoWidgetKt")

package ru.lorveren.moretv.androidtv.widgets.widgets.logoWidget

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.Logo
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

val logoViewSource: ViewSource<Logo> =
    viewSource(ViewsRecycler.shared, LogoView::class) { context ->
        LogoView(context)
    }.skeleton(R.layout.placeholder_logo)
