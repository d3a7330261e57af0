/*
 * Shows a paywall with up to three product cards, keeps one card selected and passes buy,
 * selection and legal-link clicks to the listeners it is given. initOrUpdatePaywall fills the
 * title, the legal text and the cards from paywallProductsInfo and picks a default card once.
 * selectPurchaseForBuy stores the chosen product in selectedPurchase, highlights its card and sets
 * up the buy button. While the buy button is pending, card clicks are ignored, so
 * changeButtonBuyStatus also locks the selection. updatePaywallInfo can be called again with new
 * data and leaves an existing selection in place.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls.multiple

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import ru.lorveren.moretv.common.extensions.applyMarginStatusBarOffset
import ru.lorveren.moretv.core_ui_mobile.AgreementAndPrivacyView
import ru.lorveren.moretv.paywall.mobile.databinding.PaywallViewMultipleThreePurchasesBinding
import ru.lorveren.moretv.paywall.mobile.models.PaywallProductsInfo
import ru.lorveren.moretv.paywall.mobile.views.paywalls.BuyPurchaseClickListener
import ru.lorveren.moretv.paywall.mobile.views.paywalls.multiple.utils.getButtonText
import ru.lorveren.moretv.purchase_api.models.Product

class ThreePurchasesPaywallView(
    context: Context,
    buyListener: BuyPurchaseClickListener,
    agreementAndPrivacyListener: AgreementAndPrivacyView.LinkClickListener,
    private val selectedPurchaseClickListener: SelectedPurchaseClickListener,
    private var paywallProductsInfo: PaywallProductsInfo,
    private val defaultOrSelectedPurchase: Product? = null,
) : FrameLayout(context), BaseMultiplePurchasePaywallView {

    private val binding = PaywallViewMultipleThreePurchasesBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Declared before the init block so its null initializer runs first; placed below init it
     * would erase the default selection made there.
     */
    private var selectedPurchase: Product? = null

    init {
        binding.toolbarView.applyMarginStatusBarOffset()
        initOrUpdatePaywall()
        // Clicks come through the function reference with isClick left at true, so the selection
        // listener is told about them.
        binding.cardPurchase1.setOnClickListener(::selectPurchaseForBuy)
        binding.cardPurchase2.setOnClickListener(::selectPurchaseForBuy)
        binding.cardPurchase3.setOnClickListener(::selectPurchaseForBuy)
        // With no selection, tapping buy does nothing.
        binding.buttonBuy.setOnClickListener { selectedPurchase?.also { buyListener.onClickBuy(it) } }
        binding.viewAgreementAndPrivacy.setListener(agreementAndPrivacyListener)
    }

    override fun changeButtonBuyStatus(isPending: Boolean) {
        binding.buttonBuy.isPending = isPending
    }

    override fun updatePaywallInfo(paywallProductsInfo: PaywallProductsInfo) {
        this.paywallProductsInfo = paywallProductsInfo
        initOrUpdatePaywall()
    }

    override fun currentSelectedPurchase(): Product? {
        return selectedPurchase
    }

    private fun initOrUpdatePaywall() = with(binding) {
        tvPaywallTitle.setText(paywallProductsInfo.title)
        viewAgreementAndPrivacy.updateViewText(
            text = paywallProductsInfo.privacyAndAgreementInfo.text,
            privacyLinkText = paywallProductsInfo.privacyAndAgreementInfo.privacyLinkText,
            agreementLinkText = paywallProductsInfo.privacyAndAgreementInfo.agreementLinkText,
        )
        // indexOfFirst gives -1 when the product is absent, and both -1 and 0 end as 0, so with
        // products A, B, C and no match, card 1 holding A is picked.
        var defaultIndex = paywallProductsInfo.products.indexOfFirst { it == defaultOrSelectedPurchase }
        if (defaultIndex <= 0 || defaultIndex >= paywallProductsInfo.products.size) {
            defaultIndex = 0
        }
        paywallProductsInfo.products.forEachIndexed { index, product ->
            val card: CardViewPurchaseInfo = when (index) {
                1 -> cardPurchase2
                2 -> cardPurchase3
                else -> cardPurchase1
            }
            card.product = product
            // A default is picked only while nothing is selected, so later updatePaywallInfo calls
            // keep the current choice; isClick false keeps the listener silent for this automatic
            // pick.
            if (defaultIndex == index && selectedPurchase == null) {
                selectPurchaseForBuy(card, isClick = false)
            }
        }
    }

    private fun selectPurchaseForBuy(view: View, isClick: Boolean = true) {
        if (binding.buttonBuy.isPending || view !is CardViewPurchaseInfo) return
        view.also {
            this.selectedPurchase = it.product
        }
        // Matched by equality; a product not in the list gives -1 and leaves every card
        // unhighlighted.
        val selectedIndex = paywallProductsInfo.products.indexOf(view.product)
        paywallProductsInfo.products.forEachIndexed { index, _ ->
            val card: CardViewPurchaseInfo = when (index) {
                1 -> binding.cardPurchase2
                2 -> binding.cardPurchase3
                else -> binding.cardPurchase1
            }
            card.isPurchaseSelected = selectedIndex == index
        }
        binding.buttonBuy.text = getButtonText(context, view.product)
        // A card without a product disables buying.
        binding.buttonBuy.btnEnabled = view.product != null
        if (isClick) {
            selectedPurchase?.also {
                selectedPurchaseClickListener.onSelectPurchaseClick(it)
            }
        }
    }
}
