/*
 * Draws one clickable day chip with a rounded background, grey when its item is selected and black
 * otherwise. Its label comes from the item's string resource. The first format argument is either
 * the "today" text or the capitalized short weekday name, followed by the item's own arguments. A
 * tap sends OnDayOfWeekClick with the chip's index and date through the callback, so the caller
 * decides what becomes selected. A preview shows a selected chip for today.
 */
package ru.lorveren.moretv.tvscreen.presentation.tvProgram.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import org.joda.time.LocalDate
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.tvscreen.R
import ru.lorveren.moretv.tvscreen.presentation.model.DayOfWeekItem
import ru.lorveren.moretv.tvscreen.presentation.tvProgram.actions.TvProgramAction

@Composable
fun DayOfWeekPlaceholder(
    index: Int,
    dayOfWeekItem: DayOfWeekItem,
    tvProgramUserAction: (TvProgramAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val backgroundColor = if (dayOfWeekItem.isSelected) grey0 else black
    // The day label goes first, so it fills the resource's first placeholder; for example,
    // textArgs ["02", "05"] become [label, "02", "05"].
    val textArgs = mutableListOf(isToday(
        context,
        dayOfWeekItem
    )).apply { addAll(dayOfWeekItem.textArgs) }
    // The list is spread as varargs, so the resource's placeholders are filled in list order.
    Text(
        text = stringResource(dayOfWeekItem.titleRes, *textArgs.toTypedArray()),
        modifier = modifier
            .background(backgroundColor, shape = RoundedCornerShape(6.dp))
            .height(32.dp)
            .padding(horizontal = 4.dp, vertical = 8.dp)
            .clickable {
                // Index and date are passed as given, and this chip never changes its own
                // selection.
                tvProgramUserAction.invoke(
                    TvProgramAction.OnDayOfWeekClick(
                        index,
                        dayOfWeekItem.date
                    )
                )
            },
        color = white0,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = montserrat,
        textAlign = TextAlign.Center,
    )
}


// Day label: the localized "today" text, or the short weekday name with a capitalized first letter.
private fun isToday(context: Context, dayOfWeekItem: DayOfWeekItem) =
    if (dayOfWeekItem.isToday) {
        context.getString(R.string.week_day_today)
    } else {
        // The short weekday name is rendered in Joda's default locale and may start lowercase, for
        // example "пн", which becomes "Пн" below.
        val dayTile = dayOfWeekItem.date.dayOfWeek().asShortText
        // This guard keeps dayTile[0] from throwing on an empty name.
        if (dayTile.isNotEmpty()) {
            dayTile[0].titlecase(Locale.getDefault()) + dayTile.substring(1)
        } else {
            dayTile
        }
    }

/**
 * The preview item is marked as today and selected. minusDays(0) leaves the date unchanged.
 */
@Composable
fun DayOfWeekPlaceholderPreview() {
    DayOfWeekPlaceholder(
        index = 0,
        dayOfWeekItem = DayOfWeekItem(
            titleRes = R.string.week_day_title,
            textArgs = listOf("02", "05"),
            isToday = true,
            date = LocalDate().minusDays(0),
            isSelected = true
        ),
        tvProgramUserAction = { }
    )
}
