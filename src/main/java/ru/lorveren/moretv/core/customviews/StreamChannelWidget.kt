/*
 * A FrameLayout card that inflates its layout and fills its parent's width with 16dp side margins.
 * Its rounded corners come from the delegated RoundRect implementation, which gets the canvas in
 * onDraw before the default drawing.
 */
package ru.lorveren.moretv.core.customviews

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.utils.RoundRecImpl
import ru.lorveren.moretv.common.utils.RoundRect
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetView

class StreamChannelWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WidgetView<ScheduleEvent>, RoundRect by RoundRecImpl() {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_streamin_on_air, this, true)

        // A parent that adds this view with its own layout params replaces these.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(16.dp, 0, 16.dp, 0)
        }

        // ViewGroups skip onDraw by default, so without this applyCorners would never run.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        applyCorners(canvas)
        super.onDraw(canvas)
    }

    override fun set(value: ScheduleEvent?) {

    }
}
