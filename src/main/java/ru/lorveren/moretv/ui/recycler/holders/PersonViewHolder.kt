/*
 * Shows one cast member as a round avatar with a name and a relation, and reports taps with the
 * bound person. bindData stores the person, starts an asynchronous Coil load into the avatar view,
 * then fills both text fields.
 */
package ru.lorveren.moretv.ui.recycler.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class PersonViewHolder(itemView: View, private val listener: OnItemClickLister) :
    RecyclerView.ViewHolder(itemView) {

    private var person: PersonBase? = null

    private val ivCastAvatar by lazy { itemView.findViewById<ImageView>(R.id.ivCastAvatar) }
    private val tvCastName by lazy { itemView.findViewById<TextView>(R.id.tvCastName) }
    private val tvCastRole by lazy { itemView.findViewById<TextView>(R.id.tvCastRole) }

    init {
        itemView.setOnClickListener { person?.let { listener.onItemClick(it) } }
    }

    fun bindData(cast: PersonBase) {
        this.person = cast
        val photo = cast.personPhoto()
        // Coil.imageLoader returns the shared loader for the app, so requests from every row go
        // through one loader.
        val imageLoader = Coil.imageLoader(ivCastAvatar.context)
        val request = ImageRequest.Builder(ivCastAvatar.context)
            .data(photo)
            .target(ivCastAvatar)
            .apply {
                crossfade(true)
                placeholder(R.drawable.ic_avatar_in_circle)
                fallback(R.drawable.ic_avatar_in_circle)
                error(R.drawable.ic_avatar_in_circle)
                transformations(CircleCropTransformation())
            }
            .build()
        imageLoader.enqueue(request)

        tvCastName.text = cast.personName()
        tvCastRole.text = cast.personRelation()
    }
}
