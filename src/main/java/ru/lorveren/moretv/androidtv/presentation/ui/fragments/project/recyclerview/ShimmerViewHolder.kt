/*
 * Holder with no binding logic that only wraps the item view it is given.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
