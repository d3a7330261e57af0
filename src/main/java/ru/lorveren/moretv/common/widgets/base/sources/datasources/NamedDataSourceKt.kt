/*
 * Attaches a title to any source by wrapping it, and recovers that titled view later only when the
 * requested item class matches the recorded one.
 */
package ru.lorveren.moretv.common.widgets.base.sources.datasources

import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetComponent
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

inline fun <reified T: Any> WidgetDataSource<*>.asNamedDataSource(): NamedDataSource<T>? {
    // Requires an exact class match: a source named with String yields null when asked for Any.
    return if (this is NamedDataSourceImpl<*> && this.anchorType == T::class) this as NamedDataSource<T> else null
}

inline fun <reified T: Any> WidgetDataSource<T>.giveName(name: String?): NamedDataSource<T> {

    val source = this

    // Every member except the hash delegates to the wrapped source, including its listener set, so
    // subscribing here subscribes there.
    return object : NamedDataSourceImpl<T>(name, T::class), WidgetDataSource<T> {
        /**
         * Depends only on the title; a null title hashes the string named->0.
         */
        override val hashValue: Int?
            get() = "named->${title?.hashCode() ?: 0}".hashCode()
        override fun subComponents(): List<WidgetComponent> = listOf(source)
        override fun filterComponents(components: List<WidgetComponent>): List<WidgetComponent>
                = source.filterComponents(components)
        override val data: List<T>
            get() = source.data
        override val listeners: MulticastDelegate<WidgetDataSource.Listener>
            get() = source.listeners
        override suspend fun refreshData(): Boolean = source.refreshData()
        override fun transferData(other: WidgetDataSource<*>): Boolean  = source.transferData(other)
    }
}
