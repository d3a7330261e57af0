package ru.lorveren.moretv.core_compose.theme

import ru.lorveren.moretv.core_compose.ui.theme.Grey1

/**
 * The app's Compose colours, grouped as screens read them (MoreTvTheme.colors.dark.gray1); values come from ui.theme's palette.
 */
object MoreTvTheme {
    val colors = MoreColors()
}

class MoreColors {
    val dark = MoreDarkColors()
}

class MoreDarkColors {
    val gray1 = Grey1
}
