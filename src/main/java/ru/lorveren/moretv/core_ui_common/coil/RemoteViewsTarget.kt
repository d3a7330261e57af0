package ru.lorveren.moretv.core_ui_common.coil

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import coil.target.Target

/**
 * Coil Target for RemoteViews and their AppWidgets
 *
 * @property remoteViews that will contain target ImageView
 * @property viewId of the target ImageView in remoteViews
 */
class RemoteViewsTarget(private val remoteViews: RemoteViews, private val viewId: Int) : Target {

    override fun onStart(placeholder: Drawable?) {
        setDrawable(placeholder)
    }

    override fun onError(error: Drawable?) {
        setDrawable(error)
    }

    override fun onSuccess(result: Drawable) {
        setDrawable(result)
    }

    /**
     * Only BitmapDrawable content reaches the widget. Any other drawable type, or null, passes a
     * null bitmap and clears the ImageView.
     */
    private fun setDrawable(drawable: Drawable?) {
        val bitmap = (drawable as? BitmapDrawable)?.bitmap
        remoteViews.setImageViewBitmap(viewId, bitmap)
    }
}
