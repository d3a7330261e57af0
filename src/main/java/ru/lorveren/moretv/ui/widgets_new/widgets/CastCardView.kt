/*
 * A FrameLayout that inflates the project cast card layout into itself and fills an avatar, a name
 * and a role from a PersonBase. Assigning item runs the block given to didSet, which passes the
 * item's value to bindData. The child views are looked up lazily, so each lookup happens on first
 * use, after init has inflated the layout. bindData queues an asynchronous Coil image load for the
 * avatar and sets both texts right away.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

class CastCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), WidgetView<PersonBase> {

  private val ivCastAvatar by lazy { findViewById<ImageView>(R.id.ivCastAvatar) }
  private val tvCastName by lazy { findViewById<TextView>(R.id.tvCastName) }
  private val tvCastRole by lazy { findViewById<TextView>(R.id.tvCastRole) }

  /**
   * If the item's value is null, the block returns before binding, so the avatar and texts from
   * the last bound person stay on screen.
   */
  override var item: WidgetItem<PersonBase> by didSet(invalidItem()) {
    bindData(item.value ?: return@didSet)
  }

  init {
    // attachToRoot is true, so the inflated views become children of this view, and the lazy
    // findViewById calls can find them.
    LayoutInflater.from(context).inflate(R.layout.widget_view_project_cast, this, true)
  }
  
  private fun bindData(cast: PersonBase) {
    with(cast) {
      // Round avatar with the same drawable for placeholder, fallback and error
      val loader = Coil.imageLoader(ivCastAvatar.context)
      val request = ImageRequest.Builder(ivCastAvatar.context)
        .data(personPhoto())
        .target(ivCastAvatar)
        .apply {
          crossfade(true)
          placeholder(R.drawable.ic_avatar_in_circle)
          fallback(R.drawable.ic_avatar_in_circle)
          error(R.drawable.ic_avatar_in_circle)
          transformations(CircleCropTransformation())
        }
        .build()
      // enqueue returns at once, so the name and role below are set before the photo arrives.
      loader.enqueue(request)
      tvCastName.text = personName()
      tvCastRole.text = personRelation()
    }
  }

}
