/*
 * Base for titled sources that record their item class for type-checked lookup.
 */
package ru.lorveren.moretv.common.widgets.base.sources.datasources

import kotlin.reflect.KClass

abstract class NamedDataSourceImpl<T: Any>(
        override val title: String?,
        val anchorType: KClass<T>
) : NamedDataSource<T>
