/*
 * Renders a rounded distributor pay button that is shown only to users without a subscription.
 * Assigning payButtonInfo stores the value and rebuilds the view. bindButton hides the button,
 * clears its children, applies a colored background, adds a styled label and then sets visibility
 * through checkUserSubscription. Both colors fall back to defaults when the info gives none.
 */
package ru.lorveren.moretv.modules.distributors.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.elbenia.videomore.R

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.modules.distributor.PayButton
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.services.userservice.UserService

class DistributorPayButton(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet), KodeinGlobalAware {

    private val purchaseService: PurchaseService by instance()
    private val userService: UserService by instance()

    var payButtonInfo: PayButton? = null
        set(value) {
            field = value
            bindButton(value)
        }

    /**
     * The background reads the stored payButtonInfo property, not this parameter. A direct call
     * with other data therefore colors it from the stored info.
     */
    fun bindButton(payButtonInfo: PayButton?) {
        visibility = View.GONE
        removeAllViews()
        background = createDrawable()

        val textView = TextView(context).apply {
            // A null info or text returns from bindButton itself, leaving the button hidden and
            // empty.
            text = payButtonInfo?.payButtonText ?: return

            setTextColor(
                Color.parseColor(
                    payButtonInfo.payButtonTextColor.takeIf { !it.isNullOrEmpty() }
                        ?: "#ffffff"
                )
            )

            typeface = ResourcesCompat.getFont(context, R.font.montserrat_semibold)
            gravity = Gravity.CENTER
            textSize = 12f
            isAllCaps = true
            letterSpacing = 0.07f
        }
        addView(textView)

        // кнопка видна, только если она активна и у пользователя нет подписки
        visibility = if (payButtonInfo?.isActive == true && !checkUserSubscription()) View.VISIBLE else View.GONE
    }

    /**
     * True if either the current user's data or the purchase service holds a subscription; a null
     * user counts as none.
     */
    fun checkUserSubscription(): Boolean {
        val user = userService.currentUser
        val subscriptionFromUserData = user?.subscription
        val activeSubscription = purchaseService.activeSubscription
        return subscriptionFromUserData != null || activeSubscription != null
    }

    fun createDrawable() = ShapeDrawable(
        RoundRectShape((14.dp).let { r -> FloatArray(8) { r.toFloat() } }, null, null)
    ).apply {
        paint.color = Color.parseColor(
            payButtonInfo?.payButtonColor?.takeIf { !it.isNullOrEmpty() }
                ?: "#21a4f7"
        )
    }
}
