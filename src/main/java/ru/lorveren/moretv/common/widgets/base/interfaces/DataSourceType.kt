/*
 * Tags a selected data source as either a digest or a default source.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

enum class DataSourceType {
    DIGEST, DEFAULT
}
