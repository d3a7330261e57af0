/*
 * A paywall card view shows an introductory-price offer for a product. Construction inflates the
 * layout, links the card with its bone and registers it with the purchase service listeners.
 * set(product) then fills the offer texts, wires the discount button to purchase plus analytics,
 * and reports a paywall show while the card is still attached. Purchase and restore success call
 * the card listener's replace with true and false respectively.
 */
package ru.lorveren.moretv.modules.subscription.views

import android.content.Context
import android.view.LayoutInflater

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentIntroductoryPriceOldBinding

import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling

import ru.lorveren.moretv.analytics.events.PaywallButtonsClickEvent
import ru.lorveren.moretv.purchase_api.models.Product

class OfferSubscriptionCardView(
    context: Context,
    product: Product,
    isWelcomePaywall: Boolean = false
) : BaseSubscriptionCardView(context, product, isWelcomePaywall), KodeinGlobalAware {

    private var isDetached = false

    override val purchaseSuccessAction: () -> Unit = {
        cardListener?.replace(true)
    }

    override val purchaseRestoreSuccessAction: () -> Unit = {
        cardListener?.replace(false)
    }

    private val binding = FragmentIntroductoryPriceOldBinding
            .inflate(LayoutInflater.from(context), this, true)

    init {
        // Связываем карточку с её bone
        @Suppress("UNCHECKED_CAST")
        val sibling = this as BoneSibling<Bone>
        val cardBone: Bone = bone
        sibling.bone = cardBone
        cardBone.sibling = sibling

        purchaseService.listeners.addDelegate(this)
    }

    override fun onDetachedFromWindow() {
        isDetached = true
        super.onDetachedFromWindow()
    }

    override fun set(product: Product) {
        // When the product has no introductory period this sets null, which leaves the title
        // empty.
        binding.offerPrice.text = product.introductoryPeriod?.paywallTitle

        binding.offerRealPrice.text = context.getString(R.string.offer_real_price_text, product.price.priceString)

        binding.chooseSubscriptionBtn.text = "подписаться со скидкой"
        binding.chooseSubscriptionBtn.setOnClickListener {
            buy(product)
            sendPaywallClickButtonEvent(PaywallButtonsClickEvent.ButtonAction.offer)
        }

        // isDetached becomes true in onDetachedFromWindow, so a card already removed from the
        // window sends no show event.
        if (!isDetached) {
            sendShowPaywallEvent(product)
        }
    }

    /**
     * Implemented by the paywall host, which replaces the card; isRestore is true after a purchase
     * and false after a restore.
     */
    interface SubscriptionCardListener {
        fun replace(isRestore: Boolean)
    }
}
