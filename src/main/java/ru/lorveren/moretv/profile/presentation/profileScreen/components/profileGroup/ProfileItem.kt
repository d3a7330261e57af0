/*
 * Draws one tappable row of the profile screen: a leading icon, a label and a trailing arrow over
 * a rounded 16 dp background. The background colour and the click handling both come from one
 * helper result, so tapping and the colour it reports stay tied to the same layer.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.profileGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.grey2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.theme.white2
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.profile.R

@Composable
fun ProfileItem(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter,
    onClick: () -> Unit
) {
    // The helper's result supplies both the colour painted behind the row and the modifier that
    // carries onClick; transparent is passed as its active colour.
    val animatedColor = clickableColorModifierRipple(
        activeColor = transparent,
        onClick = onClick
    )

    Box(
        modifier = modifier
            .height(49.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Declared before the Row, so it is drawn underneath the content. The clip comes before
        // the click modifier so anything that modifier draws is held to the same rounded shape as
        // the background.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(animatedColor.color, shape = RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .then(animatedColor.clickableModifier)

        )
        // Top alignment is overridden by each child aligning itself to the vertical centre of the
        // 49 dp height.
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Color.Unspecified leaves the painter's own colours untouched, so multicoloured icons
            // keep their look.
            Icon(
                painter = icon,
                contentDescription = "Profile item icon",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 20.dp)
                    .size(24.dp),
                tint = Color.Unspecified
            )

            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.CenterVertically),
                color = white2,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserrat
            )

            // Takes all leftover width, pushing the arrow against the end edge however long the
            // label is.
            Spacer(Modifier.weight(1f))

            Icon(
                painter = painterResource(R.drawable.ic_profile_arrow),
                contentDescription = "Profile item arrow",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 16.dp)
                    .size(24.dp),
                tint = grey2
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ProfileItemPreview() {
    // The preview has no modifier, so it shows the row at its fixed 49 dp height.
    ProfileItem(
        text = "Написать письмо",
        icon = painterResource(R.drawable.ic_profile_chat),
        onClick = {}
    )
}
