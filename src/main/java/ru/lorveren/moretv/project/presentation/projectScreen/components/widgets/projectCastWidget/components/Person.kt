/*
 * Renders one cast member as a horizontal card: a circular 80dp photo, or a bundled avatar when no
 * URL is given, followed by the name and role, each kept to one line. The card is at most 300dp
 * wide, has rounded corners and responds to clicks only when a handler is passed. A private
 * preview shows the avatar fallback with a long name.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf
import ru.lorveren.moretv.project.R

@Composable
fun Person(
    name: String,
    photoUrl: String,
    role: String,
    onClick: (() -> Unit)? = null
) {
    val nonePhotoImageResource = painterResource(R.drawable.ic_avatar_in_circle)
    // The modifier is built on every composition even when onClick is null, but it is attached
    // only through modifyIf below, and the safe call forwards the click to the handler.
    val clickableColorModifier = clickableColorModifierRipple(
        activeColor = transparent,
        onClick = {
            onClick?.invoke()
        }
    )
    Row(
        modifier = Modifier
            .widthIn(min = 0.dp, max = 300.dp)
            .clip(RoundedCornerShape(14.dp))
            // The row is only clickable when a click handler is given
            .modifyIf(onClick != null) {
                then(clickableColorModifier.clickableModifier)
            }
            ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(15.dp))
        // Only an exactly empty string selects the bundled avatar; a blank or broken URL still
        // goes to AsyncImage. Both branches use the same 80dp circle, so the text keeps its
        // position either way.
        if(photoUrl.isEmpty()){
            Image(
                painter = nonePhotoImageResource,
                contentDescription = null,
                modifier = Modifier.size(80.dp).clip(CircleShape))
        }else{
            AsyncImage(
                model = photoUrl,
                contentDescription = null,
                modifier = Modifier.size(80.dp).clip(CircleShape)
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // Centring overrides the row's Top alignment, so the two text lines sit level with the
        // image's middle. The end padding matches the 15dp leading spacer.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // At the 300dp cap, 15 + 80 + 16 + 15 = 126dp go to the spacers, image and padding,
            // which leaves 174dp before the name is ellipsized.
            Text(
                name,
                color = white0,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = styreneA,
                letterSpacing = (-0.25).sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The role uses the same white at 60% opacity and a smaller size, which sets it below
            // the name in emphasis.
            Text(
                role,
                color = white0.copy(alpha = 0.6f),
                fontSize = 12.sp,
                fontFamily = styreneA,
                letterSpacing = (-0.21).sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Preview
@Composable
private fun PersonPreview() {
    // The box repeats the 300dp cap. Its long name and empty photoUrl show the ellipsis and the
    // avatar fallback.
    Box(
        modifier = Modifier.widthIn(min = 0.dp, max = 300.dp)
    ){
        Person(
            name = "Josef Palov Kuropatov Junior",
            photoUrl = "",
            role = "Дворник Маслов",
            onClick = {}
        )
    }
}
