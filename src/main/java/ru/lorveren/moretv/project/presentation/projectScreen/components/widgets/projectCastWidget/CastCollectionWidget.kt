/*
 * Draws a titled, horizontally scrolling row of cast members followed by a "show all" tile, and
 * sends every tap to the one callback as a ProjectCastUserAction.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.components.WidgetTitle
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget.ProjectCastWidgetController.ProjectCastUserAction
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget.ProjectCastWidgetController.ProjectCastUserAction.OnAllCastClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget.ProjectCastWidgetController.ProjectCastUserAction.OnPersonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget.components.Person
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget.components.ShowAllPersons
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.ShortCast

@Composable
fun ProjectCastCollectionWidget(
    shortCast: List<ShortCast>,
    onActionUserAction: (ProjectCastUserAction) -> Unit
) {
    // Keeps the row's scroll position across recompositions, so new shortCast data does not reset
    // it.
    val state = rememberLazyListState()

    // The title's "all" action and the trailing tile send the same OnAllCastClick, so the full
    // cast opens from either place.
    WidgetTitle(
        title = stringResource(R.string.cast_screen_title),
        paddingValues = PaddingValues(horizontal = 20.dp),
        onClickAll = {
            onActionUserAction(OnAllCastClick)
        }
    ) {
        LazyRow(
            state = state,
            contentPadding = PaddingValues(horizontal = 5.dp),
        ) {
            // Keying by personId lets item state follow each person when the list changes order;
            // LazyRow requires keys to be unique, so a personId repeated in shortCast would throw.
            items(shortCast.size, key = { shortCast[it].personId }) {
                val person = shortCast[it]

                Person(
                    name = person.name,
                    photoUrl = person.photo,
                    role = person.role,
                    onClick = {
                        onActionUserAction(OnPersonClick(person))
                    }
                )
            }
            // The tile is always appended after the people, so with an empty shortCast it is the
            // only item shown.
            item {
                ShowAllPersons {
                    onActionUserAction(OnAllCastClick)
                }
            }
        }
    }
}
