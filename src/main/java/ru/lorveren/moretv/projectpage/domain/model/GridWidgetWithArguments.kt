/*
 * Pairs a grid widget with an Android Bundle of arguments for it.
 */
package ru.lorveren.moretv.projectpage.domain.model

import android.os.Bundle

data class GridWidgetWithArguments(
    val gridWidget: GridWidget,
    val arguments: Bundle,
)
