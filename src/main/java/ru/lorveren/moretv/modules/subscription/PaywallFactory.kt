/*
 * Builds paywall card views for a subscription product. Each builder sets the action listener on
 * the card and registers the card's bone under the given parent bone. The returned View is not
 * attached to any layout, so the caller must add it.
 */
package ru.lorveren.moretv.modules.subscription

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import pro.horovodovodo4ka.bones.Bone

import ru.lorveren.moretv.modules.subscription.views.SubscriptionCard
import ru.lorveren.moretv.modules.subscription.views.SubscriptionCard30View
import ru.lorveren.moretv.purchase_api.models.Product

object PaywallFactory {

	/**
	 * Create instance of the paywall card for given subscription product
	 */
	fun createPaywallView(
		context: Context,
		product: Product,
		parentBone: Bone,
		paywallActionListener: PaywallActionListener,
	): View {
		return SubscriptionCard(context, product)
			.also { cardView ->
				cardView.paywallListener = paywallActionListener
				// Registers the card's bone under parentBone; the caller adds the view.
				parentBone.add(cardView.bone)
			}
	}

	/**
	 * Create instance of paywall 3.0 for given subscription product
	 */
	fun createPaywall30View(
		context: Context,
		product: Product,
		parentBone: Bone,
		paywallActionListener: PaywallActionListener,
		noSubscriptionListener: (() -> Unit)? = null,
	): View {
		// Unlike the older card, this variant also takes an optional no-subscription callback and
		// sets its own layout params.
		return SubscriptionCard30View(context, product)
			.also { superCardView ->
				superCardView.paywallListener = paywallActionListener
				// Defaults to null, so the card gets no no-subscription callback unless one is
				// passed.
				superCardView.noSubscriptionListener = noSubscriptionListener
				// MATCH_PARENT in both dimensions with zero margins makes the card fill its
				// parent. For example, inside a 1080 by 1920 parent it takes the full 1080 by 1920
				// with no inset.
				val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply { setMargins(0, 0, 0, 0) }
				superCardView.layoutParams = layoutParams
				parentBone.add(superCardView.bone)
			}
	}
}
