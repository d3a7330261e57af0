/*
 * Draws a fixed-height rounded badge with one line of label text, with text and background colours
 * given as hex strings. Either colour falls back to a file-level default when it is null. Each
 * colour string goes through android.graphics.Color.parseColor, which throws
 * IllegalArgumentException on a string it cannot parse. The preview composable shows the badge at
 * a narrow fixed width.
 */
package ru.lorveren.more.tv.project_card.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.styreneA

/**
 * Badge height in dp. The badge keeps this height whatever the length of its text.
 */
const val BADGE_HEIGHT = 22

/**
 * Hex strings used only when the caller passes null for that colour.
 */
private val DEFAULT_BADGE_BACKGROUND_COLOR = "#CE2226"
private val DEFAULT_BADGE_TEXT_COLOR = "#FFFFFF"

@Composable
fun BadgeCardProject(
    modifier: Modifier = Modifier,
    text: String,
    textColor: String? = null,
    backgroundColor: String? = null,
) {
    // Corners are rounded to 8dp. The padding has 0dp at the top and 2dp at the bottom, so the
    // centred text sits slightly above the middle.
    Box(
        modifier = modifier
            .height(BADGE_HEIGHT.dp)
            .background(
                color = Color(
                    android.graphics.Color.parseColor(
                        backgroundColor ?: DEFAULT_BADGE_BACKGROUND_COLOR
                    )
                ),
                RoundedCornerShape(8.dp)
            )
            .padding(
                start = 8.dp,
                top = 0.dp,
                end = 8.dp,
                bottom = 2.dp
            ),
        contentAlignment = Alignment.TopStart

    ) {
        // Center alignment here overrides the box's TopStart. Turning off softWrap and allowing
        // one line cuts long text with an ellipsis instead of wrapping it.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center),
            color = Color(
                android.graphics.Color.parseColor(
                    textColor ?: DEFAULT_BADGE_TEXT_COLOR
                )
            ),
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = styreneA,
            letterSpacing = -0.18.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}


/**
 * A long string inside a 100dp width shows the ellipsis case. Both colours use the defaults.
 */
@Composable
fun BadgeCardProjectPreview() {
    BadgeCardProject(
        modifier = Modifier.width(100.dp),
        text = "Новый сезон фыадлф ыдал фоыдал офыда лфоыда л",

        )
}
