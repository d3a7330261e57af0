/*
 * Provides the view source for search results: ProjectCardView instances from the shared
 * ViewsRecycler, with the project-card placeholder as a skeleton.
 */
@file:JvmName("SearchWidgetKt")

package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

/**
 * This package-wide name is the one SearchWidget's companion refers to.
 */
val viewSource: ViewSource<ProjectCard> = viewSource(ViewsRecycler.shared, ProjectCardView::class) { ProjectCardView(it) }.skeleton(R.layout.placeholder_project_card)
