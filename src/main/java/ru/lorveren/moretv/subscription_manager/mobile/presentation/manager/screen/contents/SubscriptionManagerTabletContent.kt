/*
 * Renders the tablet layout of a subscription management screen in Jetpack Compose: a top app bar
 * with a back action sits over a vertically scrolling, horizontally centered column. Optional
 * status blocks (offer, activated offer, billing retry and hold) appear in that fixed order above
 * a rounded gradient card. The card lists the subscription fields, and each field is drawn by a
 * row composable chosen from its field type. The only state the composable keeps is its scroll
 * position. Every value arrives as a parameter and every user action leaves through a callback, so
 * the caller owns the loading flags, the error text and which blocks are non-null. Four previews
 * feed it sample data, each showing a different status block.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.contents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.components.CenterAlignedTopAppBar
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.BillingRetryScreenInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.HoldBlockScreenInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.OfferActivatedScreenInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.OfferScreenInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldType
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components.BillingRetryBlock
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components.HoldBlock
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components.OfferActivatedBlock
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components.OfferBlock
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components.SubscriptionFieldValueAutoRenew
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components.SubscriptionFieldValuePaymentType
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components.SubscriptionFieldValuePrice
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components.SubscriptionFieldValueTooltip
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components.SubscriptionFieldView

/**
 * Each nullable screen-info parameter switches its own block on or off: null skips the block and
 * non-null renders it. Nothing here stops several from being non-null at once, and in that case
 * they stack in the order offer, activated offer, billing retry, hold. errorOfferExecute and
 * isLoadingOfferExecute reach only the offer block, and isLoadingEnableAutoRenew reaches only the
 * auto-renew row.
 */
@Composable
fun SubscriptionManagerTabletContent(
    fields: List<SubscriptionFieldInfo>,
    offerScreenInfo: OfferScreenInfo?,
    offerActivatedScreenInfo: OfferActivatedScreenInfo?,
    billingRetryScreenInfo: BillingRetryScreenInfo?,
    holdBlockScreenInfo: HoldBlockScreenInfo?,
    errorOfferExecute: String?,
    isLoadingOfferExecute: Boolean,
    isLoadingEnableAutoRenew: Boolean,
    onClickBack: () -> Unit,
    onClickEnableAutoRenew: () -> Unit,
    onClickExecuteOffer: () -> Unit,
    onAutoRenewCheckedChange: (Boolean) -> Unit,
    onClickHoldTooltip: () -> Unit,
    onClickRestoreSubscription: () -> Unit,
) {
    // rememberScrollState keeps the scroll offset across recompositions of this call, so when the
    // caller flips a loading flag or sets error text, the column stays where the user scrolled
    // instead of jumping back to the top.
    val scrollState = rememberScrollState()

    // Scaffold draws the top bar above the content and hands innerPadding to the content lambda so
    // the column starts below the bar. statusBarsPadding on the bar moves its content below the
    // system status bar. backgroundColor fills the area around the blocks and the card.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                onNavigationClickAction = onClickBack,
                modifier = Modifier.statusBarsPadding(),
                text = stringResource(R.string.subscription_screen_toolbar_title),
                navigationIconPainter = painterResource(R.drawable.ic_arrow_back_white)
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding)
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The offer block is 376 dp wide, narrower than the 476 dp used by the other
                // blocks and the field card. Its 16 dp top padding separates it from the top bar
                // because, when present, it is always the first item.
                offerScreenInfo?.let {
                    OfferBlock(
                        modifier = Modifier
                            .width(376.dp)
                            .padding(top = 16.dp),
                        screenInfo = it,
                        onClickAction = onClickExecuteOffer,
                        isLoading = isLoadingOfferExecute,
                        errorText = errorOfferExecute
                    )
                }
                offerActivatedScreenInfo?.let {
                    // The activated-offer block has no top padding of its own. It therefore sits
                    // directly under the top bar, or directly under the offer block when both
                    // infos are non-null.
                    OfferActivatedBlock(
                        modifier = Modifier.width(476.dp),
                        screenInfo = it
                    )
                }
                billingRetryScreenInfo?.let {
                    // The top padding depends on what rendered above it. When both offer infos are
                    // null, this block is the first item under the top bar and gets 0 dp.
                    // Otherwise it gets 16 dp. Example: offerScreenInfo non-null and
                    // offerActivatedScreenInfo null gives 16 dp.
                    BillingRetryBlock(
                        modifier = Modifier
                            .width(476.dp)
                            .padding(
                                top = if (offerActivatedScreenInfo == null &&
                                    offerScreenInfo == null
                                ) 0.dp else 16.dp
                            ),
                        info = it
                    )
                }
                holdBlockScreenInfo?.let {
                    // The hold block has no top padding, like the activated-offer block. Its
                    // button click is forwarded unchanged to onClickRestoreSubscription.
                    HoldBlock(
                        modifier = Modifier.width(476.dp),
                        holdBlockScreenInfo = it,
                        onClick = onClickRestoreSubscription
                    )
                }

                // A fixed 16 dp gap separates the last rendered status block from the field card.
                // When every block is null, the gap sits between the top bar and the card instead.
                Spacer(modifier = Modifier.height(16.dp))
                // The card is 476 dp wide to line up with the wider status blocks. linearGradient
                // without start or end offsets spans the whole card diagonally, from darkL2 to
                // darkL1. The shape argument limits the painted background to 20 dp rounded
                // corners.
                Column(
                    modifier = Modifier
                        .width(476.dp)
                        .background(
                            brush = Brush.linearGradient(colors = listOf(darkL2, darkL1)),
                            shape = RoundedCornerShape(20.dp)
                        ),
                ) {
                    // One row is emitted per list entry, in list order. Repeated field types
                    // render repeatedly, and an empty list leaves only the trailing spacer inside
                    // the card. Every branch applies the same full-width modifier with 20 dp side
                    // padding and 16 dp top padding, so all rows line up whatever their type.
                    fields.forEach { field ->
                        when (field.fieldType) {
                            // Only the auto-renew row receives a loading flag and two callbacks:
                            // onAutoRenewCheckedChange for its checked-state change and
                            // onClickEnableAutoRenew for its enable action. The caller must update
                            // the field and the flag itself for the row to reflect a change.
                            SubscriptionFieldType.AUTO_RENEW -> {
                                SubscriptionFieldValueAutoRenew(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 20.dp, top = 16.dp, end = 20.dp),
                                    fieldValue = field,
                                    isLoading = isLoadingEnableAutoRenew,
                                    onCheckedChange = onAutoRenewCheckedChange,
                                    onClickEnableAutoRenew = onClickEnableAutoRenew
                                )
                            }
                            SubscriptionFieldType.PRICE -> {
                                // The price row receives only the field data and no callback, so
                                // it is display-only from this composable's side.
                                SubscriptionFieldValuePrice(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 20.dp, top = 16.dp, end = 20.dp),
                                    fieldValue = field
                                )
                            }
                            SubscriptionFieldType.PAYMENT_TYPE -> {
                                // The payment-type row also receives only the field data and no
                                // callback.
                                SubscriptionFieldValuePaymentType(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 20.dp, top = 16.dp, end = 20.dp),
                                    fieldValue = field
                                )
                            }
                            SubscriptionFieldType.HOLD -> {
                                // HOLD entries use the tooltip variant, and a tap on its tooltip
                                // calls onClickHoldTooltip. None of the previews include a HOLD
                                // field, so this branch is not exercised there.
                                SubscriptionFieldValueTooltip(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 20.dp, top = 16.dp, end = 20.dp),
                                    fieldValue = field,
                                    onClickTooltip = onClickHoldTooltip
                                )
                            }
                            else -> {
                                // Every type without its own branch lands here, for example
                                // PROMOCODE, PERIOD and START_OR_END_DATE in the previews. A new
                                // SubscriptionFieldType value also falls to this generic view
                                // unless a branch is added above.
                                SubscriptionFieldView(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 20.dp, top = 16.dp, end = 20.dp),
                                    fieldValue = field
                                )
                            }
                        }
                    }
                    // Rows carry only top padding, so this 16 dp spacer provides the card's bottom
                    // inset below the last row.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        },
        backgroundColor = black,
    )
}

/**
 * Previews the state with an offer available. Only offerScreenInfo is non-null, so the offer block
 * appears first with its 16 dp top padding, followed by the 16 dp spacer and the card. The
 * non-null errorOfferExecute is passed to the offer block as its error text.
 */
@Preview
@Composable
private fun SubscriptionManagerContentPreview1() {
    // The same six fields reach the three dedicated branches (PRICE, AUTO_RENEW, PAYMENT_TYPE) and
    // send three types to the generic view. The AUTO_RENEW entry here passes true as its fourth
    // argument and has no fifth.
    SubscriptionManagerTabletContent(
        fields = listOf(
            SubscriptionFieldInfo(
                SubscriptionFieldType.PROMOCODE,
                stringResource(R.string.subscription_screen_activate_promocode),
                "14 дней"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.PERIOD,
                stringResource(R.string.subscription_screen_subscription_period),
                "1 месяц"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.PRICE,
                stringResource(R.string.subscription_screen_subscription_price_later),
                "149 р",
                null,
                "299"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.AUTO_RENEW,
                stringResource(R.string.subscription_screen_subscription_renew),
                "Включено",
                true
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.START_OR_END_DATE,
                stringResource(R.string.subscription_screen_subscription_first_pay),
                "17.01.2019"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.PAYMENT_TYPE,
                stringResource(R.string.subscription_screen_subscription_payment_method),
                "Google Play",
                null,
                stringResource(R.string.auto_renew_subscription_description_google)
            )
        ),
        offerScreenInfo = OfferScreenInfo(
            title = "Доступна скидка на подписку",
            description = "После активации стоимость подписки\nсоставит 149 р вместо 299 р",
            buttonApply = "Активировать скидку",
            offerRules = "Данное предложение будет действовать до момента активации скидки или до отменены автопродления подписки",
            newPrice = "299 р",
            oldPrice = "149 р",
            offerId = 0
        ),
        offerActivatedScreenInfo = null,
        billingRetryScreenInfo = null,
        holdBlockScreenInfo = null,
        errorOfferExecute = "Что-то пошло не так :(\nНапиши нам на support@service.example",
        isLoadingOfferExecute = false,
        isLoadingEnableAutoRenew = false,
        onClickBack = {},
        onClickEnableAutoRenew = {},
        onClickExecuteOffer = {},
        onAutoRenewCheckedChange = {},
        onClickHoldTooltip = {},
        onClickRestoreSubscription = {}
    )
}

/**
 * Previews the state after the offer has been activated. Only offerActivatedScreenInfo is
 * non-null, so its block is the first item and sits directly under the top bar with no top
 * padding.
 */
@Preview
@Composable
private fun SubscriptionManagerContentPreview2() {
    // errorOfferExecute is still passed, but offerScreenInfo is null. Since only the offer block
    // receives that text, it does not appear in this preview.
    SubscriptionManagerTabletContent(
        fields = listOf(
            SubscriptionFieldInfo(
                SubscriptionFieldType.PROMOCODE,
                stringResource(R.string.subscription_screen_activate_promocode),
                "14 дней"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.PERIOD,
                stringResource(R.string.subscription_screen_subscription_period),
                "1 месяц"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.PRICE,
                stringResource(R.string.subscription_screen_subscription_price_later),
                "149 р",
                null,
                "299"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.AUTO_RENEW,
                stringResource(R.string.subscription_screen_subscription_renew),
                "Включено",
                true
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.START_OR_END_DATE,
                stringResource(R.string.subscription_screen_subscription_first_pay),
                "17.01.2019"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.PAYMENT_TYPE,
                stringResource(R.string.subscription_screen_subscription_payment_method),
                "Google Play",
                null,
                stringResource(R.string.auto_renew_subscription_description_google)
            )
        ),
        offerScreenInfo = null,
        offerActivatedScreenInfo = OfferActivatedScreenInfo(
            title = "Скидка активирована",
            description = "Следующее списание за подписку состоится 22.06.2023 и составит 149 р вместо 299 р",
            oldPrice = "299 р",
            newPrice = "149 р"
        ),
        billingRetryScreenInfo = null,
        holdBlockScreenInfo = null,
        errorOfferExecute = "Что-то пошло не так :(\nНапиши нам на support@service.example",
        isLoadingOfferExecute = false,
        isLoadingEnableAutoRenew = false,
        onClickBack = {},
        onClickEnableAutoRenew = {},
        onClickExecuteOffer = {},
        onAutoRenewCheckedChange = {},
        onClickHoldTooltip = {},
        onClickRestoreSubscription = {}
    )
}

/**
 * Previews the billing-retry state. Both offer infos are null, so the retry block takes the 0 dp
 * branch of its top padding and sits directly under the top bar.
 */
@Preview
@Composable
private fun SubscriptionManagerContentPreview3() {
    // Unlike the first two previews, the AUTO_RENEW entry passes false and an extra fifth
    // argument, which exercises the auto-renew row with different field data while the other five
    // fields stay the same.
    SubscriptionManagerTabletContent(
        fields = listOf(
            SubscriptionFieldInfo(
                SubscriptionFieldType.PROMOCODE,
                stringResource(R.string.subscription_screen_activate_promocode),
                "14 дней"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.PERIOD,
                stringResource(R.string.subscription_screen_subscription_period),
                "1 месяц"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.PRICE,
                stringResource(R.string.subscription_screen_subscription_price_later),
                "149 р",
                null,
                "299"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.AUTO_RENEW,
                stringResource(R.string.subscription_screen_subscription_renew),
                "Выключено",
                false,
                "Возобновить"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.START_OR_END_DATE,
                stringResource(R.string.subscription_screen_subscription_first_pay),
                "17.01.2019"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.PAYMENT_TYPE,
                stringResource(R.string.subscription_screen_subscription_payment_method),
                "Google Play",
                null,
                stringResource(R.string.auto_renew_subscription_description_google)
            )
        ),
        offerScreenInfo = null,
        offerActivatedScreenInfo = null,
        billingRetryScreenInfo = BillingRetryScreenInfo(
            title = "Проблема с оплатой",
            description = "Возможно, на карте недостаточно\nсредств или она заблокирована"
        ),
        holdBlockScreenInfo = null,
        errorOfferExecute = "Что-то пошло не так :(\nНапиши нам на support@service.example",
        isLoadingOfferExecute = false,
        isLoadingEnableAutoRenew = false,
        onClickBack = {},
        onClickEnableAutoRenew = {},
        onClickExecuteOffer = {},
        onAutoRenewCheckedChange = {},
        onClickHoldTooltip = {},
        onClickRestoreSubscription = {}
    )
}

/**
 * Previews the hold state. Only holdBlockScreenInfo is non-null, so the hold block is the first
 * item, with no top padding, and the restore callback is a no-op.
 */
@Preview
@Composable
private fun SubscriptionManagerContentPreview4() {
    // The field list matches the previous preview exactly. The hold state shows only through the
    // hold block, because the list has no HOLD entry and the tooltip row is never rendered.
    SubscriptionManagerTabletContent(
        fields = listOf(
            SubscriptionFieldInfo(
                SubscriptionFieldType.PROMOCODE,
                stringResource(R.string.subscription_screen_activate_promocode),
                "14 дней"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.PERIOD,
                stringResource(R.string.subscription_screen_subscription_period),
                "1 месяц"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.PRICE,
                stringResource(R.string.subscription_screen_subscription_price_later),
                "149 р",
                null,
                "299"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.AUTO_RENEW,
                stringResource(R.string.subscription_screen_subscription_renew),
                "Выключено",
                false,
                "Возобновить"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.START_OR_END_DATE,
                stringResource(R.string.subscription_screen_subscription_first_pay),
                "17.01.2019"
            ),
            SubscriptionFieldInfo(
                SubscriptionFieldType.PAYMENT_TYPE,
                stringResource(R.string.subscription_screen_subscription_payment_method),
                "Google Play",
                null,
                stringResource(R.string.auto_renew_subscription_description_google)
            )
        ),
        offerScreenInfo = null,
        offerActivatedScreenInfo = null,
        billingRetryScreenInfo = null,
        holdBlockScreenInfo = HoldBlockScreenInfo(
            title = "Подписка на паузе",
            description = "Доступ к сериалам и фильмам восстановится автоматически через 10 дней",
            buttonText = "Восстановить подписку"
        ),
        errorOfferExecute = "Что-то пошло не так :(\nНапиши нам на support@service.example",
        isLoadingOfferExecute = false,
        isLoadingEnableAutoRenew = false,
        onClickBack = {},
        onClickEnableAutoRenew = {},
        onClickExecuteOffer = {},
        onAutoRenewCheckedChange = {},
        onClickHoldTooltip = {},
        onClickRestoreSubscription = {}
    )
}
