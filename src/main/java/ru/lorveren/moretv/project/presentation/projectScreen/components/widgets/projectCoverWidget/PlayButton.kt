/*
 * Draws the play button of the project cover as a blue button with a play icon and fixed sizing,
 * spacing and font, labelled from a string resource whose format arguments come from
 * PlayButtonData; a preview renders it with a sample label.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project_module.project_api.data.models.ui.PlayButtonData

/**
 * The label is resolved on each composition by passing textArguments as vararg format arguments to
 * the resource, and the button never shows a loading state because isLoading is always false.
 */
@Composable
internal fun PlayButton(
    modifier: Modifier = Modifier,
    playButtonData: PlayButtonData,
    onClick: () -> Unit,
) {
    MoreBlueButton(
        modifier = modifier.height(54.dp),
        textModifier = Modifier.padding(bottom = 3.dp),
        radius = 16.dp,
        textSize = 16.sp,
        fontWeight = FontWeight.Medium,
        text = stringResource(id = playButtonData.textRes, formatArgs = playButtonData.textArguments.toTypedArray()),
        icon = painterResource(id = R.drawable.ic_p_play),
        isLoading = false,
        letterSpacing = (-0.29).sp,
        fontFamily = styreneA,
        onClick = { onClick() },
    )
}

/**
 * Only textRes is set, so textArguments keeps its default from PlayButtonData.
 */
@Composable
@Preview(showBackground = true)
private fun PlayButtonPreview() {
    PlayButton(
        playButtonData = PlayButtonData(
            textRes = R.string.watch_film,
        ),
        onClick = {},
    )
}
