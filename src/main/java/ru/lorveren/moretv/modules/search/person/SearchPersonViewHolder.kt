/*
 * Binds one person row: a circle-cropped photo loaded with Coil, plus the name and relation text.
 * A click on the whole row is forwarded to the listener. The click handler is set once in init and
 * reads currentPerson, so it always reports the person bound most recently to this recycled
 * holder. Before the first bind, a click does nothing.
 */
package ru.lorveren.moretv.modules.search.person

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class SearchPersonViewHolder(itemView: View, private val listener: OnItemClickLister) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Set on every bind, so clicks follow view recycling.
     */
    private var currentPerson: PersonBase? = null

    private val ivCastAvatar by lazy { itemView.findViewById<ImageView>(R.id.ivCastAvatar) }
    private val tvCastName by lazy { itemView.findViewById<TextView>(R.id.tvCastName) }
    private val tvCastRole by lazy { itemView.findViewById<TextView>(R.id.tvCastRole) }

    init {
        itemView.setOnClickListener {
            currentPerson?.let {
                listener.onItemClick(it)
            }
        }
    }

    fun bindData(person: PersonBase) {
        currentPerson = person
        // The placeholder shows while loading, fallback when the photo value is null, and error
        // when the load fails; all three use the same avatar drawable.
        ivCastAvatar.load(person.personPhoto()) {
            crossfade(enable = true)
            placeholder(R.drawable.ic_avatar_in_circle)
            fallback(R.drawable.ic_avatar_in_circle)
            error(R.drawable.ic_avatar_in_circle)
            transformations(CircleCropTransformation())
        }
        tvCastName.text = person.personName()
        tvCastRole.text = person.personRelation()
    }
}
