/*
 * Draws a rounded card that shows a discount offer's progress when the goal is not yet reached: a
 * title, a dimmer description, and a progress track whose filled part is sized from a percentage.
 * Every value shown comes from a GamificationOfferNotAchievedScreenInfo, except the fixed "100"
 * marker at the far end of the track. Nothing is kept between recompositions, so the card changes
 * only when a new screenInfo is passed in.
 */
package ru.lorveren.moretv.subscription.offer.presentation.gamification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.purple1
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription.offer.R
import ru.lorveren.moretv.subscription.offer.domain.models.GamificationOfferNotAchievedScreenInfo

/**
 * Places the card full width, with 16dp margins on each side, and reads only the title,
 * description, minutesLeft and progress fields.
 */
@Composable
fun GamificationOfferNotAchieved(
    screenInfo: GamificationOfferNotAchievedScreenInfo,
) {
    // Modifier order matters here: the first padding makes the outer margin, the background and
    // clip then apply to the card itself, and the last padding insets the content 16dp inside the
    // rounded edges.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(
                darkL3,
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Turning off font padding lets the 16sp lineHeight alone set the text height, so the 8dp
        // gap below stays exact.
        Text(
            text = screenInfo.title,
            modifier = Modifier
                .fillMaxWidth(),
            color = white0,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        // Same text style as the title, one size smaller and at 60% opacity, so it reads as
        // secondary text.
        Text(
            text = screenInfo.description,
            modifier = Modifier
                .fillMaxWidth(),
            color = white0.copy(alpha = 0.6f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        // The Box stacks its children, so the dark track, the filled row and the optional "100"
        // row all occupy the same 36dp strip; children declared later are drawn on top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(
                    darkL1,
                    shape = RoundedCornerShape(12.dp)
                )
                .clip(RoundedCornerShape(12.dp))
        ) {
            // Progress bar filled proportionally to the watched percentage
            Row(
                modifier = Modifier
                    .fillMaxWidth(screenInfo.progress / 100f)
                    .height(36.dp)
                    .background(
                        Brush.horizontalGradient(listOf(purple1, blue1)),
                        shape = RoundedCornerShape(12.dp)
                    ),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Arrangement.End on the parent row places this label, then the timer icon, then a
                // 15dp gap against the right edge of the filled part, so the label moves along
                // with the progress.
                Text(
                    text = screenInfo.minutesLeft,
                    color = white0,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = montserrat,
                    lineHeight = 20.sp,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    )
                )

                Spacer(
                    modifier = Modifier.width(5.dp)
                )

                // The icon has no content description, so accessibility tools announce only the
                // minutes text.
                Icon(
                    painter = painterResource(R.drawable.ic_timer),
                    contentDescription = null,
                    tint = white0
                )

                Spacer(
                    modifier = Modifier.width(15.dp)
                )
            }

            // progress is read as a percentage, so 90 fills 0.9 of the track. Above 90, the right
            // edge of the filled part, and the minutes label with it, reaches the area where this
            // marker sits, so the marker is drawn only up to 90.
            if (screenInfo.progress <= 90) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Drawn in grey on the unfilled track, 12dp from the right end, to mark the
                    // goal.
                    Text(
                        text = "100",
                        color = grey0,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = montserrat,
                        lineHeight = 20.sp,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        )
                    )
                    Spacer(
                        modifier = Modifier.width(12.dp)
                    )
                }
            }
        }
    }
}

@Composable
@Preview
@Suppress("UnusedPrivateMember")
private fun GamificationOfferNotAchievedPreview() {
    // progress = 90 is the highest value at which the "100" marker still appears, so this preview
    // shows the label and the marker at their closest.
    GamificationOfferNotAchieved(
        screenInfo = GamificationOfferNotAchievedScreenInfo(
            title = "Смотри больше — плати меньше",
            description = "Дарим скидку 25% за 100 минут активного\nпросмотра сериалов и фильмов",
            minutesLeft = "Ещё 20 минут",
            progress = 90,
        )
    )
}
