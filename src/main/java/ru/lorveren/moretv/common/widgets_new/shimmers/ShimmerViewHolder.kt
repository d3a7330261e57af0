/*
 * Wraps an inflated placeholder view and adds no state or binding logic.
 */
package ru.lorveren.moretv.common.widgets_new.shimmers

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ShimmerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
