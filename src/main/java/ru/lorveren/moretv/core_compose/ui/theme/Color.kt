/*
 * Defines the app's Compose color palette as top-level constants written as 0xAARRGGBB, where the
 * first byte is alpha and the rest are the color.
 */
package ru.lorveren.moretv.core_compose.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The alpha byte is 00, so this color draws nothing whatever its color bytes are.
 */
val Transparent = Color(0x00000000)
val White0 = Color(0xFFFFFFFF)
val White1 = Color(0xFFE6E6E6)
val White2 = Color(0xFFFDFDFD)
val White3 = Color(0xFFC6C6C6)
val WhiteFe = Color(0xFFFEFEFE)
val Black = Color(0xFF000000)
val BlackL3 = Color(0xFF222222)
val BlackL4 = Color(0xFF222228)
val Black5 = Color(0xFF2D2D2D)
/**
 * This has the same color bytes as Black but a lower alpha byte, so whatever lies underneath shows
 * through.
 */
val Black80 = Color(0xCC000000)
val DarkL1 = Color(0xFF141414)
val DarkL2 = Color(0xFF1B1B1B)
val DarkL3 = Color(0xFF202020)
val DarkL4 = Color(0xFF1E1E1E)
val DarkL5 = Color(0xFF0A0A0A)
val DarkL6 = Color(0xFF2B2B2B)
val Blue1 = Color(0xFF21A4F7)
val Blue4 = Color(0xFF38ADF8)
val Blue5 = Color(0xFF0082D5)
val Blue6 = Color(0xFF00426C)
/**
 * This holds the same value as Blue1, but it is a separate constant, so changing one leaves the
 * other as it is.
 */
val Cyan1 = Color(0xFF21A4F7)
val Turquoise1 = Color(0xFF09BB9B)
val Purple1 = Color(0xFFB620E0)
val Grey0 = Color(0xFF404040)
val Grey1 = Color(0xFF808080)
val Grey2 = Color(0xFF8F8F8F)
val Grey3 = Color(0xFF888888)
val Grey4 = Color(0xFFC6C6C6)
val Grey5 = Color(0xFF191919)
val Grey6 = Color(0xFF505050)
/**
 * This has the same value as Grey0, and Grey4 likewise matches White3.
 */
val Grey7 = Color(0xFF404040)
val Grey8 = Color(0xFF646464)
val Grey9 = Color(0xFF6F7070)
val Green0 = Color(0xFF93FF38)
val Green1 = Color(0xFF73C32F)
val Green2 = Color(0xFF11C57B)
val DarkGreen = Color(0xFF3CB531)
val Yellow1 = Color(0xFFFDA625)
val Yellow2 = Color(0xFFFD8025)
val Orange0 = Color(0xFFF66D12)
val Orange1 = Color(0xFFF77B29)
val Orange2 = Color(0xFFFF3F2C)
val Orange3 = Color(0xFFFF3F2A)
val Orange4 = Color(0xFFFF6644)
val Orange5 = Color(0xFFFF3E2B)
val Orange6 = Color(0xFFFE6645)
val Red1 = Color(0xFFCE2226)
val Red2 = Color(0xFFEF191E)
val Red3 = Color(0xFFEF4C19)
/**
 * This is an alias of White0, not its own value, so it always follows any change made to White0.
 */
val White = White0
/**
 * This is white with a low alpha byte, so it gives only a faint light tint when drawn over the
 * dark colors above.
 */
val WhiteTransparent12 = Color(0x1FFFFFFF)
