/*
 * Grid kinds whose lowercase constant names are sent as path segments.
 */
package ru.lorveren.moretv.projectpage.data.remote.request

enum class GridType {
    main,
    project
}
