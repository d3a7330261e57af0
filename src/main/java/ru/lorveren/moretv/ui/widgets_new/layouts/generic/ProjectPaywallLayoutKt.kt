/*
 * Defines the paywall view source by giving viewSource the shared ViewsRecycler, the
 * ProjectPaywallView class and a factory that builds the view from a context.
 */
@file:JvmName("ProjectPaywallLayoutKt")

package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ProjectPaywall
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

/**
 * Top-level value, so every widget built by ProjectPaywallWidget's companion invoke reuses this
 * one view source.
 */
val projectPaywallViewSource: ViewSource<ProjectPaywall> = viewSource(ViewsRecycler.shared, ProjectPaywallView::class) { context ->
    ProjectPaywallView(context)
}
