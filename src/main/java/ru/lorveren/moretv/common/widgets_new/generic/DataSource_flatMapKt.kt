/*
 * Wraps a data source so that each non-null item expands into a list, concatenated in order.
 */
package ru.lorveren.moretv.common.widgets_new.generic

fun <InputType : Any, OutputType : Any> ru.lorveren.moretv.common.widgets_new.widgets.DataSource<InputType>.flatMap(
    mapper: (InputType) -> List<OutputType>
): ru.lorveren.moretv.common.widgets_new.widgets.DataSource<OutputType> =
    FlatMappingDataSource(this, mapper)
