/*
 * A gallery image view that shows a digest card's gallery, cropped to fill its bounds. Its corner
 * behaviour comes from RoundRect, delegated to a RoundRecImpl, and is applied in onDraw before the
 * image is drawn. Assigning item replaces the gallery, or clears it when the item has no value.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView

import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.ui.GalleryImageView
import ru.lorveren.moretv.common.utils.RoundRecImpl
import ru.lorveren.moretv.common.utils.RoundRect
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

class DigestCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GalleryImageView(context, attrs, defStyleAttr), WidgetView<DigestCard>, RoundRect by RoundRecImpl() {
  init {
    scaleType = ImageView.ScaleType.CENTER_CROP
  }

  /**
   * A null value sets gallery to null, so a reused view does not keep showing the previous digest.
   */
  override var item: WidgetItem<DigestCard> by didSet(invalidItem()) { widgetItem ->
    item.value ?: run { gallery = null; return@didSet }
    gallery = widgetItem.value?.digestGallery
  }

  override fun onDraw(canvas: Canvas) {
    // The corners are applied to the canvas before super.onDraw, so they act on the image drawn
    // after them.
    applyCorners(canvas)
    super.onDraw(canvas)
  }
}
