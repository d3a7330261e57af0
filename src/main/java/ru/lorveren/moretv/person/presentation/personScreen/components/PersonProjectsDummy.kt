package ru.lorveren.moretv.person.presentation.personScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.more.tv.project_card.presentation.CardProjectDummy
import ru.lorveren.moretv.core_compose.ui.utils.gridItems

/**
 * Always shows six placeholder cards. The strings only fix the count, because the content ignores
 * them. Row spacing matches PersonProjects.
 */
fun LazyListScope.PersonProjectsDummy(
    modifier: Modifier = Modifier,
    gridColumns: Int,
    posterSize: PosterSize,
    horizontalArrangementItem: Int
) = this.gridItems(
    items = buildList { repeat(6) { add("empty_item") } },
    columns = gridColumns,
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(horizontalArrangementItem.dp),
    spacingBetweenRows = 16
) {
    CardProjectDummy(posterSize)
}
