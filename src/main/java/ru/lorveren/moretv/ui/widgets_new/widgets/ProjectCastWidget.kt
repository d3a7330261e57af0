/*
 * Defines the shared view source that ProjectCastLayout uses, creating ProjectCastView instances
 * through ViewsRecycler.shared keyed by the ProjectCastView class.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.models.ProjectCast
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.ui.widgets_new.views.ProjectCastView

val projectCastViewSource: ViewSource<ProjectCast> = viewSource(ViewsRecycler.shared, ProjectCastView::class) { ProjectCastView(it) }
