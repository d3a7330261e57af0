/*
 * Builds two font families from bundled font resources and a shared text style that uses one of
 * them.
 */
package ru.lorveren.moretv.core_compose.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_ui_common.R

/**
 * The first Font has no weight, so it takes Compose's default Normal weight, which means the
 * regular file is listed twice; a weight with no entry here, such as Light, falls back to the
 * closest listed face.
 */
val Montserrat = FontFamily(
    Font(R.font.montserrat_regular),
    Font(R.font.montserrat_regular, FontWeight.Normal),
    Font(R.font.montserrat_medium, FontWeight.Medium),
    Font(R.font.montserrat_semibold, FontWeight.SemiBold),
    Font(R.font.montserrat_bold, FontWeight.Bold),
    Font(R.font.montserrat_black, FontWeight.Black)
)

/**
 * Unlike Montserrat, this family has a Light face but no SemiBold one.
 */
val StyreneA = FontFamily(
    Font(R.font.styrene_a_regular),
    Font(R.font.styrene_a_regular, FontWeight.Normal),
    Font(R.font.styrene_a_medium, FontWeight.Medium),
    Font(R.font.styrene_a_light, FontWeight.Light),
    Font(R.font.styrene_a_black, FontWeight.Black),
    Font(R.font.styrene_a_bold, FontWeight.Bold)
)

object AppTypography {
    // Bold Montserrat at 20sp; sp units scale with the user's font size setting.
    val header1Bold = TextStyle(fontFamily = Montserrat, fontWeight = FontWeight.Bold, fontSize = 20.sp)
}
