/*
 * Applies a list-level mapper to the nested source's data on each read and stores nothing, so
 * results always follow its current contents.
 */
package ru.lorveren.moretv.common.widgets_new.generic

open class MappingDataSource<InputType : Any, OutputType : Any>(
    val nestedSource: ru.lorveren.moretv.common.widgets_new.widgets.DataSource<InputType>,
    val mapper: (List<InputType?>) -> List<OutputType?>
) : ru.lorveren.moretv.common.widgets_new.widgets.DataSource<OutputType>(listOf(nestedSource))
    , ru.lorveren.moretv.common.widgets_new.widgets.DataSource.Listener {

    override val data
        get() = mapper(nestedSource.data)

    init {
        // Registering as a listener lets the nested source's state changes and failures reach this
        // source's own listeners.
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
