/*
 * Attaches a FlexibleFlexboxLayoutManager to a RecyclerView through syncManager, passing the
 * scroll state and a lambda that builds the manager from the supplied context.
 */
package ru.lorveren.moretv.core.extensions

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import pro.horovodovodo4ka.bones.ui.extensions.ScrollState
import pro.horovodovodo4ka.bones.ui.extensions.syncManager
import ru.lorveren.moretv.common.ui.FlexibleFlexboxLayoutManager

fun RecyclerView.syncFlexbox(context: Context, scrollState: ScrollState):FlexibleFlexboxLayoutManager =
        syncManager(scrollState){
            FlexibleFlexboxLayoutManager(context)
        }
