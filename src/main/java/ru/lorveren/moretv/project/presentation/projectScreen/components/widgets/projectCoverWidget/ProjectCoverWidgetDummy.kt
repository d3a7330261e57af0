/*
 * Draws a loading placeholder for the project cover while the real content is not ready. A dark
 * box, sized by a screen-dependent aspect ratio, holds two shimmer bars and a row of three round
 * shimmer buttons pinned to its bottom edge. Below it come a dark strip, then two wide shimmer
 * blocks. The ratio is computed once from screen width, height, tablet flag and orientation, and
 * kept with remember. The widths of the wide shapes come from getMaxContentWidthModifier, so they
 * follow the current screen width.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.components.Shimmer
import ru.lorveren.moretv.core_compose.extensions.isLandscape
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.project.presentation.utils.getCoverAspectRatio
import ru.lorveren.moretv.project.presentation.utils.getMaxContentWidthModifier

@Composable
fun ProjectCoverWidgetDummy(
    modifier: Modifier = Modifier,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val isTablet = isTablet()
    val isLandscape = isLandscape()
    // Keyed only on screenWidthDp, so a change in height, tablet flag or orientation alone keeps
    // the previously computed ratio.
    val ratio: State<Float> = remember(screenWidthDp) {
        mutableStateOf(getCoverAspectRatio(screenWidthDp, screenHeightDp, isTablet, isLandscape))
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's modifier is applied to this box, not to the outer column. aspectRatio
        // derives height from width: with a ratio of 1.5 and a width of 360dp, the box is 240dp
        // tall.
        Box(
            modifier = modifier
                .aspectRatio(ratio.value)
                .background(darkL1),
            contentAlignment = Alignment.TopStart
        ) {
            // Arrangement.Bottom stacks the bars and the button row against the lower edge of the
            // cover, leaving empty dark space above them.
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Bottom
            ) {
                // Padding is applied after the max-width modifier, so it shrinks the bar inside
                // that width. With a content width W, this bar is W minus 144dp, while the next
                // bar (36dp per side) is W minus 72dp.
                Shimmer(
                    modifier = Modifier
                        .getMaxContentWidthModifier(screenWidthDp = screenWidthDp)
                        .padding(horizontal = 72.dp)
                        .height(height = 60.dp),
                    cornerRadius = 10.dp
                )


                Spacer(
                    modifier = Modifier
                        .height(height = 15.dp)
                )

                Shimmer(
                    modifier = Modifier
                        .getMaxContentWidthModifier(screenWidthDp = screenWidthDp)
                        .padding(horizontal = 36.dp)
                        .height(height = 60.dp),
                    cornerRadius = 10.dp
                )

                Spacer(
                    modifier = Modifier
                        .height(height = 24.dp)
                )

                // Each circle has a cornerRadius equal to its 44dp size, which makes it fully
                // round. The row is 3×44 + 2×25 = 182dp wide and is centred by the column.
                Row {
                    Shimmer(
                        modifier = Modifier.size(44.dp),
                        cornerRadius = 44.dp
                    )

                    Spacer(
                        modifier = Modifier.width(25.dp)
                    )

                    Shimmer(
                        modifier = Modifier.size(44.dp),
                        cornerRadius = 44.dp
                    )

                    Spacer(
                        modifier = Modifier.width(25.dp)
                    )

                    Shimmer(
                        modifier = Modifier.size(44.dp),
                        cornerRadius = 44.dp
                    )
                }
            }
        }

        // Extends the dark cover background 17dp below the aspect-ratio box before the lighter
        // area begins.
        Spacer(
            modifier = Modifier
                .height(17.dp)
                .fillMaxWidth()
                .background(darkL1)
        )


        Spacer(
            modifier = Modifier
                .height(height = 15.dp)
        )


        // These lower blocks pass 20dp as the mobile padding to the width helper, instead of
        // adding padding after the call as the bars inside the cover do.
        Shimmer(
            modifier = Modifier
                .getMaxContentWidthModifier(screenWidthDp = screenWidthDp, horizontalPaddingMobile = 20.dp)
                .height(height = 72.dp),
            cornerRadius = 10.dp
        )

        Spacer(
            modifier = Modifier
                .height(height = 15.dp)
        )

        Shimmer(
            modifier = Modifier
                .getMaxContentWidthModifier(screenWidthDp = screenWidthDp, horizontalPaddingMobile = 20.dp)
                .height(height = 54.dp),
            cornerRadius = 10.dp
        )
    }
}

@Composable
private fun ProjectCoverWidgetDummyPreview() {
    // Renders the placeholder with the default empty modifier.
    ProjectCoverWidgetDummy()
}
