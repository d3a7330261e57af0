/*
 * Shows the profile user card for a cancelled subscription that still has days remaining. It
 * builds a localized countdown label from daysLeft and passes it to BaseUserCard with an orange
 * palette and timer and counter icons. The loading flag comes straight from the caller.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.tooling.preview.Preview
import java.util.Locale
import ru.lorveren.moretv.core_compose.ui.theme.orange0
import ru.lorveren.moretv.profile.R

@Composable
fun UserCardCancelSubscription(modifier: Modifier = Modifier, email: String, daysLeft: Int, isLoading: Boolean) {
    val gradient = listOf(
        orange0.copy(.1f),
        orange0.copy(.1f)
    )

    // Both plural lookups pick their form from daysLeft. Only this first one is capitalized, using
    // title case for the default locale.
    val dayString = pluralStringResource(R.plurals.plurals_days_left, daysLeft).replaceFirstChar { it.titlecase(Locale.getDefault()) }
    val daysString = pluralStringResource(R.plurals.days, daysLeft)

    // For daysLeft = 23 the label is the capitalized prefix, then 23, then the plural days word,
    // joined by single spaces. iconActionSize is not given here, so it takes BaseUserCard's
    // default.
    BaseUserCard(
        modifier = modifier,
        cardBackgroundColors = gradient,
        text = email,
        subscriptionText = "$dayString $daysLeft $daysString",
        subscriptionTextColor = orange0,
        iconSubscription = painterResource(R.drawable.ic_timer),
        iconSubscriptionColor = orange0,
        iconAction = painterResource(R.drawable.ic_counter),
        iconActionColor = orange0,
        iconActionBackgroundColor = orange0.copy(.1f),
        isLoading = isLoading
    )
}

@Composable
@Preview
internal fun UserCardCancelSubscriptionPreview() {
    UserCardCancelSubscription(email = "account@mail.example", daysLeft = 23, isLoading = false)
}
