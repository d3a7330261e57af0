package ru.lorveren.moretv.core_compose.theme

import androidx.compose.ui.graphics.Color
import ru.lorveren.moretv.core_compose.ui.theme.darkL2

/**
 * The palette by group, as screens read it: MoreTvTheme.colors.dark.gray1. The values are the
 * ones in ui.theme; dark gray1 is the background of the bottom sheets (darkL2).
 */
object MoreTvTheme {
    val colors = MoreColors()
}

class MoreColors {
    val dark = MoreDarkColors()
}

class MoreDarkColors {
    val gray1: Color = darkL2
}
