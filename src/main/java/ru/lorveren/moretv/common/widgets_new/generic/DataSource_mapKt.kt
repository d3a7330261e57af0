/*
 * Offers two ways to derive a data source: map transforms one item at a time, and transform
 * rewrites the whole list at once.
 */
package ru.lorveren.moretv.common.widgets_new.generic

/**
 * The mapper receives null items and may return null, so every input position keeps exactly one
 * output position.
 */
fun <InputType : Any, OutputType : Any> ru.lorveren.moretv.common.widgets_new.widgets.DataSource<InputType>.map(
    mapper: (InputType?) -> OutputType?
): ru.lorveren.moretv.common.widgets_new.widgets.DataSource<OutputType> =
    MappingDataSource(this) { list -> list.map(mapper) }

/**
 * The mapper sees the whole list, so it may reorder, drop or add items.
 */
fun <InputType : Any, OutputType : Any> ru.lorveren.moretv.common.widgets_new.widgets.DataSource<InputType>.transform(
    mapper: (List<InputType?>) -> List<OutputType?>
): ru.lorveren.moretv.common.widgets_new.widgets.DataSource<OutputType> =
    MappingDataSource(this, mapper)
