/*
 * Draws a custom snackbar from Material SnackbarData: a full-width outer box centers a rounded
 * card that shows the message on the left and an optional tinted icon at the right edge. Tapping
 * the card calls the caller's onClick. The composable never calls dismiss or performAction, and it
 * does not use the action label or duration. The preview drives it with a fixed stub.
 */
package ru.lorveren.moretv.core_compose.components.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.R
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.grey1
import ru.lorveren.moretv.core_compose.ui.theme.grey4
import ru.lorveren.moretv.core_compose.ui.theme.montserrat

/**
 * The default icon is resolved from resources during composition; passing null removes the icon.
 */
@Composable
fun MoreSnackbar(
    snackbarData: SnackbarData,
    icon: Painter? = painterResource(id = R.drawable.ic_mark),
    onClick: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Order matters here: widthIn comes before padding, so the 540dp cap includes the 16dp
        // side padding and the card is at most 508dp wide. The 48dp height applies inside the
        // padding, so the whole slot is 96dp tall. Because clickable follows padding, only the
        // card itself responds to taps.
        Box(
            modifier = Modifier
                .widthIn(0.dp, 540.dp)
                .align(Alignment.Center)
                .padding(16.dp, 24.dp)
                .height(48.dp)
                .background(
                    color = grey4,
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable(onClick = onClick)
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // There is no maxLines or overflow setting, so a long message wraps inside the
                // fixed 48dp card height.
                Text(
                    text = snackbarData.message,
                    modifier = Modifier.padding(start = 16.dp),
                    color = darkL1,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = montserrat,
                    lineHeight = 20.sp,
                )
                // The weighted spacer takes the leftover width, which pushes the icon to the
                // trailing edge.
                Spacer(modifier = Modifier.weight(1f))
                icon?.let {
                    Icon(
                        painter = icon,
                        contentDescription = "Icon snackbar",
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .size(24.dp),
                        tint = grey1
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun MoreSnackbarPreview() {
    // A stub with no-op callbacks; the call below keeps the default icon.
    val snackbarData = object : SnackbarData {
        override val duration = SnackbarDuration.Short

        override fun dismiss() {}

        override val actionLabel = "Label"

        override val message = "Message"

        override fun performAction() {}
    }
    MoreSnackbar(snackbarData = snackbarData, onClick = {})
}
