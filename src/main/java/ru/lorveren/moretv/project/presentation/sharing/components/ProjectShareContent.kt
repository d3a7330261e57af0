/*
 * Renders the project sharing sheet: a header, an optional poster image, and buttons for the share
 * apps, for copying the link and for a further "More" action. ProjectShareContent picks a tablet
 * or phone layout through isTablet() and passes the same state and callbacks down unchanged, so
 * all click handling stays with the caller. Each layout keeps its own remembered image choice,
 * which is filled in once the poster has been measured and is then used as the AsyncImage model.
 * The copy button takes its icon and activated flag from state.copyActivated, so the caller
 * controls copy feedback by setting that flag.
 */
package ru.lorveren.moretv.project.presentation.sharing.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImageInterface
import ru.lorveren.moretv.cast.presentation.castScreen.components.bottomSheet.BottomSheetHeader
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project.presentation.sharing.ProjectShareScreenState
import ru.lorveren.moretv.project.presentation.sharing.ShareApp

/**
 * Fills the sheet with the dark background and clips its children to the box bounds, then stacks
 * the header above the device-specific layout. The three callbacks are only forwarded to the
 * layouts and are never invoked here.
 */
@Composable
fun ProjectShareContent(
    state: ProjectShareScreenState,
    onShareAppClick: (ShareApp) -> Unit,
    onCopyLinkClick: () -> Unit,
    onShareMoreClick: () -> Unit,
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(darkL2)
            .clipToBounds(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier.fillMaxSize().align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BottomSheetHeader()

            // Show different content based on device type
            if (isTablet()) {
                // The tablet branch places the poster and the buttons side by side, while the
                // phone branch below stacks them vertically.
                ProjectShareContentTablet(
                    state = state,
                    onShareAppClick = onShareAppClick,
                    onCopyLinkClick = onCopyLinkClick,
                    onShareMoreClick = onShareMoreClick
                )
            } else {
                ProjectShareContentMobile(
                    state = state,
                    onShareAppClick = onShareAppClick,
                    onCopyLinkClick = onCopyLinkClick,
                    onShareMoreClick = onShareMoreClick
                )
            }
        }
    }
}

/**
 * Phone layout: a full-width poster on top, then one centered row with at most two share apps
 * followed by copy and more, so the row always holds between two and four buttons. With three or
 * more apps in state, every app after the second is not shown in this layout.
 */
@Composable
private fun ProjectShareContentMobile(
    state: ProjectShareScreenState,
    onShareAppClick: (ShareApp) -> Unit,
    onCopyLinkClick: () -> Unit,
    onShareMoreClick: () -> Unit,
) {
    // Holds the image chosen for the measured poster size. It is null until the first
    // onSizeChanged callback, so the AsyncImage model starts as null and only gets a url after
    // layout.
    var getters by remember { mutableStateOf<GalleryImageInterface?>(null) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Project poster image with aspect ratio 1.8823529411764706
        state.projectPoster?.let {
            // The width fills the padded column and the height follows the fixed ratio; for
            // example, a 340dp-wide column gives about 180.6dp of height. Clipping in
            // graphicsLayer keeps the Crop overflow inside those bounds. Each size change calls
            // getBestGalleryImage with the pixel height and width and stores the result, which
            // triggers recomposition with the new model.
            AsyncImage(
                model = getters?.url,
                contentDescription = "Project poster",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.8823529411764706f)
                    .graphicsLayer { clip = true }
                    .onSizeChanged { size ->
                        getters = getBestGalleryImage(
                            state.projectPoster, size.height, size.width
                        )
                    },
                contentScale = ContentScale.Crop
            )

            // This Spacer sits inside the let block, so when there is no poster the button row
            // starts directly under the header with no gap.
            Spacer(modifier = Modifier.height(19.dp))
        }

        // Share buttons row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(25.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            // Social networks with fixed size (only first 2)
            state.shareApps.take(2).forEach { shareApp ->
                ShareButton(
                    icon = painterResource(shareApp.iconRes),
                    text = stringResource(shareApp.textRes),
                    onClick = { onShareAppClick(shareApp) },
                )
            }

            // Copy Link button
            ShareButton(
                icon = if (state.copyActivated) {
                    // The activated icon is shown while state.copyActivated is true, and the same
                    // flag is also passed to ShareButton as activated.
                    painterResource(R.drawable.ic_share_copy_activated)
                } else {
                    painterResource(R.drawable.ic_share_copy)
                },
                text = stringResource(R.string.share_copy_link),
                activated = state.copyActivated,
                onClick = onCopyLinkClick
            )

            // More button
            ShareButton(
                icon = painterResource(R.drawable.ic_share_more),
                text = stringResource(R.string.share_more),
                onClick = onShareMoreClick,
            )
        }
    }
}

/**
 * Tablet layout: a fixed 397 by 213 dp poster on the left, with the buttons in the remaining width
 * of the row. How the buttons are arranged depends on the number of share apps in state, with
 * separate branches for none, exactly one, and two or more.
 */
@Composable
private fun ProjectShareContentTablet(
    state: ProjectShareScreenState,
    onShareAppClick: (ShareApp) -> Unit,
    onCopyLinkClick: () -> Unit,
    onShareMoreClick: () -> Unit,
) {
    // Works like the lazy image choice in the phone layout, but is remembered separately because
    // it belongs to this composable.
    var getters by remember { mutableStateOf<GalleryImageInterface?>(null) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
            .padding(horizontal = 32.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Project poster image with fixed size
        state.projectPoster?.let {
            // Because the size is fixed in dp, the measured pixel size depends only on screen
            // density. The image choice is therefore normally made once at first layout and then
            // kept. Vertical centering lines the poster up with the button block beside it.
            AsyncImage(
                model = getters?.url,
                contentDescription = "Project poster",
                modifier = Modifier
                    .width(397.dp)
                    .height(213.dp)
                    .align(Alignment.CenterVertically)
                    .graphicsLayer { clip = true }
                    .onSizeChanged { size ->
                        getters = getBestGalleryImage(
                            state.projectPoster, size.height, size.width
                        )
                    },
                contentScale = ContentScale.Crop
            )

            // Gap between the poster and the buttons. It is dropped together with the poster when
            // projectPoster is null, and Arrangement.Center then centers the buttons alone.
            Spacer(modifier = Modifier.width(32.dp))
        }

        // Items in remaining space
        if (state.shareApps.isEmpty()) {

            // If we have no items, center the element in its place
            Row(
                modifier = Modifier.align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.spacedBy(30.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top,
            ) {

                // With no share apps, only copy and more appear, side by side in a single row that
                // is centered vertically in the outer row.
                ShareButton(
                    icon = if (state.copyActivated) {
                        painterResource(R.drawable.ic_share_copy_activated)
                    } else {
                        painterResource(R.drawable.ic_share_copy)
                    },
                    text = stringResource(R.string.share_copy_link),
                    activated = state.copyActivated,
                    onClick = onCopyLinkClick
                )

                ShareButton(
                    icon = painterResource(R.drawable.ic_share_more),
                    text = stringResource(R.string.share_more),
                    onClick = onShareMoreClick,
                )
            }
        } else if (state.shareApps.size == 1) {

            // If we have a single element, arrange it in two lines (leaving the "More" button on a separate line)
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // With exactly one app, the first row holds that app and copy, as in [app, copy],
                // and more sits alone on the second row. Both rows are centered horizontally with
                // 30dp spacing.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(30.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Social networks with fixed size
                    state.shareApps.forEach { shareApp ->
                        ShareButton(
                            icon = painterResource(shareApp.iconRes),
                            text = stringResource(shareApp.textRes),
                            onClick = { onShareAppClick(shareApp) },
                        )
                    }

                    ShareButton(
                        icon = if (state.copyActivated) {
                            painterResource(R.drawable.ic_share_copy_activated)
                        } else {
                            painterResource(R.drawable.ic_share_copy)
                        },
                        text = stringResource(R.string.share_copy_link),
                        activated = state.copyActivated,
                        onClick = onCopyLinkClick
                    )
                }

                // Vertical gap between the two button rows; it matches the 21dp used in the branch
                // for two or more apps.
                Spacer(modifier = Modifier.height(21.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(30.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top,
                ) {
                    ShareButton(
                        icon = painterResource(R.drawable.ic_share_more),
                        text = stringResource(R.string.share_more),
                        onClick = onShareMoreClick,
                    )
                }
            }
        } else {
            // In other cases, we have many elements, arrange them in two lines
            // The app at index 3, the copy link and "More" buttons go on the second line
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // The first row lists every app except the one at index 3. With five apps, indices
                // 0, 1, 2 and 4 go here, and index 3 joins copy and more on the second row. With
                // two or three apps, every app lands in this row and the second row holds only
                // copy and more.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(30.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Social networks with fixed size
                    state.shareApps.forEachIndexed { index, shareApp ->
                        if (index != 3) { // skip the element at index 3
                            ShareButton(
                                icon = painterResource(shareApp.iconRes),
                                text = stringResource(shareApp.textRes),
                                onClick = { onShareAppClick(shareApp) },
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(21.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(30.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top,
                ) {
                    // getOrNull returns null when the list has fewer than four apps, so in that
                    // case no app button is added to the second row.
                    state.shareApps.getOrNull(3)?.let { shareApp ->
                        ShareButton(
                            icon = painterResource(shareApp.iconRes),
                            text = stringResource(shareApp.textRes),
                            onClick = { onShareAppClick(shareApp) },
                        )
                    }

                    // The copy button behaves the same as in the other branches: its icon and
                    // activated flag follow state.copyActivated.
                    ShareButton(
                        icon = if (state.copyActivated) {
                            painterResource(R.drawable.ic_share_copy_activated)
                        } else {
                            painterResource(R.drawable.ic_share_copy)
                        },
                        text = stringResource(R.string.share_copy_link),
                        activated = state.copyActivated,
                        onClick = onCopyLinkClick
                    )

                    // More is always the last button on the second row, whatever the number of
                    // apps in front of it.
                    ShareButton(
                        icon = painterResource(R.drawable.ic_share_more),
                        text = stringResource(R.string.share_more),
                        onClick = onShareMoreClick,
                    )
                }
            }
        }
    }
}
