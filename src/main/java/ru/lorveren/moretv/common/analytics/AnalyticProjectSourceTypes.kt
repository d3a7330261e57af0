/*
 * Holds a data source type and a compilation type as two read-only properties.
 */
package ru.lorveren.moretv.common.analytics

import ru.lorveren.moretv.common.models.CompilationType
import ru.lorveren.moretv.common.widgets.base.interfaces.DataSourceType

class AnalyticProjectSourceTypes(val dataSourceType: DataSourceType, val compilationType: CompilationType)
