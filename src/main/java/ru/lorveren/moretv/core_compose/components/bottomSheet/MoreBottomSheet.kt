/*
 * Shows caller content in a modal bottom sheet that is at most 768 dp wide and, on tablets only,
 * pushed down by a top padding. A true value from the back-press flow animates the sheet to
 * HIDDEN. A dismissal request clears a saveable visibility flag, which removes the sheet, and then
 * calls onHide. The top padding from getBottomSheetDialogTopPadding also sets the partially
 * expanded ratio, so both follow the same device and orientation check.
 */
package ru.lorveren.moretv.core_compose.components.bottomSheet

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf

@OptIn(ExperimentalMaterialApi::class)
@Suppress("ModifierMissing")
@Composable
fun MoreBottomSheet(
    modifier: Modifier = Modifier,
    backPressed: SharedFlow<Boolean>,
    closeEvent: SharedFlow<Unit> = MutableSharedFlow(),
    onHide: () -> Unit,
    content: @Composable () -> Unit,
) {
    val isTablet: Boolean = isTablet(LocalContext.current)
    val configuration = LocalConfiguration.current
    // The orientation is read only to choose between the landscape-tablet padding and the default
    // padding.
    val screenOrientation = configuration.orientation

    //Отображаем диалог
    var visibile by rememberSaveable { mutableStateOf(true) }

    // Подписываемся на нажатие кнопки назад
    val handleBackPressName by backPressed.collectAsState(initial = false)

    val sheetState = rememberSheetState(isTablet, true)

    // При нажатии назад скрываем шторку
    LaunchedEffect(handleBackPressName) {
        // The collection starts at false, so the first composition animates nothing. Repeated true
        // emissions leave the key unchanged, so the effect reruns only after a false value arrives
        // in between.
        if (handleBackPressName) {
            sheetState.swipeableState.animateTo(SheetPosition.HIDDEN)
        }
    }

    val topPadding = getBottomSheetDialogTopPadding(isTablet, screenOrientation)
    // The flag survives recreation through rememberSaveable, so once dismissed the sheet stays
    // removed and onHide is not called again.
    if (visibile) {
        // The partially expanded ratio is the share of screen height left below the top padding.
        // For example, an 800 dp screen with 100 dp padding gives (800 - 100) / 800 = 0.875.
        ModalBottomSheet(
            modifier = modifier
                .widthIn(
                    min = 0.dp,
                    max = 768.dp
                )
                .modifyIf(isTablet) {
                    // Phones get no layout padding here, and their top gap comes only from the
                    // ratio.
                    then(Modifier.padding(top = topPadding.dp))
                },
            onDismissRequest = {
                visibile = false
                onHide()
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(
                topStart = 36.dp,
                topEnd = 36.dp
            ),
            color = darkL2,
            dialogPartiallyExpandedRatio = (LocalConfiguration.current.screenHeightDp.toFloat() - topPadding) / LocalConfiguration.current.screenHeightDp.toFloat(),
            closeEvent = closeEvent
        ) {
            content()
        }
    }
}

/**
 * Only a tablet in landscape gets 50. Tablets in portrait and all phones get 100.
 */
@Suppress("MagicNumber")
fun getBottomSheetDialogTopPadding(
    isTablet: Boolean,
    screenOrientation: Int
): Int {
    return if (isTablet && screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        TABLET_TOP_PADDING_HORIZONTAL
    } else {
        MOBILE_TOP_PADDING
    }
}

/**
 * Used for phones and for tablets in portrait.
 */
@Suppress("MagicNumber")
private const val MOBILE_TOP_PADDING = 100

@Suppress("MagicNumber")
private const val TABLET_TOP_PADDING_VERTICAL = 100

/**
 * Used only for tablets in landscape.
 */
@Suppress("MagicNumber")
private const val TABLET_TOP_PADDING_HORIZONTAL = 50
