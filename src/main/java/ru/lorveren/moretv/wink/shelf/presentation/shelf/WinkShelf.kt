/*
 * Draws a promotional shelf as one fixed-height box: a background image chosen by screen width, a
 * header row with title, subtitle and a fixed badge image, a horizontally scrolling row of
 * posters, and a centred action button. Every user action goes out through the single onClick
 * callback as a WinkShelfClickAction. Tapping a poster sends OpenProject with that poster's list
 * index, and the button sends OpenWink. The caller supplies the poster size and the shelf height.
 * The previews show how to derive both from the screen width with
 * getPosterSizeForHorizontalScrollable and getWinkShelfHeight before calling WinkShelf.
 */
package ru.lorveren.moretv.wink.shelf.presentation.shelf

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.buttons.MoreDarkGrayButton
import ru.lorveren.moretv.core_compose.extensions.isLandscape
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.wink.shelf.R
import ru.lorveren.moretv.wink.shelf.domain.models.WinkShelfViewInfo
import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.moretv.wink.shelf.utils.getPosterSizeForHorizontalScrollable
import ru.lorveren.moretv.wink.shelf.utils.getWinkShelfHeight

/**
 * The scrollState parameter defaults to a state remembered here, but a caller can pass its own to
 * read or control the row position from outside.
 */
@Composable
fun WinkShelf(
    viewInfo: WinkShelfViewInfo,
    posterSize: PosterSize,
    winkShelfHeight: Int,
    scrollState: LazyListState = rememberLazyListState(),
    onClick: (WinkShelfClickAction) -> Unit,
) {

    // This value comes from the current configuration, so a rotation or window resize recomposes
    // with a new width and re-keys the background choice below.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Cached once for the font sizes, while the top padding and the button width call isTablet()
    // again inline.
    val tablet = isTablet()
    // Background artwork is picked by the screen width in dp
    val backgroundImage = remember(screenWidthDp) {
        // The value is rebuilt only when the width key changes. For example, 390 dp falls in
        // 361..410 and gets the 390 artwork, and 1280 dp falls to the else branch and gets the
        // 1024 artwork.
        mutableStateOf(
            when (screenWidthDp) {
                in 0..360 -> {
                    R.drawable.wink_shelf_background_360
                }
                in 361..410 -> {
                    R.drawable.wink_shelf_background_390
                }
                in 411..500 -> {
                    R.drawable.wink_shelf_background_428
                }
                in 501..767 -> {
                    R.drawable.wink_shelf_background_600
                }
                in 768..899 -> {
                    R.drawable.wink_shelf_background_768
                }
                in 900..1023 -> {
                    R.drawable.wink_shelf_background_960
                }
                else -> {
                    R.drawable.wink_shelf_background_1024
                }
            }
        )
    }

    // The height comes only from the caller, not from the content. The background is declared
    // first so it draws behind the column that follows.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(winkShelfHeight.dp),
    ) {
        // FillBounds stretches the artwork to the exact box size without keeping its aspect ratio.
        Image(
            painter = painterResource(id = backgroundImage.value),
            modifier = Modifier.fillMaxSize(),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row(
                Modifier.fillMaxWidth(),
                Arrangement.Start,
                Alignment.Top
            ) {
                // The weight lets the text take whatever width the fixed-size badge image leaves
                // over.
                Column(
                    modifier = Modifier
                        .weight(1F)
                        .padding(
                            start = 16.dp,
                            top = when {
                                // Branch order matters here: a landscape tablet always gets 44 dp,
                                // even when it is narrow.
                                isTablet() && isLandscape() -> {
                                    44.dp
                                }
                                // This only applies to portrait tablets up to 600 dp wide. A
                                // portrait tablet 800 dp wide falls through to 36 dp, as phones
                                // do.
                                isTablet() && screenWidthDp <= 600 -> {
                                    22.dp
                                }
                                else -> {
                                    36.dp
                                }
                            }
                        ),
                    Arrangement.Center,
                    Alignment.Start
                ) {
                    // Both the title size and its line height grow on tablets, so long titles wrap
                    // with matching spacing.
                    Text(
                        text = viewInfo.title,
                        color = white0,
                        fontSize = if (tablet) 28.sp else 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montserrat,
                        lineHeight = if (tablet) 32.sp else 22.sp,
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = viewInfo.subtitle,
                        color = white0,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = montserrat,
                        lineHeight = 16.sp,
                    )
                }
                // The badge has a fixed 80 by 94 dp size, plus 16 dp of padding on its end and
                // top.
                Image(
                    painter = painterResource(id = R.drawable.wink_trial_days),
                    modifier = Modifier
                        .padding(
                            end = 16.dp,
                            top = 16.dp
                        )
                        .size(
                            width = 80.dp,
                            height = 94.dp
                        ),
                    contentDescription = null
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The 16 dp edge padding and 16 dp gap here match the edgePadding and
            // paddingBetweenPosters the previews pass when computing posterSize. If these values
            // change, the size calculation should change with them.
            LazyRow(
                state = scrollState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The index is the poster's position in viewInfo.posters, and it is what
                // OpenProject reports.
                itemsIndexed(viewInfo.posters) { index, poster ->
                    val clickOnPoster = remember(index, onClick) {
                        return@remember { _: Int ->
                            onClick(WinkShelfClickAction.OpenProject(index))
                        }
                    }
                    WinkProject(
                        index = index,
                        posterSize = posterSize,
                        galleryImage = poster,
                        onItemClick = clickOnPoster,
                    )
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
            Row(
                Modifier.fillMaxWidth(),
                Arrangement.Center,
                Alignment.Top
            ) {
                // On tablets, width(420) comes before fillMaxWidth and so caps the button at 420
                // dp. On phones it spans the full width minus 32 dp of horizontal padding, and the
                // Row centres it either way.
                MoreDarkGrayButton(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .modifyIf(isTablet()) { then(width(420.dp)) }
                        .fillMaxWidth()
                        .height(48.dp),
                    radius = 18.dp,
                    textSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    text = viewInfo.button,
                    fontFamily = montserrat,
                    textColor = black,
                    onClick = { onClick(WinkShelfClickAction.OpenWink) }
                )
            }
        }
    }
}

/**
 * The preview sizes posters so that 20 percent of the last poster shows at the screen edge. It
 * then derives the shelf height from that size and feeds six empty gallery images as placeholders.
 */
@Composable
private fun WinkShelfPreview() {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val posterSize = getPosterSizeForHorizontalScrollable(
        screenWidthInDp = screenWidth,
        lastItemVisiblePercent = 0.2F,
        edgePadding = 16,
        paddingBetweenPosters = 16
    )
    // The height depends on the poster size, so the poster row and the text above it fit inside
    // the fixed box.
    val winkHeight = getWinkShelfHeight(isTablet(), posterSize)
    WinkShelf(
        viewInfo = WinkShelfViewInfo(
            title = "Смотри Wink + more.tv 30\u00a0дней\u00a0бесплатно",
            subtitle = "в 5 раз больше сериалов и фильмов",
            button = "Активировать",
            posters = listOf(
                GalleryImage.Empty,
                GalleryImage.Empty,
                GalleryImage.Empty,
                GalleryImage.Empty,
                GalleryImage.Empty,
                GalleryImage.Empty,
            )
        ),
        posterSize = posterSize,
        winkShelfHeight = winkHeight,
        onClick = {}
    )
}

/**
 * Builds the same inputs as WinkShelfPreview, so it renders the same shelf.
 */
@Composable
private fun WinkShelfPreview1() {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val posterSize = getPosterSizeForHorizontalScrollable(
        screenWidthInDp = screenWidth,
        lastItemVisiblePercent = 0.2F,
        edgePadding = 16,
        paddingBetweenPosters = 16
    )
    // The height is derived in the same way as in the first preview, from the tablet flag and the
    // computed poster size.
    val winkHeight = getWinkShelfHeight(isTablet(), posterSize)
    WinkShelf(
        viewInfo = WinkShelfViewInfo(
            title = "Смотри Wink + more.tv 30\u00a0дней\u00a0бесплатно",
            subtitle = "в 5 раз больше сериалов и фильмов",
            button = "Активировать",
            posters = listOf(
                GalleryImage.Empty,
                GalleryImage.Empty,
                GalleryImage.Empty,
                GalleryImage.Empty,
                GalleryImage.Empty,
                GalleryImage.Empty,
            )
        ),
        posterSize = posterSize,
        winkShelfHeight = winkHeight,
        onClick = {}
    )
}
