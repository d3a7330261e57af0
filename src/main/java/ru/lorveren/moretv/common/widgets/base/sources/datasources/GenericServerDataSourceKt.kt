/*
 * Two sources match only when both have a hash and their type strings and hashes are equal, so a
 * null hash never matches.
 */
@file:JvmName("GenericServerDataSourceKt")

package ru.lorveren.moretv.common.widgets.base.sources.datasources

import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

infix fun WidgetDataSource<*>.matches(other: WidgetDataSource<*>): Boolean =
        this.hashValue != null && other.hashValue != null && this.genericTypeString == other.genericTypeString && this.hashValue == other.hashValue
