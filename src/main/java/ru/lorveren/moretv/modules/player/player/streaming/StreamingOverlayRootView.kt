/*
 * Serves as a frame-layout root that exposes the streaming overlay's controls through
 * OverlayBaseView, looking each one up by id on every access so a missing view yields null.
 */
package ru.lorveren.moretv.modules.player.player.streaming

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.modules.player.types.playercontroller.OverlayBaseView

class StreamingOverlayRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    OverlayBaseView {

    override val subscriptionButton: Button?
        get() = findViewById(R.id.subscriptionBtn)

    override val addFavourites: View?
        get() = findViewById(R.id.favoriteOption)

    override val closeButton: View?
        get() = findViewById(R.id.closeDownBtn)

    override val restartWatchingButton: Button?
        get() = findViewById(R.id.btn_restart_watching)

    /**
     * This root offers no search-again control: the getter always returns null instead of looking
     * up an id, so callers must handle its absence.
     */
    override val searchAgainButton: TextView?
        get() = null
}
