/*
 * Draws the body of a dialog as a rounded card holding an optional image, a bold title of at most
 * two lines, a body text and one full-width button. All of it is stacked top-down in one padded
 * column, and the button only forwards to the caller's closeDialog, since the composable keeps no
 * state of its own.
 */
package ru.lorveren.moretv.core_compose.components.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.DarkL2
import ru.lorveren.moretv.core_compose.ui.theme.Montserrat
import ru.lorveren.moretv.core_compose.ui.theme.White0
import ru.lorveren.moretv.core_compose.ui.theme.White1

/**
 * The modifier reaches only the outer Card, so the caller decides the dialog's size and placement;
 * the children build their own modifiers.
 */
@Composable
fun CustomDialogWithButton(
    modifier: Modifier = Modifier,
    dialogTitle: String,
    dialogText: String,
    buttonText: String,
    painter: Painter?,
    closeDialog: () -> Unit
) {
    // Zero elevation draws no shadow, and the 6.dp rounded shape gives the DarkL2 column inside
    // its rounded corners.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        elevation = 0.dp
    ) {
        // Start alignment has little visible effect, because the texts and button fill the width
        // and the image centers itself.
        Column(
            Modifier
                .background(DarkL2)
                .padding(start = 32.dp, end = 32.dp, top = 46.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null painter drops the image, so the title's 14.dp top padding then sits right
            // under the column's 46.dp padding.
            if (painter != null) {
                // fillMaxWidth followed by wrapContentWidth keeps the image's own width while
                // centering it; the null contentDescription leaves it unlabeled for accessibility.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally),
                    contentScale = ContentScale.Fit
                )
            }
            // Titles longer than two lines are cut off; the body text below has no line limit.
            Text(
                text = dialogTitle,
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth(),
                color = White0,
                fontSize = 20.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                fontFamily = Montserrat,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                maxLines = 2
            )

            Text(
                text = dialogText,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                color = White1,
                fontSize = 13.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Medium,
                fontFamily = Montserrat,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
            MoreBlueButton(
                modifier = Modifier
                    .padding(top = 28.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                radius = 14.dp,
                textSize = 11.sp,
                fontWeight = FontWeight.Bold,
                text = buttonText,
                isEnabled = true
            ) {
                // Clicking does not hide the dialog by itself; the caller must do that inside
                // closeDialog.
                closeDialog.invoke()
            }
        }
    }
}
