/*
 * Shows a single-purchase trial paywall as a FrameLayout that inflates its binding, fills its
 * texts from a PaywallProductInfo and forwards clicks to the listeners passed in. The init block
 * and updatePaywallInfo both call initOrUpdatePaywall, so after productInfo is replaced every
 * displayed text follows the new value. The multiple-purchase button expands the long-term tariff
 * block through the transformation layout when productInfo has one, and otherwise asks to open the
 * multiple paywall. changeButtonBuyStatus checks whether the long-term block is visible and sets
 * the pending state only on the buy controls of the visible side.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls.single

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import ru.lorveren.moretv.common.extensions.applyMarginStatusBarOffset
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.core_ui_mobile.AgreementAndPrivacyView
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.databinding.PaywallViewSinglePurchaseTrialBinding
import ru.lorveren.moretv.paywall.mobile.models.PaywallProductInfo
import ru.lorveren.moretv.paywall.mobile.views.paywalls.BuyPurchaseClickListener
import ru.lorveren.moretv.paywall.mobile.views.paywalls.OpenScreenClickListener
import ru.lorveren.moretv.paywall.mobile.views.paywalls.RestorePurchaseClickListener

class SinglePurchaseTrialPaywallView(
    context: Context,
    private var productInfo: PaywallProductInfo,
    buyListener: BuyPurchaseClickListener,
    restoreListener: RestorePurchaseClickListener,
    agreementAndPrivacyListener: AgreementAndPrivacyView.LinkClickListener,
    openScreenClickListener: OpenScreenClickListener,
    blockLongTermTariffListener: BlockLongTermTariffListener
) : FrameLayout(context), BaseSinglePurchasePaywallView {

    /**
     * Passing this as the parent attaches the inflated layout straight to this FrameLayout.
     */
    private val binding = PaywallViewSinglePurchaseTrialBinding.inflate(LayoutInflater.from(context), this)

    init {
        val toolbar = binding.toolbarView
        toolbar.applyMarginStatusBarOffset()
        initOrUpdatePaywall()

        binding.buttonRestoreSubscription.setOnClickListener {
            restoreListener.onClickRestore()
        }
        binding.buttonBuy.setOnClickListener {
            buyListener.onClickBuy(productInfo.product)
        }
        binding.buttonBuyMultiple.setOnClickListener {
            // Checked on each click, so if an update drops longTariffBlock, the same button falls
            // back to opening the multiple paywall.
            if (productInfo.longTariffBlock != null) {
                openLongTariffBlock()
                blockLongTermTariffListener.blockWithLongTermTariffShowed()
            } else {
                openScreenClickListener.onClickOpenMultiplePaywall()
            }
        }
        binding.frameLongTermTariff.ivClose.setOnClickListener {
            closeLongTariffBlock()
        }
        binding.frameLongTermTariff.buttonBuy.setOnClickListener {
            // With no long tariff block the click returns without notifying the listener.
            val product = productInfo.longTariffBlock?.product ?: return@setOnClickListener
            blockLongTermTariffListener.blockWithLongTermTariffBuyClicked(product)
        }
        binding.viewAgreementAndPrivacy.setListener(agreementAndPrivacyListener)
    }

    override fun updatePaywallInfo(paywallProductInfo: PaywallProductInfo) {
        productInfo = paywallProductInfo
        initOrUpdatePaywall()
    }

    override fun updateBackground() {
        binding.ivBackground.setImageResource(R.drawable.paywall_background_transparent_gradient)
    }

    override fun changeButtonBuyStatus(isPending: Boolean) {
        // Only the side that is on screen is changed, and buttons on the hidden side keep their
        // previous state.
        val isVisibleLongTermTariffBlock = binding.frameLongTermTariff.root.visibility == View.VISIBLE
        if (isVisibleLongTermTariffBlock) {
            with(binding.frameLongTermTariff.buttonBuy) {
                setPending(isPending)
                // Pending clears the text, and when pending ends without a long tariff block the
                // text stays empty because of the elvis fallback.
                text = if (!isPending) productInfo.longTariffBlock?.buttonText ?: "" else ""
            }
        } else {
            with(binding.buttonBuy) {
                setPending(isPending)
                // When pending ends, the main button gets its buyButton text back.
                text = if (!isPending) productInfo.buyButton else ""
            }
            with(binding.buttonBuyMultiple) {
                // This button is only disabled while pending, and its text is kept.
                btnEnabled = !isPending
            }
        }
    }

    private fun initOrUpdatePaywall() {
        binding.tvPaywallTitle.text = productInfo.title
        binding.viewProductOptions.updateOptions(productInfo.optionsList)
        binding.tvCancelSubscription.text = productInfo.cancelSubscriptionText
        binding.buttonBuy.text = productInfo.buyButton
        binding.buttonRestoreSubscription.text = productInfo.restoreButton
        binding.viewAgreementAndPrivacy.updateViewText(
            productInfo.privacyAndAgreementInfo.text,
            productInfo.privacyAndAgreementInfo.privacyLinkText,
            productInfo.privacyAndAgreementInfo.agreementLinkText
        )
        binding.tvSubscriptionPrice.text = productInfo.priceText
        binding.buttonBuyMultiple.apply {
            text = productInfo.multiplePurchasesButton ?: ""
            // A null or empty multiplePurchasesButton gives empty text and hides the button, while
            // any non-empty value shows it.
            setVisibleOrGone(!(productInfo.multiplePurchasesButton.isNullOrEmpty()))
        }
        // Follows the same condition as buttonBuyMultiple, so the two are always shown or hidden
        // together.
        binding.fakeButtonLongTariff.setVisibleOrGone(!(productInfo.multiplePurchasesButton.isNullOrEmpty()))

        // Filled on every update even when longTariffBlock is null, in which case these views are
        // cleared to null text.
        with(binding.frameLongTermTariff) {
            tvTitle.text = productInfo.longTariffBlock?.title
            tvPrice.text = productInfo.longTariffBlock?.price
            tvPriceWithoutDiscount.text = productInfo.longTariffBlock?.priceWithoutDiscount
            tvDiscount.text = productInfo.longTariffBlock?.discount
            tvPeriodInfo.text = productInfo.longTariffBlock?.periodInfo
            tvNextPayInfo.text = productInfo.longTariffBlock?.nextPayInfo
            buttonBuy.text = productInfo.longTariffBlock?.buttonText ?: ""
            tvCancelSubscription.text = productInfo.longTariffBlock?.cancelSubscription
        }
    }

    private fun openLongTariffBlock() {
        // Paired with finishTransform in closeLongTariffBlock, which the close icon of the block
        // triggers.
        binding.transformationLayout.startTransform()
    }

    private fun closeLongTariffBlock() {
        binding.transformationLayout.finishTransform()
    }
}
