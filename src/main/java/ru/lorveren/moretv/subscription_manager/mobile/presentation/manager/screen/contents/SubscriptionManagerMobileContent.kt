/*
 * Renders the mobile subscription management screen as a stateless composable. All data, loading
 * flags and errors come in as parameters, and every user action goes back out through a callback,
 * so the caller owns all state. Inside a Scaffold with a back-arrow top bar, one vertically
 * scrolling column stacks up to four optional status blocks: offer, activated offer, billing retry
 * and hold. Each block is drawn only when its info object is non-null. Below them, a rounded
 * gradient card lists the subscription fields in the given order, each routed by its type to a
 * matching row composable, with a generic row for any other type. Four previews call the same
 * function, each with a different single status block set.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.contents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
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
 * Draws the whole screen from its arguments and keeps no state of its own except the scroll
 * position, so calling it again with new values is the only way the content changes. A null info
 * object hides its block rather than drawing an empty one. errorOfferExecute,
 * isLoadingOfferExecute and onClickExecuteOffer feed only the offer block, so they have no effect
 * while offerScreenInfo is null. isLoadingEnableAutoRenew likewise reaches only AUTO_RENEW rows.
 */
@Composable
fun SubscriptionManagerMobileContent(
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
    onAutoRenewCheckedChange: (isChecked: Boolean) -> Unit,
    onClickHoldTooltip: () -> Unit,
    onClickRestoreSubscription: () -> Unit
) {
    // Remembered so the scroll offset survives recompositions caused by changed arguments, such as
    // a loading flag flipping. A ScrollState created here without remember would be new on every
    // recomposition and jump back to the top.
    val scrollState = rememberScrollState()

    // Scaffold supplies the top bar slot and hands its inner padding to the content lambda as it.
    // statusBarsPadding keeps the bar below the system status bar, and the black background fills
    // the area behind the column.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                onNavigationClickAction = onClickBack,
                modifier = Modifier.statusBarsPadding(),
                text = stringResource(R.string.subscription_screen_toolbar_title),
                navigationIconPainter = painterResource(R.drawable.ic_arrow_back_white)
            )
        },
        backgroundColor = black
    ) {
        // padding(it) comes before verticalScroll, so the Scaffold padding stays fixed outside the
        // scrolling area. Reversing the order would put that padding inside the scrolled content,
        // where it would move with the blocks.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(it)
                .verticalScroll(scrollState)
        ) {
            // Offer block, the first possible block, with a 16.dp top margin. It is the only block
            // that gets the execute callback, its loading flag and the error text, so
            // errorOfferExecute is passed on only from here.
            offerScreenInfo?.let { offer ->
                OfferBlock(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 0.dp, start = 32.dp, end = 32.dp),
                    screenInfo = offer,
                    onClickAction = onClickExecuteOffer,
                    isLoading = isLoadingOfferExecute,
                    errorText = errorOfferExecute
                )
            }

            // Activated-offer block with no top margin. The code does not make it exclusive with
            // the offer block: if both info objects are non-null, both are drawn, this one
            // directly under the offer block.
            offerActivatedScreenInfo?.let { offer ->
                OfferActivatedBlock(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 0.dp, bottom = 0.dp, start = 32.dp, end = 32.dp),
                    screenInfo = offer
                )
            }

            // Inside this lambda, it names the BillingRetryScreenInfo and shadows the Scaffold
            // padding parameter, so the padding value cannot be reached here.
            billingRetryScreenInfo?.let {
                // The top margin depends on what was drawn above. Both offer infos null gives
                // 0.dp, so this becomes the first block. If either offer info is non-null, the
                // margin is 16.dp, separating it from that block.
                BillingRetryBlock(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = if (offerActivatedScreenInfo != null || offerScreenInfo != null) {
                                16.dp
                            } else {
                                0.dp
                            },
                            bottom = 0.dp,
                            start = 32.dp,
                            end = 32.dp
                        ),
                    info = it
                )
            }

            // The hold block gets zero vertical padding in every case, so unlike the billing block
            // its spacing does not change with the blocks above it. Its arguments are positional,
            // so their order must match HoldBlock's parameter order.
            holdBlockScreenInfo?.let { holdInfo ->
                HoldBlock(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 0.dp, horizontal = 32.dp),
                    holdInfo,
                    onClickRestoreSubscription
                )
            }

            // Fixed 20.dp gap between the status blocks and the fields card. It is drawn even when
            // no status block is present, and then it is the card's only offset from the top of
            // the content area.
            Spacer(Modifier.height(20.dp))

            // Horizontal padding is applied before background, so the gradient and its 20.dp
            // rounded corners are drawn inside the 32.dp side margins, the same margins the status
            // blocks use. Brush.linearGradient with no offsets runs diagonally from top-left to
            // bottom-right, here from darkL2 to darkL1.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .background(
                        brush = Brush.linearGradient(listOf(darkL2, darkL1)),
                        shape = RoundedCornerShape(20.dp)
                    )
            ) {
                // Rows appear in list order. Nothing is sorted, filtered or deduplicated here, so
                // two fields of one type produce two rows, and an absent type simply produces no
                // row.
                for (field in fields) {
                    // A fresh modifier for each row, with 20.dp side padding inside the card and
                    // 16.dp top padding. The first row's top padding doubles as the card's inner
                    // top margin.
                    val fieldModifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, top = 16.dp)
                    // Dispatch on field type picks the row composable. Only the AUTO_RENEW and
                    // HOLD branches pass callbacks. Any other type, such as PROMOCODE, PERIOD or
                    // START_OR_END_DATE in the previews, falls to else and is drawn by the generic
                    // SubscriptionFieldView.
                    when (field.fieldType) {
                        // The auto-renew row gets the shared auto-renew loading flag plus both the
                        // checked-change callback and the enable callback. Which of the two it
                        // invokes is decided inside that composable, not here.
                        SubscriptionFieldType.AUTO_RENEW -> SubscriptionFieldValueAutoRenew(
                            modifier = fieldModifier,
                            fieldValue = field,
                            isLoading = isLoadingEnableAutoRenew,
                            onCheckedChange = onAutoRenewCheckedChange,
                            onClickEnableAutoRenew = onClickEnableAutoRenew
                        )
                        // Positional arguments, so modifier must stay first and the field second,
                        // matching SubscriptionFieldValuePrice's parameter order.
                        SubscriptionFieldType.PRICE -> SubscriptionFieldValuePrice(fieldModifier, field)
                        SubscriptionFieldType.PAYMENT_TYPE -> SubscriptionFieldValuePaymentType(
                            modifier = fieldModifier,
                            fieldValue = field
                        )
                        // Hold row: its tooltip tap is forwarded unchanged to onClickHoldTooltip,
                        // separate from the hold block's restore action above.
                        SubscriptionFieldType.HOLD -> SubscriptionFieldValueTooltip(
                            modifier = fieldModifier,
                            fieldValue = field,
                            onClickTooltip = onClickHoldTooltip
                        )
                        else -> SubscriptionFieldView(fieldModifier, field)
                    }
                }

                // Bottom inner margin of the card. It is also drawn when fields is empty, so an
                // empty list still yields a rounded gradient card 16.dp tall.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Pending-offer state: only offerScreenInfo is set, so the offer block comes first with its 16.dp
 * top margin and receives errorOfferExecute as its error text. The six trailing lambdas are
 * positional; after the named arguments they fill onClickBack through onClickRestoreSubscription
 * in declaration order and do nothing.
 */
@Preview
@Composable
private fun SubscriptionManagerMobileContentPreview1() {
    // The field list covers three types that reach the generic else branch and three with
    // dedicated rows (PRICE, AUTO_RENEW, PAYMENT_TYPE). The same list is reused by the next
    // preview, so the two differ only in their status blocks.
    SubscriptionManagerMobileContent(
        listOf(
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PROMOCODE,
                fieldLabel = stringResource(R.string.subscription_screen_activate_promocode),
                fieldStringValue = "14 дней"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PERIOD,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_period),
                fieldStringValue = "1 месяц"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PRICE,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_price_later),
                fieldStringValue = "149 р",
                fieldOptionalStringValue = "299"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.AUTO_RENEW,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_renew),
                fieldStringValue = "Включено",
                fieldBooleanValue = true
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.START_OR_END_DATE,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_first_pay),
                fieldStringValue = "17.01.2019"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PAYMENT_TYPE,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_payment_method),
                fieldStringValue = "Google Play",
                fieldOptionalStringValue = stringResource(R.string.auto_renew_subscription_description_google)
            )
        ),
        offerScreenInfo = OfferScreenInfo(
            title = "Доступна скидка на подписку",
            description = """
                После активации стоимость подписки
                составит 149 р вместо 299 р
            """.trimIndent(),
            buttonApply = "Активировать скидку",
            offerRules = "Данное предложение будет действовать до момента активации скидки или до отменены автопродления подписки",
            newPrice = "299 р",
            oldPrice = "149 р",
            offerId = 0
        ),
        offerActivatedScreenInfo = null,
        billingRetryScreenInfo = null,
        holdBlockScreenInfo = null,
        errorOfferExecute = "Что-то пошло не так :(\nНапиши нам на support@mail.example",
        isLoadingOfferExecute = false,
        isLoadingEnableAutoRenew = false,
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

/**
 * Activated-offer state: offerActivatedScreenInfo is the only block, so it is drawn with no top
 * margin at the top of the content. errorOfferExecute is supplied but has no effect, because the
 * offer block that would show it is absent.
 */
@Preview
@Composable
private fun SubscriptionManagerMobileContentPreview2() {
    SubscriptionManagerMobileContent(
        listOf(
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PROMOCODE,
                fieldLabel = stringResource(R.string.subscription_screen_activate_promocode),
                fieldStringValue = "14 дней"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PERIOD,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_period),
                fieldStringValue = "1 месяц"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PRICE,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_price_later),
                fieldStringValue = "149 р",
                fieldOptionalStringValue = "299"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.AUTO_RENEW,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_renew),
                fieldStringValue = "Включено",
                fieldBooleanValue = true
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.START_OR_END_DATE,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_first_pay),
                fieldStringValue = "17.01.2019"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PAYMENT_TYPE,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_payment_method),
                fieldStringValue = "Google Play",
                fieldOptionalStringValue = stringResource(R.string.auto_renew_subscription_description_google)
            )
        ),
        offerScreenInfo = null,
        offerActivatedScreenInfo = OfferActivatedScreenInfo(
            title = "Скидка активирована",
            description = "Следующее списание за подписку состоится 22.06.2023 и составит 149 р вместо 299 р",
            newPrice = "299 р",
            oldPrice = "149 р"
        ),
        billingRetryScreenInfo = null,
        holdBlockScreenInfo = null,
        errorOfferExecute = "Что-то пошло не так :(\nНапиши нам на support@mail.example",
        isLoadingOfferExecute = false,
        isLoadingEnableAutoRenew = false,
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

/**
 * Billing-retry state: both offer infos are null, so the billing block takes the 0.dp top margin
 * branch. The AUTO_RENEW field has fieldBooleanValue false and an optional string, which exercises
 * the switched-off row.
 */
@Preview
@Composable
private fun SubscriptionManagerMobileContentPreview3() {
    // Apart from the AUTO_RENEW entry, the field list is the same as in the first two previews.
    // The error text and loading flags are passed but unused, since no offer block is drawn.
    SubscriptionManagerMobileContent(
        listOf(
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PROMOCODE,
                fieldLabel = stringResource(R.string.subscription_screen_activate_promocode),
                fieldStringValue = "14 дней"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PERIOD,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_period),
                fieldStringValue = "1 месяц"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PRICE,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_price_later),
                fieldStringValue = "149 р",
                fieldOptionalStringValue = "299"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.AUTO_RENEW,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_renew),
                fieldStringValue = "Выключено",
                fieldBooleanValue = false,
                fieldOptionalStringValue = "Возобновить"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.START_OR_END_DATE,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_first_pay),
                fieldStringValue = "17.01.2019"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PAYMENT_TYPE,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_payment_method),
                fieldStringValue = "Google Play",
                fieldOptionalStringValue = stringResource(R.string.auto_renew_subscription_description_google)
            )
        ),
        offerScreenInfo = null,
        offerActivatedScreenInfo = null,
        billingRetryScreenInfo = BillingRetryScreenInfo(
            title = "Проблема с оплатой",
            description = """
                Возможно, на карте недостаточно
                средств или она заблокирована
            """.trimIndent()
        ),
        holdBlockScreenInfo = null,
        errorOfferExecute = "Что-то пошло не так :(\nНапиши нам на support@mail.example",
        isLoadingOfferExecute = false,
        isLoadingEnableAutoRenew = false,
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

/**
 * Hold state: the hold block is the only status block, and its button action goes to
 * onClickRestoreSubscription, the last of the six positional lambdas and a no-op here.
 */
@Preview
@Composable
private fun SubscriptionManagerMobileContentPreview4() {
    // The fields match the billing-retry preview exactly, so any difference between the two
    // renders comes from the hold block alone.
    SubscriptionManagerMobileContent(
        listOf(
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PROMOCODE,
                fieldLabel = stringResource(R.string.subscription_screen_activate_promocode),
                fieldStringValue = "14 дней"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PERIOD,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_period),
                fieldStringValue = "1 месяц"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PRICE,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_price_later),
                fieldStringValue = "149 р",
                fieldOptionalStringValue = "299"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.AUTO_RENEW,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_renew),
                fieldStringValue = "Выключено",
                fieldBooleanValue = false,
                fieldOptionalStringValue = "Возобновить"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.START_OR_END_DATE,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_first_pay),
                fieldStringValue = "17.01.2019"
            ),
            SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PAYMENT_TYPE,
                fieldLabel = stringResource(R.string.subscription_screen_subscription_payment_method),
                fieldStringValue = "Google Play",
                fieldOptionalStringValue = stringResource(R.string.auto_renew_subscription_description_google)
            )
        ),
        offerScreenInfo = null,
        offerActivatedScreenInfo = null,
        billingRetryScreenInfo = null,
        holdBlockScreenInfo = HoldBlockScreenInfo(
            title = "Подписка на паузе",
            description = """
                Доступ к сериалам и фильмам восстановится автоматически через 10 дней
            """.trimIndent(),
            buttonText = "Восстановить подписку"
        ),
        errorOfferExecute = "Что-то пошло не так :(\nНапиши нам на support@mail.example",
        isLoadingOfferExecute = false,
        isLoadingEnableAutoRenew = false,
        {},
        {},
        {},
        {},
        {},
        {}
    )
}
