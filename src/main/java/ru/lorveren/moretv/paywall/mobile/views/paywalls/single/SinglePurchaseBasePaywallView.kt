/*
 * A single-product paywall screen built on a frame layout. It inflates its layout, fills every
 * text from a PaywallProductInfo and forwards taps to the supplied listeners. The info sits in a
 * mutable field that updatePaywallInfo replaces, so click handlers read the latest values when
 * tapped. The secondary button either expands the in-place long-term tariff block through the
 * transformation layout or requests the multiple-product paywall, depending on whether that block
 * exists. changeButtonBuyStatus targets whichever buy button is on screen.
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
import ru.lorveren.moretv.paywall.mobile.databinding.PaywallViewSinglePurchaseBaseBinding
import ru.lorveren.moretv.paywall.mobile.models.PaywallProductInfo
import ru.lorveren.moretv.paywall.mobile.views.paywalls.BuyPurchaseClickListener
import ru.lorveren.moretv.paywall.mobile.views.paywalls.OpenScreenClickListener
import ru.lorveren.moretv.paywall.mobile.views.paywalls.RestorePurchaseClickListener

class SinglePurchaseBasePaywallView(
    context: Context,
    productInfo: PaywallProductInfo,
    buyListener: BuyPurchaseClickListener,
    restoreListener: RestorePurchaseClickListener,
    agreementAndPrivacyListener: AgreementAndPrivacyView.LinkClickListener,
    openScreenClickListener: OpenScreenClickListener,
    blockLongTermTariffListener: BlockLongTermTariffListener,

) : FrameLayout(context), BaseSinglePurchasePaywallView {

    /**
     * Click handlers read this field through this.productInfo at tap time, so after
     * updatePaywallInfo they act on the new info, not the constructor argument.
     */
    private var productInfo: PaywallProductInfo = productInfo

    /**
     * The two-argument inflate takes this view as parent, so the layout's views are added to this
     * frame before init runs.
     */
    private val binding = PaywallViewSinglePurchaseBaseBinding.inflate(LayoutInflater.from(context), this)

    init {

        binding.toolbarView.applyMarginStatusBarOffset()

        // The binding is already set here because property initializers above run in declaration
        // order before this block.
        initOrUpdatePaywall()

        binding.buttonRestoreSubscription.setOnClickListener {
            restoreListener.onClickRestore()
        }

        binding.buttonBuy.setOnClickListener {
            buyListener.onClickBuy(this.productInfo.product)
        }

        binding.buttonBuyMultiple.setOnClickListener {
            // When a long-term block is present, the tap expands it in place and reports the
            // showing. Otherwise the multi-product paywall is requested instead.
            if (this.productInfo.longTariffBlock != null) {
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
            // Does nothing if the block or its product is null, so no buy event is sent without a
            // product.
            this.productInfo.longTariffBlock?.product?.let {
                blockLongTermTariffListener.blockWithLongTermTariffBuyClicked(it)
            }
        }

        binding.viewAgreementAndPrivacy.setListener(agreementAndPrivacyListener)
    }

    override fun updatePaywallInfo(paywallProductInfo: PaywallProductInfo) {
        // The field must be replaced before the refresh, since initOrUpdatePaywall reads only the
        // field.
        productInfo = paywallProductInfo
        initOrUpdatePaywall()
    }

    override fun updateBackground() {
        binding.ivBackground.setImageResource(R.drawable.paywall_background_transparent_gradient)
    }

    override fun changeButtonBuyStatus(isPending: Boolean) {
        // Pending state goes to the buy button currently shown: the long-term block's button while
        // that frame is visible, otherwise the main one.
        if (binding.frameLongTermTariff.root.visibility == View.VISIBLE) {
            binding.frameLongTermTariff.buttonBuy.setPending(isPending)
            // The text is cleared while pending and restored from the current info afterwards. For
            // example, isPending false with no long-term block gives an empty label.
            binding.frameLongTermTariff.buttonBuy.text = if (isPending) {
                ""
            } else {
                productInfo.longTariffBlock?.buttonText.orEmpty()
            }
        } else {
            binding.buttonBuy.setPending(isPending)
            binding.buttonBuy.text = if (isPending) {
                ""
            } else {
                productInfo.buyButton
            }
            // The secondary button is disabled during a pending main purchase and re-enabled when
            // it ends. The long-term branch leaves it untouched.
            binding.buttonBuyMultiple.btnEnabled = !isPending
        }
    }

    /**
     * Called from init and from updatePaywallInfo. It only sets texts and visibility, so calling
     * it again on new info refreshes the screen without re-wiring listeners.
     */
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

        binding.buttonBuyMultiple.text = productInfo.multiplePurchasesButton.orEmpty()
        // The secondary button and its fake counterpart show only for a non-null, non-empty label.
        // An empty or null label hides both.
        binding.buttonBuyMultiple.setVisibleOrGone(productInfo.multiplePurchasesButton?.isNotEmpty() == true)
        binding.fakeButtonLongTariff.setVisibleOrGone(productInfo.multiplePurchasesButton?.isNotEmpty() == true)

        with(binding.frameLongTermTariff) {
            // A null block sets these texts to null, clearing earlier values, and the block's
            // button text becomes empty.
            tvTitle.text = productInfo.longTariffBlock?.title
            tvPrice.text = productInfo.longTariffBlock?.price
            tvPriceWithoutDiscount.text = productInfo.longTariffBlock?.priceWithoutDiscount
            tvDiscount.text = productInfo.longTariffBlock?.discount
            tvPeriodInfo.text = productInfo.longTariffBlock?.periodInfo
            tvNextPayInfo.text = productInfo.longTariffBlock?.nextPayInfo
            buttonBuy.text = productInfo.longTariffBlock?.buttonText.orEmpty()
            tvCancelSubscription.text = productInfo.longTariffBlock?.cancelSubscription
        }
    }

    /**
     * Called from the secondary button tap. The block's close icon calls the counterpart below.
     */
    private fun openLongTariffBlock() {
        binding.transformationLayout.startTransform()
    }

    private fun closeLongTariffBlock() {
        binding.transformationLayout.finishTransform()
    }
}
