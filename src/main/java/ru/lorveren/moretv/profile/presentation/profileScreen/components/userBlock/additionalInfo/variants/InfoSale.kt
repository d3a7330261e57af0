/*
 * Renders the centered sale offer block of the profile user card: a title, an optional subtitle,
 * an error banner after a failed sale request, an activation button and a fixed description line.
 * ExecuteSaleState is the only input that changes behaviour. InfoSale turns it into two button
 * flags: enabled unless a request is proceeding, and loading only while proceeding. The button
 * does no work itself; it sends ProfileUserAction.UserCardInfoActivateSaleClick through
 * onUserAction, and the shown state changes only when the caller passes a new value. Three
 * previews render one state each.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.additionalInfo.variants

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white2
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction
import ru.lorveren.moretv.profile.presentation.profileScreen.state.ExecuteSaleState

@Composable
internal fun InfoSale(
    state: ExecuteSaleState,
    saleTitle: String?,
    saleSubtitle: String?,
    saleButton: String?,
    onUserAction: (ProfileUserAction) -> Unit,
) {
    // This when has no else branch, so adding an ExecuteSaleState subtype stops compilation here
    // until that state is given an enabled value.
    val enable = when(state) {
        is ExecuteSaleState.Default -> true
        is ExecuteSaleState.Error -> true
        is ExecuteSaleState.Proceeding -> false
    }
    // This when uses else, so every state except Proceeding shows no spinner, including any future
    // state. For the three current states, loading is the inverse of enable.
    val loading = when(state) {
        is ExecuteSaleState.Proceeding -> true
        else -> false
    }
    // The two padding calls stack: 16dp on each side, then 18dp above and 24dp below, and only
    // then fillMaxWidth.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 18.dp, bottom = 24.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null title falls back to the module's string resource. An empty string is shown as
        // given and is not replaced.
        Text(
            text = saleTitle ?: stringResource(id = R.string.pi_info_sale_title),
            color = white2,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
        // The subtitle and its 8dp spacer appear only when saleSubtitle is non-null. Without it,
        // the title sits directly above the error banner or the 21dp spacer.
        saleSubtitle?.let {
            Spacer(Modifier.height(8.dp))
            Text(
                text = it,
                color = white0.copy(alpha = .75f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
            )
        }
        // Only Error adds the banner. Modifier order matters here: the 21dp top padding lies
        // outside the red rounded background, while the 3dp and 4dp padding lies inside it.
        when (state) {
            is ExecuteSaleState.Error -> {
                Text(
                    text = state.errorText,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 21.dp)
                        .fillMaxWidth()
                        .background(
                            color = red1.copy(alpha = .30f),
                            shape = RoundedCornerShape(5.dp),
                        )
                        .padding(top = 3.dp, bottom = 4.dp),
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = montserrat,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                )
            }
            else -> Unit
        }
        // This gap is always 21dp, whether or not the error banner was drawn.
        Spacer(Modifier.height(21.dp))
        // While Proceeding the button is disabled and shows loading. In Error it is enabled again,
        // so the same click action can be sent once more.
        MoreBlueButton(
            modifier = Modifier
                .height(36.dp)
                .width(184.dp),
            text = saleButton ?: stringResource(id = R.string.pi_activate_sale),
            textSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            radius = 12.dp,
            isEnabled = enable,
            onClick = { onUserAction(ProfileUserAction.UserCardInfoActivateSaleClick)
            },
            isLoading = loading,
        )
        Spacer(Modifier.height(11.dp))
        // The description always comes from the string resource and has no override parameter,
        // unlike the title and the button text.
        Text(
            text = stringResource(id = R.string.pi_info_sale_description_1),
            modifier = Modifier
                .padding(horizontal = 24.dp),
            color = white0.copy(alpha = 0.5f),
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
        )
    }
}

/**
 * Shows the Default state with all three texts supplied.
 */
@Composable
@Preview
fun InfoSalePreview() {
    InfoSale(
        state = ExecuteSaleState.Default,
        saleTitle = "Доступна скидка",
        saleSubtitle = "Получи крутую скидку 543% на 120 лет",
        saleButton = "Получить скидку",
        onUserAction = {},
    )
}

/**
 * Shows the Proceeding state with long texts, to check wrapping and the disabled loading button.
 */
@Composable
@Preview
fun InfoSalePreview2() {
    InfoSale(
        state = ExecuteSaleState.Proceeding,
        saleTitle = "Доступна супер-мега-гига скидка",
        saleSubtitle = "Получи супер-мега-гига крутую скидку 543% на супер-мега-гига 120 лет",
        saleButton = "Получить скидку",
        onUserAction = {},
    )
}

/**
 * Shows the Error state with a two-line error text, split by a newline, to check how the banner
 * wraps.
 */
@Composable
@Preview
fun InfoSalePreview3() {
    InfoSale(
        state = ExecuteSaleState.Error("Что-то пошло не так :(\nНапиши нам на support@streaming.example"),
        saleTitle = "Доступна супер-мега-гига скидка",
        saleSubtitle = "Получи супер-мега-гига крутую скидку 543% на супер-мега-гига 120 лет",
        saleButton = "Получить скидку",
        onUserAction = {},
    )
}
