/*
 * Ordered widget list for a page; Gson reads it from the JSON key orderedWidgets.
 */
package ru.lorveren.moretv.projectpage.domain.model

import com.google.gson.annotations.SerializedName

data class Grid(
    @SerializedName("orderedWidgets")
    val gridWidgets: List<GridWidget>
)
