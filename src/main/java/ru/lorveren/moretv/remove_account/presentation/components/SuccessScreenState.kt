/*
 * Draws the success state of account removal: a 48 dp check icon centred at the top of a padded
 * column, then a full-width 40 dp close button. The composable keeps no state of its own and only
 * forwards one event through onUserEvent, so what closing does is decided by the caller.
 */
package ru.lorveren.moretv.remove_account.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.remove_account.R
import ru.lorveren.moretv.remove_account.presentation.model.RemoveAccountUserEvent

/**
 * Shown once the account is removed; its only action is closing, reported as SuccessCloseBtnClick.
 */
@Composable
fun SuccessScreenState(
    onUserEvent: ((RemoveAccountUserEvent) -> Unit)
) {
    // Children default to start alignment; only the icon overrides it, and the button fills the
    // width anyway.
    Column(
        modifier = Modifier.padding(horizontal = 32.dp, vertical = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Color.Unspecified leaves the drawable's own colours untouched instead of applying the
        // default content tint.
        Icon(
            painter = painterResource(id = R.drawable.ic_check_green_24dp),
            contentDescription = "Success",
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.CenterHorizontally),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.height(28.dp))
        // The button text comes from a string resource, while the icon's content description is a
        // fixed literal.
        MoreBlueButton(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth(),
            radius = 14.dp,
            textSize = 11.sp,
            fontWeight = FontWeight.Bold,
            text = stringResource(id = R.string.remove_account_close_btn),
            onClick = { onUserEvent(RemoveAccountUserEvent.SuccessCloseBtnClick) }
        )
    }
}
