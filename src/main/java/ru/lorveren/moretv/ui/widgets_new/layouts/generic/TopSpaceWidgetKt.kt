/*
 * Defines the view source shared by every TopSpaceWidget; JvmName sets the generated Java class
 * name to TopSpaceWidgetKt.
 */
@file:JvmName("TopSpaceWidgetKt")

package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.Fake
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

/**
 * Built once, when the file's class initializes. FakeView instances come through
 * ViewsRecycler.shared, and skeleton adds the placeholder_default layout.
 */
val fakeViewSource: ViewSource<Fake> = (viewSource(ViewsRecycler.shared, FakeView::class) { context -> FakeView(context) } as ViewSource<Fake>)
    .skeleton(R.layout.placeholder_default)
