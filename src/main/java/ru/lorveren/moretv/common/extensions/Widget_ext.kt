/*
 * Tags each project card from a widget data source with an analytics screen name, but only when a
 * name is given and the provider is an AnalyticsScreenNameProvider.
 */
package ru.lorveren.moretv.common.extensions

import ru.lorveren.moretv.common.analytics.AnalyticsNameable
import ru.lorveren.moretv.common.analytics.AnalyticsScreenNameProvider
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource
import ru.lorveren.moretv.common.widgets.base.sources.datasources.map

fun WidgetDataSource<ProjectCard?>.applyAnalytics(
    screenName: String?,
    screenNameProvider: Any?
): WidgetDataSource<ProjectCard?> =
    if (screenName != null && screenNameProvider is AnalyticsScreenNameProvider) {
        map {
            // Null cards stay null instead of being tagged.
            it?.withMeta(
                AnalyticsNameable.Default(screenName)
            )
        }
    } else {
        // Otherwise the original source is returned unwrapped.
        this
    }
