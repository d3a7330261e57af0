/*
 * Wraps Material's ModalBottomSheetLayout so the sheet appears as a rounded dark column with a
 * drag handle above the caller's sheet rows, while content stays behind a dark scrim. The sheet's
 * width cap depends on whether the device is a tablet and on its orientation, and its height is
 * bounded by the screen height. Showing and hiding are left to the ModalBottomSheetState passed in
 * by the caller.
 */
package ru.lorveren.moretv.core_compose.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.blackTransparent85
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.grey3
import ru.lorveren.moretv.core_compose.ui.theme.transparent

/**
 * Callers keep modalBottomSheetState and call its show and hide methods; this function only
 * forwards the state to the layout.
 */
@Composable
fun MoreModalBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val isTablet = context.isTablet()
    val isLandscape = context.isLandscape()

    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Used below for the height cap: on an 800 dp tall screen, the sheet grows from 240 dp up to
    // 650 dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // For a tablet 1280 dp wide, this gives 1060 dp in landscape, and maxWidthPhone gives 1180 dp.
    val maxWidthTablet = (screenWidth - 220).dp
    val maxWidthPhone = (screenWidth - 100).dp

    // The layout's own sheet surface is transparent and flat, so only the Column's rounded
    // background shows and no square corners appear behind it.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .background(
                        color = darkL2,
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp
                        )
                    )
                    .align(Alignment.CenterHorizontally)
                    .widthIn(
                        min = 0.dp,
                        max = when {
                            // Tablets use a cap derived from the screen width. Phones get a fixed
                            // 720 dp cap, so on a phone narrower than that, only the screen width
                            // limits the sheet.
                            isTablet && isLandscape -> maxWidthTablet
                            isTablet && !isLandscape -> maxWidthPhone
                            else -> 720.dp
                        }
                    )
                    .heightIn(min = 240.dp, max = (screenHeight - 150).dp)
                    .padding(horizontal = if (isTablet) 20.dp else 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reserves a 28 dp strip at the top of the sheet, with the handle centred inside
                // it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(28.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The Divider is sized into a 75 by 5 dp pill that acts as the drag handle.
                    Divider(
                        modifier = Modifier
                            .background(color = grey3, shape = RoundedCornerShape(2.5.dp))
                            .align(alignment = Alignment.Center)
                            .width(75.dp)
                            .height(5.dp)
                    )
                }
                // Caller rows are placed below the handle and share the Column's padding and size
                // caps.
                sheetContent()
            }

        },
        sheetState = modalBottomSheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = transparent,
        scrimColor = blackTransparent85,
        content = content
    )
}
