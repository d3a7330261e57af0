/*
 * Stands in as an OverlayBaseView with no controls: it is a plain ConstraintLayout whose five
 * button properties all return null, so callers get no search-again, restart, subscription, close
 * or favourites view. The JvmOverloads constructor lets it be built from code or from XML
 * inflation.
 */
package ru.lorveren.moretv.androidtv.player.player.empty

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.lorveren.moretv.common.modules.player.types.playercontroller.OverlayBaseView

class NullBaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), OverlayBaseView
{
    override val searchAgainButton: TextView?
        get() = null

    override val restartWatchingButton: Button?
        get() = null
    
    override val subscriptionButton: Button?
        get() = null
    
    override val closeButton: View?
        get() = null
    
    override val addFavourites: View?
        get() = null
}
