/*
 * Fallback bottom sheet for when the list of series could not be obtained. It shows a fixed-height
 * gray box with a centred error message in place of the season and track list. It takes no series
 * data and has no onUserAction, so backPressed and onHide are its only wiring.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import ru.lorveren.moretv.core_compose.components.bottomSheet.MoreBottomSheet
import ru.lorveren.moretv.core_compose.components.text.MoreText
import ru.lorveren.moretv.core_compose.theme.MoreFontsize
import ru.lorveren.moretv.core_compose.theme.MoreTvTheme

/**
 * Пустой экран серий
 * */
@Composable
fun ProjectSeriesScreenDummy(
    backPressed: SharedFlow<Boolean>,
    onHide: () -> Unit,
) {
    // Uses the same sheet as the full screen, so back-press and hide behave as they do there.
    MoreBottomSheet(
        backPressed = backPressed,
        onHide = onHide,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(
                        color = MoreTvTheme.colors.dark.gray1,
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The text tells the user that the list of episodes could not be loaded. Its font
                // size and line height come from the theme's H4 scale.
                MoreText(
                    text = "Не удалось получить список серий",
                    fontSize = MoreFontsize.H4_18,
                    lineHeight = MoreFontsize.H4_24
                )
            }
        },
    )
}

@Preview
@Composable
private fun ProjectSeriesScreenDummyPreview() {
    // The shared flow passed here never emits, and the hide callback is empty.
    ProjectSeriesScreenDummy(MutableSharedFlow(), {})
}
