/*
 * Draws a person's header block for a TV screen from one Person value: a 120dp round photo, the
 * name, a relations line and, if there is one, a biography that can be tapped. The composable
 * keeps no state of its own, and taps on the biography go back to the caller through
 * onDescriptionClick. The first two previews show it at 1920×1080 with long and short text, and
 * the third just calls PersonInfoDummy.
 */
package ru.lorveren.moretv.person.presentation.personScreen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.person.R
import ru.lorveren.moretv.person.domain.model.Person

@Composable
fun PersonInfo(
    modifier: Modifier = Modifier,
    person: Person,
    onDescriptionClick: () -> Unit,
) {
    // Fallback avatar, drawn only when there is no photo string. It is loaded on every
    // composition, before the branch below decides whether it is needed.
    val defaultPhoto = painterResource(id = R.drawable.ic_avatar_in_circle)
    // widthIn(0.dp, 454.dp) caps the column at 454dp but lets it shrink. Every child is centred
    // horizontally, so the short name and relations texts sit in the middle.
    Column(
        modifier = modifier.widthIn(0.dp, 454.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // Null and "" both use the bundled avatar. A string of only spaces is not empty, so it
        // still goes to AsyncImage.
        if (person.photo.isNullOrEmpty()) {
            Image(
                modifier = Modifier
                    .size(120.dp)
                    .clip(CircleShape),
                painter = defaultPhoto,
                contentDescription = null
            )
        } else {
            // Coil loads person.photo as the model. Both branches use the same 120dp size and
            // circle clip, so the space the photo takes stays the same whichever branch is drawn.
            AsyncImage(
                modifier = Modifier
                    .size(120.dp)
                    .clip(CircleShape),
                model = person.photo,
                contentDescription = null
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // A null name becomes an empty string instead of removing the Text. A long name wraps to
        // at most two lines and then ends with an ellipsis.
        Text(
            text = person.name.orEmpty(),
            color = white0,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = styreneA,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Spacer(modifier = Modifier.height(6.dp))
        // The relations text is passed in without a null fallback. It is drawn at 75% of white0's
        // alpha, which makes it dimmer than the name, and it is cut at two lines.
        Text(
            text = person.relations,
            color = white0.copy(alpha = 0.75f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = styreneA,
            letterSpacing = (-0.21).sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Spacer(modifier = Modifier.height(29.dp))

        // This check is stricter than the photo check: a biography that is null, empty or only
        // whitespace removes the whole block, including the gradient and the click target.
        if (!person.formattedBiography.isNullOrBlank()) {
            // The Box stacks its children, so the gradient below is drawn on top of the biography
            // text rather than under it.
            Box {
                // The text fills the column width, so a tap anywhere across it calls
                // onDescriptionClick. maxLines = 4 with a 20sp lineHeight gives at most about 80sp
                // of text. The 64dp gradient is aligned to the bottom of the Box and fades from
                // transparent to 90% black. It is drawn even when the text fits in fewer lines.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onDescriptionClick.invoke() },
                    text = person.formattedBiography,
                    color = white0,
                    fontSize = 15.sp,
                    fontFamily = styreneA,
                    letterSpacing = (-0.27).sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    maxLines = 4
                )

                // Fades out the bottom of the truncated biography
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .align(Alignment.BottomCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                colorStops = arrayOf(
                                    0f to transparent,
                                    1f to black.copy(alpha = 0.9f)
                                )
                            )
                        )
                )
            }
        }
    }
}

// ===============================================
// ==================== Preview ==================
// ===============================================
@Preview(showSystemUi = true, showBackground = false, device = Devices.TV_1080p, widthDp = 1920, heightDp = 1080)
@Composable
private fun PersonInfoPreview() {
    // Builds a Person from positional arguments with very long strings at TV size, to preview how
    // the texts wrap and truncate.
    PersonInfo(
        person = Person(
            2727,
            "Барнаби Мармадюк Алоизий Бенджи Кобвеб Дартаньян Эгберт Феликс Гаспар Гумберт Игнатий Джейден Каспер Лерой",
            "22.22.2022",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.",
            null,
            "Актер, режиссер, продюссер, швец, жнец, на дуде игрец"
        ),
        onDescriptionClick = {},
    )
}

@Preview(showSystemUi = true, showBackground = false, device = Devices.TV_1080p, widthDp = 1920, heightDp = 1080)
@Composable
private fun PersonInfoPreview2() {
    // Same setup as the first preview but with shorter strings, so the untruncated layout can be
    // compared.
    PersonInfo(
        person = Person(
            2727,
            "Барнабир Лерой",
            "22.22.2022",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.",
            null,
            "Актер, режиссер"
        ),
        onDescriptionClick = {},
    )
}

@Preview(showSystemUi = true, showBackground = false, device = Devices.TV_1080p, widthDp = 1920, heightDp = 1080)
@Composable
private fun PersonInfoDummyPreview() {
    // Takes no arguments and just calls PersonInfoDummy at the same 1080p TV size.
    PersonInfoDummy()
}
