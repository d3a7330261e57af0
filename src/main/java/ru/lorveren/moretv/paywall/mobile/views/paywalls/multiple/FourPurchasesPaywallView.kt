/*
 * Shows a paywall of up to four subscription cards, a title, a buy button and agreement links, all
 * built from a PaywallProductsInfo. Construction and updatePaywallInfo both run
 * initOrUpdatePaywall. It binds products to cards by list position and, if nothing is selected
 * yet, selects a default without notifying listeners. Card taps go through selectPurchaseForBuy,
 * which stores selectedPurchase, highlights the matching card, updates the buy button and reports
 * the choice. The buy button hands that stored product to the buy listener, and selection changes
 * are ignored while it is pending.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls.multiple

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ru.lorveren.moretv.common.extensions.applyMarginStatusBarOffset
import ru.lorveren.moretv.core_ui_mobile.AgreementAndPrivacyView
import ru.lorveren.moretv.paywall.mobile.databinding.PaywallViewMultipleFourPurchasesBinding
import ru.lorveren.moretv.paywall.mobile.models.PaywallProductsInfo
import ru.lorveren.moretv.paywall.mobile.views.paywalls.BuyPurchaseClickListener
import ru.lorveren.moretv.paywall.mobile.views.paywalls.multiple.utils.getButtonText
import ru.lorveren.moretv.purchase_api.models.Product

class FourPurchasesPaywallView @JvmOverloads constructor(
    context: Context,
    buyListener: BuyPurchaseClickListener,
    agreementAndPrivacyListener: AgreementAndPrivacyView.LinkClickListener,
    private val selectedPurchaseClickListener: SelectedPurchaseClickListener,
    private var paywallProductsInfo: PaywallProductsInfo,
    private val defaultOrSelectedPurchase: Product? = null
) : FrameLayout(context), BaseMultiplePurchasePaywallView {

    /**
     * Set only by selectPurchaseForBuy. It stays null until a product has been selected.
     */
    private var selectedPurchase: Product? = null
    private val binding = PaywallViewMultipleFourPurchasesBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.toolbarView.applyMarginStatusBarOffset()
        initOrUpdatePaywall()

        binding.cardPurchase1.setOnClickListener { selectPurchaseForBuy(it) }
        binding.cardPurchase2.setOnClickListener { selectPurchaseForBuy(it) }
        binding.cardPurchase3.setOnClickListener { selectPurchaseForBuy(it) }
        binding.cardPurchase4.setOnClickListener { selectPurchaseForBuy(it) }

        binding.buttonBuy.setOnClickListener {
            // Does nothing until some product has been selected.
            selectedPurchase?.run { buyListener.onClickBuy(this) }
        }

        binding.viewAgreementAndPrivacy.setListener(agreementAndPrivacyListener)
    }

    override fun changeButtonBuyStatus(isPending: Boolean) {
        binding.buttonBuy.setPending(isPending)
    }

    override fun updatePaywallInfo(paywallProductsInfo: PaywallProductsInfo) {
        this.paywallProductsInfo = paywallProductsInfo
        initOrUpdatePaywall()
    }

    override fun currentSelectedPurchase(): Product? {
        return selectedPurchase
    }

    private fun initOrUpdatePaywall() {
        binding.tvPaywallTitle.text = paywallProductsInfo.title
        binding.viewAgreementAndPrivacy.updateViewText(
            paywallProductsInfo.privacyAndAgreementInfo.text,
            paywallProductsInfo.privacyAndAgreementInfo.privacyLinkText,
            paywallProductsInfo.privacyAndAgreementInfo.agreementLinkText
        )
        val products = paywallProductsInfo.products

        // Position of the preset product in the list. indexOf gives -1 when the preset is null or
        // absent, which falls back to the first card. For example, products A, B, C, D with preset
        // C give index 2, so the third card starts selected.
        val index = products.indexOf(defaultOrSelectedPurchase).let {
            if (it <= 0 || it >= products.size) 0 else it
        }

        products.forEachIndexed { i, product ->
            val cardView = getCardPurchaseView(i)
            cardView.product = product
            // The default is applied only while nothing is selected, so an update keeps an earlier
            // choice. Passing false suppresses the listener callback.
            if (index == i && selectedPurchase == null) {
                selectPurchaseForBuy(cardView, false)
            }
        }
    }

    /**
     * Maps list positions 0 to 3 onto the four cards. Any other position, such as 4 or more, falls
     * to the first card.
     */
    private fun getCardPurchaseView(index: Int): CardViewPurchaseInfo {
        return when (index) {
            1 -> binding.cardPurchase2
            2 -> binding.cardPurchase3
            3 -> binding.cardPurchase4
            else -> binding.cardPurchase1
        }
    }

    private fun selectPurchaseForBuy(view: View, isClick: Boolean = true) {
        // Ignored while the buy button is pending, so the chosen product cannot change
        // mid-purchase. Views that are not cards are also ignored.
        if (binding.buttonBuy.isPending || view !is CardViewPurchaseInfo) return
        selectedPurchase = view.product
        // Highlighting compares list positions found by equality. Exactly one card lights up when
        // the product is listed, and none does when indexOf returns -1.
        val index = paywallProductsInfo.products.indexOf(view.product)
        paywallProductsInfo.products.forEachIndexed { i, _ ->
            val cardView = getCardPurchaseView(i)
            cardView.isPurchaseSelected = index == i
        }
        binding.buttonBuy.text = getButtonText(context, view.product)
        // The buy button is enabled only when the tapped card holds a product.
        binding.buttonBuy.btnEnabled = view.product != null
        if (isClick) {
            selectedPurchase?.let { selectedPurchaseClickListener.onSelectPurchaseClick(it) }
        }
    }
}
