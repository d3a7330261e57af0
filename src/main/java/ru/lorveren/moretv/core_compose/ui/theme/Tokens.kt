package ru.lorveren.moretv.core_compose.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The lower-case names screens read; each is the same value as its capitalised twin in Color.kt and Type.kt.
 */
val black = Black
val black5 = Black5
val blackL3 = BlackL3
val blackL4 = BlackL4
val blue1 = Blue1
val cyan1 = Cyan1
val darkGreen = DarkGreen
val darkL1 = DarkL1
val darkL2 = DarkL2
val darkL3 = DarkL3
val darkL4 = DarkL4
val darkL5 = DarkL5
val darkL6 = DarkL6
val green0 = Green0
val green1 = Green1
val grey0 = Grey0
val grey1 = Grey1
val grey2 = Grey2
val grey3 = Grey3
val grey4 = Grey4
val grey5 = Grey5
val grey6 = Grey6
val grey7 = Grey7
val grey8 = Grey8
val grey9 = Grey9
val orange0 = Orange0
val orange2 = Orange2
val orange3 = Orange3
val orange4 = Orange4
val orange5 = Orange5
val orange6 = Orange6
val purple1 = Purple1
val red1 = Red1
val red2 = Red2
val red3 = Red3
val transparent = Transparent
val turquoise1 = Turquoise1
val white0 = White0
val white1 = White1
val white2 = White2
val white3 = White3
val yellow1 = Yellow1
val yellow2 = Yellow2
val gray7 = Grey7

val montserrat = Montserrat
val styreneA = StyreneA

/**
 * Alpha in the top byte: 0x99 is 60 percent, 0x1F 12, 0xBF 75, 0xD9 85, 0xE6 90.
 */
val whiteTransparent60 = Color(0x99FFFFFF)
val whiteTransparent12 = Color(0x1FFFFFFF)
val blackTransparent75 = Color(0xBF000000)
val blackTransparent85 = Color(0xD9000000)
val blackTransparent90 = Color(0xE6000000)
