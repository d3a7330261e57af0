/*
 * Provides the preview overlay's root as a ConstraintLayout that meets OverlayBaseView by
 * resolving each control by id among its children. Callers must handle null for any control the
 * inflated layout lacks.
 */
package ru.lorveren.moretv.modules.player.player.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.modules.player.types.playercontroller.OverlayBaseView

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so layout inflation can
 * use the two-argument form.
 */
class PreviewOverlayRootView @kotlin.jvm.JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OverlayBaseView {
    /**
     * Each getter looks the view up again on every access; a layout without the view yields null.
     */
    override val subscriptionButton: Button? get() = findViewById(R.id.subscriptionBtn)

    /**
     * Typed as View rather than Button, so any kind of view with this id fits.
     */
    override val addFavourites: View? get() = findViewById(R.id.favoriteOption)

    override val closeButton: View? get() = findViewById(R.id.closeDownBtn)

    override val restartWatchingButton: Button? get() = findViewById(R.id.btn_restart_watching)

    override val searchAgainButton: TextView? get() = findViewById(R.id.btn_search_again)
}
