/*
 * Renders a tappable cast-member row: a circular avatar, then the name above the role, then a
 * trailing chevron, all on a dark rounded background. The avatar is a bundled drawable when
 * photoUrl is empty and is otherwise loaded asynchronously by Coil from that string, while taps
 * anywhere on the row are forwarded to onClick. A private preview renders the row with sample text
 * and no photo.
 */
package ru.lorveren.moretv.cast.presentation.castScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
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
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.cast.R

/**
 * Avatar edge in dp, applied to both the placeholder and the loaded photo so the row keeps one
 * height whichever branch renders.
 */
const val PERSON_AVATAR_SIZE = 80


@Composable
fun PersonWithBackground(
    modifier: Modifier = Modifier,
    name: String,
    photoUrl: String,
    role: String,
    onClick: () -> Unit
) {
    // Placeholder shown when no photo URL is available
    val avatarPlaceholder = painterResource(id = R.drawable.ic_avatar_in_circle)
    // The helper's result is not a Modifier itself; its clickableModifier property is chained onto
    // the row below.
    val clickableModifier = clickableColorModifierRipple(activeColor = transparent, onClick = { onClick() })

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = darkL2)
            .clip(RoundedCornerShape(size = 14.dp))
            .then(clickableModifier.clickableModifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Matches the 5dp spacer after the chevron, giving equal insets on both ends.
        Spacer(modifier = Modifier.width(5.dp))
        // Only the empty string selects the placeholder; any other value, even blank spaces, is
        // handed to AsyncImage as its model.
        if (photoUrl.isEmpty())
            Image(
                painter = avatarPlaceholder,
                contentDescription = null,
                modifier = Modifier
                    .size(PERSON_AVATAR_SIZE.dp)
                    .clip(CircleShape)
            )
        else
            AsyncImage(
                model = photoUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(PERSON_AVATAR_SIZE.dp)
                    .clip(CircleShape)
            )
        Spacer(modifier = Modifier.width(16.dp))
        // Centering here overrides the row's Top alignment, so the text sits vertically centered
        // against the 80dp avatar.
        Column(
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .padding(end = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A single ellipsized line keeps long names from growing the row past the avatar
            // height.
            Text(
                text = name,
                color = white0,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = styreneA,
                letterSpacing = (-0.25).sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Same font as the name but smaller and at 60% alpha, so the role reads as secondary.
            Text(
                text = role,
                color = white0.copy(alpha = 0.6f),
                fontSize = 12.sp,
                fontFamily = styreneA,
                letterSpacing = (-0.21).sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // The weighted spacer takes all leftover width, pushing the chevron to the far end of the
        // full-width row.
        Spacer(modifier = Modifier.weight(weight = 1f))
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(alignment = Alignment.CenterVertically),
            tint = white0
        )
        Spacer(modifier = Modifier.width(5.dp))
    }

}


@Composable
@Preview
private fun PersonWithBackgroundPreview() {
    // The empty photoUrl takes the placeholder branch, so the preview needs no network image.
    PersonWithBackground(
        name = "Giovanny Giorgio",
        photoUrl = "",
        role = "Jojo",
        onClick = {}
    )
}
