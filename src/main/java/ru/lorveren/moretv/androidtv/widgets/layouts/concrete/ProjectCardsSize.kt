/*
 * Named card sizes. The normal entry is projectCardSize(160.0), which works out to 160×262.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.concrete

import ru.lorveren.moretv.common.types.Size

enum class ProjectCardsSize(var size:Size<Double>) {
    normal(projectCardSize(160.0))
}
