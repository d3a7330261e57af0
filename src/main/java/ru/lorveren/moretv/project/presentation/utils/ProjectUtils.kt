package ru.lorveren.moretv.project.presentation.utils

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Tablets: landscape covers depend on the screen proportions, portrait is 16:9.
// Phones: square cover for screens up to 16:9, otherwise 0.8.
fun getCoverAspectRatio(
    screenWidthDp: Int,
    screenHeightDp: Int,
    isTablet: Boolean,
    isLandscape: Boolean
): Float =
    if (isTablet) {
        when (isLandscape) {
            true -> {
                // Full-width cover whose height is 55% of screen height, e.g. 1280x800 gives 1280
                // / 440 ≈ 2.91. A zero height yields Infinity.
                screenWidthDp / (screenHeightDp * 0.55f)
            }

            false -> {
                16 / 9f
            }
        }
    } else {
        // Height-to-width ratio up to and including 16:9 gives a square cover. Taller screens,
        // zero width (Infinity) and 0/0 (NaN) fall outside the range and get 0.8.
        if (screenHeightDp.toFloat() / screenWidthDp in (0f..16 / 9f)) {
            1.0f
        } else {
            0.8f
        }
    }

// Phones use the full width with horizontal padding, wider screens get a fixed content width.
fun Modifier.getMaxContentWidthModifier(
    screenWidthDp: Int,
    horizontalPaddingMobile: Dp = 0.dp
): Modifier =
    this.then(
        when (screenWidthDp) {
            in 0..599 -> {
                // Negative widths miss every range and reach the 500.dp branch.
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPaddingMobile)
            }

            in 600..899 -> {
                Modifier.width(448.dp)
            }

            in 900..1199 -> {
                Modifier.width(454.dp)
            }

            else -> {
                Modifier.width(500.dp)
            }
        },
    )
