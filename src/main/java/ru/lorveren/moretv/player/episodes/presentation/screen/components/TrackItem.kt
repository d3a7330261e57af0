/*
 * Draws one track as a card: a thumbnail box sized by TrackSize, with overlays stacked on it and a
 * caption below. The box size in pixels picks the gallery image. Overlays are drawn in order, each
 * over the one before: a dimming "you watch" layer, an announce date panel, a free badge, a
 * watch-progress bar and a duration label. Which overlays appear depends on nowPlayedTrack,
 * hasSubscription and the track's view type, and a tap anywhere on the card passes the track id to
 * onClickAction.
 */
package ru.lorveren.moretv.player.episodes.presentation.screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.github.debop.kodatimes.asUtc
import com.github.debop.kodatimes.toDateTime

import java.util.Locale

import org.joda.time.format.DateTimeFormat

import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.core.utils.toTimeInterval
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.darkL5
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.player.episodes.R
import ru.lorveren.moretv.player.episodes.utils.TrackSize
import ru.lorveren.moretv.purchase_api.models.SubscriptionType
import ru.lorveren.moretv.tracks.domain.models.tracks.Track

@Composable
fun TrackItem(
    onClickAction: (trackId: Int) -> Unit,
    trackSize: TrackSize,
    track: Track,
    nowPlayedTrack: Boolean,
    hasSubscription: Boolean
) {
    // The current density turns TrackSize dp values into pixels, so the gallery image is chosen
    // for the real screen size.
    val density = LocalDensity.current
    // For example, a 160 dp wide card at density 2.0 asks for a 320 px wide image; if no image is
    // returned, the model is null and only the translucent box background shows.
    val bestGalleryImage = getBestGalleryImage(
        track.trackFreezeGallery,
        viewHeight = with (density) { trackSize.height.dp.toPx().toInt() },
        viewWidth = with (density) {  trackSize.width.dp.toPx().toInt() }
    )
    // Announce tracks get the date panel instead of the duration label.
    val isAnnounce = track.viewType == TrackType.ANNOUNCE
    // The fixed width keeps the caption within the card width, and because the click is set on the
    // column, it covers both the thumbnail and the caption.
    Column(
        modifier = Modifier
            .width(trackSize.width.dp)
            .clickable { onClickAction.invoke(track.id) }
    ) {
        Box(
            modifier = Modifier
                .size(trackSize.width.dp, trackSize.height.dp)
                .background(white0.copy(0.06f), RoundedCornerShape(5.dp))
        ) {
            // ContentScale.None draws the image at its own size without scaling, which is why an
            // image close to the view size is picked above; the clip rounds the corners to match
            // the box.
            AsyncImage(
                model = bestGalleryImage?.url,
                contentDescription = "",
                modifier = Modifier.clip(RoundedCornerShape(5.dp)),
                contentScale = ContentScale.None,
            )
            // The currently playing track is covered with 70% black and a centred uppercase label.
            if (nowPlayedTrack) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(black.copy(0.7f), RoundedCornerShape(5.dp))
                ) {
                    Text(
                        text = stringResource(R.string.track_you_watch).uppercase(),
                        modifier = Modifier.align(Alignment.Center),
                        color = white0,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = montserrat,
                        lineHeight = 16.sp
                    )
                }
            }
            if (isAnnounce) {
                // A null firstPublishedAt skips the date and time lines, and only the approximate
                // text, if any, shows.
                val publishedAt = track.firstPublishedAt?.toDateTime()
                val approximatePublishedAt = track.approximatePublishedAt
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(black.copy(0.7f), RoundedCornerShape(5.dp)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // When present, the approximate text is placed above the exact date, and both
                    // can show at once.
                    if (approximatePublishedAt != null) {
                        Text(
                            text = approximatePublishedAt,
                            color = white0,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = montserrat,
                            lineHeight = 16.sp
                        )
                    }
                    if (publishedAt != null) {
                        // The time is hidden when it is 21:00 UTC
                        val timeString = if (publishedAt.asUtc().toString(DateTimeFormat.forPattern("HH:mm")) == "21:00") {
                            ""
                        } else {
                            // The shown time uses the zone the DateTime carries, while the hiding
                            // check above uses UTC, so the two clocks can differ.
                            publishedAt.toLocalDateTime().toString(DateTimeFormat.forPattern("HH:mm"))
                        }
                        // Prints the day number followed by the full month name in the Russian
                        // locale, with no year.
                        val dateString = publishedAt.toString(
                            DateTimeFormat
                                .forPattern("d MMMM")
                                .withLocale(Locale("RU", "ru"))
                        )
                        Text(
                            text = dateString,
                            color = white0,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = montserrat,
                            lineHeight = 16.sp
                        )
                        // This line is still laid out when timeString is empty, so the date sits
                        // in the same place whether or not the time shows.
                        Text(
                            text = timeString,
                            color = white0,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = montserrat,
                            lineHeight = 16.sp
                        )
                    }
                }
            }
            // The badge shows only to viewers without a subscription, and only on FREE tracks.
            if (!hasSubscription && track.availability.subscriptionType == SubscriptionType.FREE) {
                // Because the type is FREE in this branch, the label comes from its text, and the
                // string resource is used only when that text is null.
                val type = track.availability.subscriptionType?.text?.uppercase() ?: stringResource(R.string.track_free)
                Text(
                    text = type,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 5.dp, bottom = 8.dp)
                        .background(red1, RoundedCornerShape(2.dp))
                        .padding(horizontal = 5.dp, vertical = 2.dp),
                    color = white0,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = montserrat,
                    lineHeight = 12.sp
                )
            }
            // A 4 dp strip along the bottom edge, with its lower corners rounded to match the
            // card, serves as the background of the progress bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .align(Alignment.BottomStart)
                    .background(darkL2.copy(alpha = 0.6f), RoundedCornerShape(0.dp, 0.dp, 5.dp, 5.dp))
            ) {
                // The percent is divided by 100 to get a fraction, and a missing view counts as 0;
                // for example, 45 gives 0.45, so the fill covers 45% of the width.
                val percent = track.view?.percent ?: 0f
                val progress = percent / 100
                // No fill is drawn at zero progress, which leaves just the dark strip.
                if (progress > 0f) {
                    // The bottom-start corner of the fill is always rounded, while the bottom-end
                    // corner is rounded only from 0.99 up, so a nearly full bar matches the
                    // strip's rounded end and a shorter one ends square.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(progress)
                            .height(4.dp)
                            .background(
                                blue1,
                                RoundedCornerShape(0.dp, 0.dp, if (progress >= 0.99f) 5.dp else 0.dp, 5.dp)
                            )
                    )
                }
            }
            // The duration label sits bottom-right, 8 dp up, above the progress bar, and only for
            // tracks that are not announces.
            if (!isAnnounce) {
                Text(
                    text = track.duration.toTimeInterval(),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 8.dp, bottom = 8.dp)
                        .background(darkL5.copy(alpha = 0.7f), RoundedCornerShape(2.dp))
                        .padding(start = 6.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
                    color = white0,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = montserrat,
                    lineHeight = 12.sp
                )
            }
        }
        // NORMAL tracks show the formatted number in the season; other view types show the title,
        // or nothing when it is null.
        Text(
            text = if (track.viewType == TrackType.NORMAL) stringResource(R.string.track_format, track.numInSeason) else track.title ?: "",
            modifier = Modifier.padding(top = 8.dp),
            color = white0,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = montserrat,
            lineHeight = 16.sp,
        )
    }
}
