/*
 * Maps a device configuration and a tariff count to title and list sizing for the phone tariff
 * screen. The extension reads the smallest width and the current height in dp and gets the two
 * count-dependent paddings from the private helpers. It then picks logo padding, title font and
 * the bottom-links flag from three size tiers, using the same 390 width and 690/790 height
 * thresholds as the helpers.
 */
@file:JvmName("MobileTariffsScreenSizesKt")

package ru.lorveren.moretv.paywall.mobile.presentation.new_.models

import android.content.res.Configuration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

fun Configuration.toMobileTariffsScreenSizes(
    tariffsCount: Int
): MobileTariffsScreenSizes {
    // smallestScreenWidthDp does not change with rotation, but screenHeightDp is the height in the
    // current orientation.
    val smallestWidth = smallestScreenWidthDp
    val screenHeight = screenHeightDp
    // Only counts 3 and 4 get a nonzero title padding, and only at width 390 or more; e.g. 400×700
    // with three tariffs gives 40.dp.
    val titleTopPadding = getTitlePadding(smallestWidth, screenHeight, tariffsCount)
    // Any count other than 4 gets 40.dp; e.g. width 360 with four tariffs gives 24.dp.
    val tariffListBlockTopPadding = getListPadding(smallestWidth, screenHeight, tariffsCount)
    return when {
        // Tiers are tested top to bottom, so the taller one must stay first; 412×800 lands here,
        // 412×720 in the next tier.
        smallestWidth >= 390 && screenHeight >= 790 -> {
            MobileTariffsScreenSizes(
                blockWithLogoTopPadding = 60.dp,
                titleTopPadding = titleTopPadding,
                titleTextSize = 28.sp,
                titleLineHeight = 32.sp,
                tariffListBlockTopPadding = tariffListBlockTopPadding,
                showPrivacyAndAgreementOnBottom = true
            )
        }

        smallestWidth >= 390 && screenHeight >= 690 -> {
            MobileTariffsScreenSizes(
                blockWithLogoTopPadding = 50.dp,
                titleTopPadding = titleTopPadding,
                titleTextSize = 24.sp,
                titleLineHeight = 28.sp,
                tariffListBlockTopPadding = tariffListBlockTopPadding,
                showPrivacyAndAgreementOnBottom = true
            )
        }

        else -> {
            // Narrow or short screens get the smallest title and no bottom privacy and agreement
            // links.
            MobileTariffsScreenSizes(
                blockWithLogoTopPadding = 44.dp,
                titleTopPadding = titleTopPadding,
                titleTextSize = 20.sp,
                titleLineHeight = 24.sp,
                tariffListBlockTopPadding = tariffListBlockTopPadding,
                showPrivacyAndAgreementOnBottom = false
            )
        }
    }
}

private fun getTitlePadding(
    width: Int,
    height: Int,
    tariffsCount: Int
) = when {
    // For each count the 790 row comes before the 690 row, because a 790-tall screen also passes
    // 690.
    width >= 390 && height >= 790 && tariffsCount == 4 -> 40.dp
    width >= 390 && height >= 690 && tariffsCount == 4 -> 24.dp
    width >= 390 && height >= 790 && tariffsCount == 3 -> 90.dp
    width >= 390 && height >= 690 && tariffsCount == 3 -> 40.dp
    else -> 0.dp
}

private fun getListPadding(
    width: Int,
    height: Int,
    tariffsCount: Int
) = when {
    width >= 390 && height >= 790 && tariffsCount == 4 -> 48.dp
    width >= 390 && height >= 690 && tariffsCount == 4 -> 24.dp
    // Catches four tariffs below the 390/690 tier and gives them the same 24.dp as that tier.
    tariffsCount == 4 -> 24.dp
    else -> 40.dp
}
