/*
 * Expands each nested item into zero or more outputs, recomputed on every read of data, and passes
 * the nested source's notifications and resets through.
 */
package ru.lorveren.moretv.common.widgets_new.generic

internal class FlatMappingDataSource<InputType : Any, OutputType : Any>(
    val nestedSource: ru.lorveren.moretv.common.widgets_new.widgets.DataSource<InputType>,
    val mapper: (InputType) -> List<OutputType>
) : ru.lorveren.moretv.common.widgets_new.widgets.DataSource<OutputType>(listOf(nestedSource))
    , ru.lorveren.moretv.common.widgets_new.widgets.DataSource.Listener {

    override val data
        get() = nestedSource.data.mapNotNull {
            // Null items are dropped before expansion: [a, null, b] with x -> [x, x] gives [a, a,
            // b, b].
            it?.let(mapper)
        }.flatten()

    init {
        nestedSource.listeners.addDelegate(this)
    }

    override fun reset() {
        nestedSource.reset()
    }

    override fun dataSourceStateChanged() {
        listeners { dataSourceStateChanged() }
    }

    override fun dataSourceUpdateFailed(error: Throwable) {
        listeners { dataSourceUpdateFailed(error) }
    }
}
