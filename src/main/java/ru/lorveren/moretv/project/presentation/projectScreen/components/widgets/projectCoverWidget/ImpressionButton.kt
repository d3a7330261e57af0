/*
 * Draws one impression state as a full-width, 40 dp tall button that shows only an icon, built on
 * MoreButton, and previews several states stacked in a column. The impression decides both the
 * icon and the background colour, and impressionPending puts the button into its loading state.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreButton
import ru.lorveren.moretv.core_compose.ui.theme.DarkL3
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.whiteTransparent12
import ru.lorveren.moretv.project_module.project_api.data.models.ui.Impression

/**
 * The caller supplies the impression state and the click handler; withBorder defaults to false, so
 * no outline is drawn unless asked for.
 */
@Composable
fun ImpressionButton(
    modifier: Modifier = Modifier,
    impression: Impression,
    impressionPending: Boolean,
    withBorder: Boolean = false,
    onClick: () -> Unit
) {
    // The background is DarkL3 for Default and Cross and grey0 for any other impression, such as
    // Like or Dislike. The border is grey0 only when withBorder is true and null otherwise. Text
    // is empty, so only the impression's icon appears.
    MoreButton(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp),
        radius = 14.dp,
        textSize = 13.sp,
        fontWeight = FontWeight.Bold,
        text = "",
        icon = painterResource(impression.icon),
        iconHeight = 20.dp,
        colorDefault = if (impression is Impression.Default || impression is Impression.Cross) DarkL3 else grey0,
        iconColor = white0,
        colorDisabled = whiteTransparent12,
        rippleColor = whiteTransparent12,
        isLoading = impressionPending,
        borderColor = if (withBorder) grey0 else null,
        onClick = { onClick() }
    )
}

/**
 * Stacks five buttons 16 dp apart to compare the colours of Default, Like and Dislike with their
 * pending variants.
 */
@Composable
private fun ImpressionButtonPreview() {
    Column(modifier = Modifier.padding(16.dp)) {
        ImpressionButton(
            impression = Impression.Default,
            impressionPending = false,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(16.dp))

        ImpressionButton(
            impression = Impression.Like,
            impressionPending = false,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(16.dp))

        ImpressionButton(
            impression = Impression.Dislike,
            impressionPending = false,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Same impression as the previous button but pending, so the two show the idle and loading
        // looks side by side.
        ImpressionButton(
            impression = Impression.Dislike,
            impressionPending = true,
            onClick = {}
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Cross with pending set, so it shows the DarkL3 background in its loading state.
        ImpressionButton(
            impression = Impression.Cross,
            impressionPending = true,
            onClick = {}
        )
    }
}
