/*
 * Builds layout lists for the project screens. In each one, a widget reads a static data source of
 * null entries and is paired with the view source matching its layout type. Every function builds
 * a new list on each call. Only the projects section combines two layouts: a section header
 * followed by a horizontal project list.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.concrete.dummies

import ru.lorveren.moretv.androidtv.widgets.layouts.ProjectCoverLayout
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.ProjectCardsSize
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.ProjectsHorizontalList
import ru.lorveren.moretv.androidtv.widgets.layouts.section.ProjectDescriptionLayout
import ru.lorveren.moretv.androidtv.widgets.widgets.logoWidget.LogoLayout
import ru.lorveren.moretv.androidtv.widgets.widgets.logoWidget.logoViewSource
import ru.lorveren.moretv.androidtv.widgets.widgets.newProjectCollectionWidget.newProjectCardsViewSource
import ru.lorveren.moretv.androidtv.widgets.widgets.projectCoverWidget.projectCoverViewSource
import ru.lorveren.moretv.androidtv.widgets.widgets.projectDescriptionWidget.projectDescriptionViewSource
import ru.lorveren.moretv.androidtv.widgets.widgets.sliderWidget.SliderLayout
import ru.lorveren.moretv.androidtv.widgets.widgets.sliderWidget.sliderViewSource
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.staticDataSource
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.common.widgets_new.widgets.widget

/**
 * The caller's size passes straight through to the horizontal list, and five null entries give it
 * five card slots. The header comes from dummySectionHeader, which holds no section.
 */
fun dummyProjectsSection(size: ProjectCardsSize): List<SimpleLayout> = listOf(
    dummySectionHeader(),
    ProjectsHorizontalList(
        listOf(
            widget(
                staticDataSource(List(5) { null }),
                newProjectCardsViewSource()
            )
        ), size

    )
)

/**
 * One null entry yields a single cover slot. The description, logo and slider builders below
 * repeat this one-entry pattern, each with its own layout and view source.
 */
fun dummyProjectCover() = listOf(
    ProjectCoverLayout(
        listOf(
            widget(
                staticDataSource(List(1) { null }),
                projectCoverViewSource
            )
        )

    )
)

fun dummyProjectDescription() = listOf(
    ProjectDescriptionLayout(
        listOf(
            widget(
                staticDataSource(List(1) { null }),
                projectDescriptionViewSource
            )
        )

    )
)

fun dummyLogo() = listOf(
    LogoLayout(
        listOf(
            widget(
                staticDataSource(List(1) { null }),
                logoViewSource
            )
        )

    )
)

fun dummySlider() = listOf(
    SliderLayout(
        listOf(
            widget(
                staticDataSource(List(1) { null }),
                sliderViewSource
            )
        )
    )
)
