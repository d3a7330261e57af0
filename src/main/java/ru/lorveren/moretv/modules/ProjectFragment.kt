/*
 * Shows a project screen on a scrollable widget layout, with a toolbar title and back background
 * that fade in once the content scrolls past a threshold. The title is read from the bone on an IO
 * coroutine and then set on the main thread. When the bone reports a change while the fragment is
 * resumed, the title is reloaded and the layout scrolls to the bone's pending last track. The
 * status bar is made transparent in onResume and restored in onPause.
 */
package ru.lorveren.moretv.modules

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import com.elbenia.mobile.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.persistance.BonePersisterInterface
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.getPx
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.widgets_new.ShelfFragment
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.navigation.RootActivity

class ProjectFragment : ShelfFragment<ProjectBone>(), BonePersisterInterface<ProjectBone>, CoroutineScope {

    //****INFO

    //**COROUTINES

    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    //**VIEWS
    override val layoutView: WidgetLayoutView get() = view?.findViewById<WidgetLayoutView>(R.id.layoutContainer)!!

    //****LIFECYCLE

    //**BASE
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_project_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar title and back background start hidden and are shown only by the scroll handler.
        this.view?.findViewById<TextView>(R.id.toolbarTitle)!!.alpha = 0.0f
        this.view?.findViewById<View>(R.id.back)!!.alpha = 0.0f
        setNewToolbarTitle()
        this.view?.findViewById<ImageView>(R.id.backBtn)!!.setOnClickListener { goBack(bone) }
        this.view?.findViewById<View>(R.id.anchor)!!.applyStatusBarOffset()
    }

    fun scrollToTop() {
        // The guard avoids the getter's null assertion when there is no view yet or any more.
        if (view != null) layoutView.scrollToTop()
    }

    override fun onResume() {
        super.onResume()
        (activity as RootActivity).systemUiController.makeStatusBarTransparent()
    }

    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
        super.widgetLayoutViewDidScroll(layoutView)

        val toolbarHeight = (view?.findViewById<ConstraintLayout>(R.id.toolbar)!!.height).toDouble()
        // With a 40-unit toolbar, getPx receives 60, and the toolbar shows only once the vertical
        // content offset exceeds the result.
        val threshold = getPx(toolbarHeight * 1.5).toInt()
        // Animates the alpha change below instead of switching it instantly.
        TransitionManager.beginDelayedTransition(view?.findViewById<ViewGroup>(R.id.toolbar)!!)
        val value = if (layoutView.getContentOffset().y.toInt() > threshold) 1f else 0f
        view?.findViewById<View>(R.id.back)!!.alpha = value
        view?.findViewById<TextView>(R.id.toolbarTitle)!!.alpha = value
    }

    override fun onPause() {
        super.onPause()
        (activity as RootActivity).systemUiController.restoreStatusBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending title loads so they do not write into a view that is gone.
        coroutineContext.cancelChildren()
    }

    //****TOOLBAR
    private fun setNewToolbarTitle() {
        // getTitle runs off the main thread on the IO dispatcher.
        launch {
            val title = bone.getTitle()
            // Views are set on the main thread.
            withContext(Dispatchers.Main) {
                view?.findViewById<TextView>(R.id.toolbarTitle)!!.text = title
            }
        }
    }

	//****Some reaction on bone's data changed
    private fun scrollToTrack() {
        if (!isResumed) return
        val lastTrackId = bone.lastTrackId ?: return
        // Looks for the widget whose value is a Track with the pending id.
        val isMade = layoutView.makeItemVisible(
            animated = true,
            predicate = {
                val track = ((it as? WidgetItem<*>)?.value as? Track)
                track?.id == lastTrackId
            }
        )
        // The pending id is cleared only once the item was shown, so a later bone change retries
        // the scroll.
        if (isMade) bone.lastTrackId = null
    }

    override fun onBoneChanged() {
        super.onBoneChanged()
        if (!isResumed) return
        setNewToolbarTitle()
        scrollToTrack()
    }


    //****ORIENTATION MANAGMENT
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the configuration change on to the bone.
        bone.configChanges()
    }
	
}
