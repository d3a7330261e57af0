/*
 * Runs a home-screen widget that shows three projects loaded through the helper and lets the user
 * load new ones. An update from the system renders the widget with no state, which sends an
 * ACTION_START broadcast back to this provider. onReceive turns ACTION_START and ACTION_DOWNLOAD
 * broadcasts into loadProjects, which renders Loading at once and then, after the helper's result
 * and a one-second pause, renders Success or Error. Each render builds a new RemoteViews, fills it
 * in a coroutine on the IO dispatcher and pushes it with updateAppWidget. Button taps broadcast
 * back here with the widget id, while project taps open an activity with that project's deeplink.
 */
package ru.lorveren.moretv.luckywidget.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.getDpFloat
import ru.lorveren.moretv.common.extensions.pendingIntentFlagUpdateCurrent
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_ui_common.coil.RemoteViewsTarget
import ru.lorveren.moretv.luckywidget.R
import ru.lorveren.moretv.luckywidget.data.remote.response.WidgetRandomProject

/**
 * Coroutines started by launch below run in the scope that EntityScope() supplies.
 */
class LuckyWidget : AppWidgetProvider(), KoinComponent, CoroutineScope by EntityScope() {

    /**
     * Resolved by Koin on first access, not when the provider is created.
     */
    private val helper: LuckyWidgetHelper by inject()

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    /**
     * Each widget is rendered with no state, which selects setPendingState and so starts one
     * ACTION_START load per widget.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateLuckyWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Called first so the base provider still dispatches the standard widget broadcasts, for
        // example routing updates to onUpdate, before the custom actions are checked.
        super.onReceive(context, intent)
        // Bundle.getInt returns 0 for a missing key, and AppWidgetManager.INVALID_APPWIDGET_ID is
        // 0. An intent without the extra therefore keeps an invalid id, and checkAppWidgetId then
        // skips every render for it.
        var appWidgetId = 0
        intent?.apply {
            val widgetIdTmp = extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
            if (widgetIdTmp != null) {
                appWidgetId = widgetIdTmp
            }
            if (intent.action == Action.ACTION_START.value) {
                Log.d("LuckyWidget", "LuckyWidget onReceive ACTION_START")
                context?.apply {
                    loadProjects(
                        context = context,
                        intent = intent,
                        appWidgetId = appWidgetId
                    )
                }
            } else if (intent.action == Action.ACTION_DOWNLOAD.value) {
                Log.d("LuckyWidget", "LuckyWidget onReceive ACTION_DOWNLOAD")
                // Only the download action notifies the helper of a button press. The start action
                // goes straight to loading.
                helper.onLuckyButtonClick()
                context?.apply {
                    loadProjects(
                        context = context,
                        intent = intent,
                        appWidgetId = appWidgetId
                    )
                }
            }
        }
    }

    private fun loadProjects(
        context: Context,
        intent: Intent,
        appWidgetId: Int
    ) {
        // Loading is drawn before the request starts, so the slots are cleared while the fetch
        // runs.
        checkAppWidgetId(
            context = context,
            intent = intent,
            appWidgetId = appWidgetId,
            currentState = LuckyWidgetState.Loading
        )
        launch(Dispatchers.IO) {
            // Any exception from the helper becomes a failed Result, which is rendered as the
            // Error state.
            val downloadProjectsResult = kotlin.runCatching {
                helper.loadProjects()
            }
            if (downloadProjectsResult.isSuccess) {
                val result = downloadProjectsResult.getOrThrow()
                // Both outcomes are shown 1000 ms after the load finishes. A load that takes 300
                // ms therefore changes the widget from Loading after about 1.3 s.
                delay(1000)
                checkAppWidgetId(
                    context = context,
                    intent = intent,
                    appWidgetId = appWidgetId,
                    currentState = LuckyWidgetState.Success(result)
                )
            } else {
                delay(1000)
                checkAppWidgetId(
                    context = context,
                    intent = intent,
                    appWidgetId = appWidgetId,
                    currentState = LuckyWidgetState.Error
                )
            }
        }
    }

    private fun checkAppWidgetId(
        context: Context,
        intent: Intent,
        appWidgetId: Int,
        currentState: LuckyWidgetState
    ) {
        // Both conditions must hold. An id of 0 or any other action, such as a standard update,
        // renders nothing here.
        if (
            appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID &&
            arrayOf(Action.ACTION_START.value, Action.ACTION_DOWNLOAD.value).contains(intent.action)
        ) {
            Log.d("LuckyWidget", "LuckyWidget onReceive updateLuckyWidget")
            val appWidgetManager = AppWidgetManager.getInstance(context)
            updateLuckyWidget(
                context = context,
                appWidgetManager = appWidgetManager,
                appWidgetId = appWidgetId,
                currentState = currentState
            )
        }
    }

    private fun updateLuckyWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        currentState: LuckyWidgetState? = null
    ) {
        // A fresh view set is built on every call. updateAppWidget replaces the widget's whole
        // view set with it, so each state method sets the visibility of every view it shows or
        // hides.
        val views = RemoteViews(context.packageName, R.layout.lucky_widget)

        Log.d("LuckyWidget", "LuckyWidget updateLuckyWidget currentState: " + currentState?.javaClass?.name)

        // The success path suspends while images load. updateAppWidget runs only after the when
        // branch returns, so the changes the state method made to views are part of this update.
        launch(Dispatchers.IO) {
            when (currentState) {
                is LuckyWidgetState.Success -> setSuccessState(context, appWidgetId, views, currentState)
                is LuckyWidgetState.Error -> setErrorState(context, appWidgetId, views)
                is LuckyWidgetState.Loading -> setLoadingState(context, appWidgetId, views)
                else -> setPendingState(context, appWidgetId)
            }
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    private fun setPendingState(
        context: Context,
        appWidgetId: Int
    ) {
        // The broadcast is sent immediately rather than attached to a click, so showing the widget
        // starts a load on its own.
        getButtonClickPendingIntent(context, appWidgetId, Action.ACTION_START).send()
    }

    private fun setLoadingState(
        context: Context,
        appWidgetId: Int,
        views: RemoteViews
    ) {
        clearProjectsLogo(views, context)
        // INVISIBLE keeps the title's space in the layout while the shadow version is shown.
        views.setViewVisibility(R.id.title, View.INVISIBLE)
        views.setViewVisibility(R.id.titleShadow, View.VISIBLE)
        views.setViewVisibility(R.id.logo, View.VISIBLE)
        views.setViewVisibility(R.id.projects, View.VISIBLE)
        views.setViewVisibility(R.id.luckyButton, View.VISIBLE)

        views.setViewVisibility(R.id.error, View.GONE)
        // The default action is ACTION_DOWNLOAD, so pressing the button reloads and notifies the
        // helper.
        views.setOnClickPendingIntent(
            R.id.luckyButton,
            getButtonClickPendingIntent(context, appWidgetId)
        )
    }

    private fun clearProjectsLogo(views: RemoteViews, context: Context) {
        // A transparent resource is drawn into each slot so covers from a previous result are
        // removed during loading.
        views.setInt(R.id.firstProject, "setImageResource", R.color.transparent)
        views.setInt(R.id.secondProject, "setImageResource", R.color.transparent)
        views.setInt(R.id.thirdProject, "setImageResource", R.color.transparent)
        clearProjectDeeplink(views, context, R.id.firstProject)
        clearProjectDeeplink(views, context, R.id.secondProject)
        clearProjectDeeplink(views, context, R.id.thirdProject)
    }

    private fun clearProjectDeeplink(views: RemoteViews, context: Context, id: Int) {
        // This replaces any earlier project deeplink on the slot, so tapping it while loading no
        // longer opens that project.
        views.setOnClickPendingIntent(id, PendingIntent.getActivity(context, 0, Intent(), pendingIntentFlagUpdateCurrent))
    }

    private suspend fun setSuccessState(
        context: Context,
        appWidgetId: Int,
        views: RemoteViews,
        currentState: LuckyWidgetState
    ) {
        // Covers and deeplinks are filled in before the views are made visible.
        if (currentState is LuckyWidgetState.Success) {
            loadProjectsLogo(context, views, currentState, appWidgetId)
        }
        views.setViewVisibility(R.id.title, View.VISIBLE)
        views.setViewVisibility(R.id.titleShadow, View.GONE)
        views.setViewVisibility(R.id.logo, View.VISIBLE)
        views.setViewVisibility(R.id.projects, View.VISIBLE)
        views.setViewVisibility(R.id.luckyButton, View.VISIBLE)
        views.setViewVisibility(R.id.error, View.GONE)
        views.setOnClickPendingIntent(
            R.id.luckyButton,
            getButtonClickPendingIntent(context, appWidgetId)
        )
    }

    private suspend fun loadProjectsLogo(
        context: Context,
        views: RemoteViews,
        currentState: LuckyWidgetState.Success,
        appWidgetId: Int
    ) {
        // Positions 0, 1 and 2 index the result directly, so the result must hold at least three
        // projects.
        loadProject(context, views, currentState, 0, R.id.firstProject, appWidgetId)
        loadProject(context, views, currentState, 1, R.id.secondProject, appWidgetId)
        loadProject(context, views, currentState, 2, R.id.thirdProject, appWidgetId)
    }

    private suspend fun loadProject(
        context: Context,
        views: RemoteViews,
        currentState: LuckyWidgetState.Success,
        projectPosition: Int,
        viewId: Int,
        appWidgetId: Int
    ) {
        val loader = Coil.imageLoader(context)
        // The image is sized to 90×126 dp with 6 dp rounded corners. Placeholder, fallback and
        // error all use the same dark rounded drawable, so a missing or failed cover still fills
        // the slot.
        val request = ImageRequest.Builder(context)
            .data(currentState.result[projectPosition].image)
            .crossfade(true)
            .placeholder(R.drawable.background_dark_l4_corners_6dp)
            .fallback(R.drawable.background_dark_l4_corners_6dp)
            .error(R.drawable.background_dark_l4_corners_6dp)
            .size(90.getDp(), 126.getDp())
            .transformations(RoundedCornersTransformation(6.getDpFloat()))
            .target(RemoteViewsTarget(views, viewId))
            .build()
        // execute suspends until the request completes. The result is delivered to the
        // RemoteViewsTarget for this slot's view id.
        loader.execute(request)
        // The deeplink is set even when the image fails, so every slot opens its project.
        views.setOnClickPendingIntent(
            viewId,
            getProjectClickPendingIntent(
                context = context,
                appWidgetId = appWidgetId,
                deeplink = currentState.result[projectPosition].deeplink,
                number = projectPosition
            )
        )
    }

    private fun setErrorState(
        context: Context,
        appWidgetId: Int,
        views: RemoteViews
    ) {
        // Only the error group stays visible, and the main luckyButton is hidden with the rest.
        views.setViewVisibility(R.id.title, View.GONE)
        views.setViewVisibility(R.id.titleShadow, View.GONE)
        views.setViewVisibility(R.id.logo, View.GONE)
        views.setViewVisibility(R.id.projects, View.GONE)
        views.setViewVisibility(R.id.luckyButton, View.GONE)
        views.setViewVisibility(R.id.error, View.VISIBLE)
        // The retry button inside the error group sends ACTION_DOWNLOAD, which reloads in the same
        // way as the main button.
        views.setOnClickPendingIntent(
            R.id.luckyErrorButton,
            getButtonClickPendingIntent(context, appWidgetId)
        )
    }

    private fun getButtonClickPendingIntent(
        context: Context,
        appWidgetId: Int,
        sendAction: Action = Action.ACTION_DOWNLOAD
    ): PendingIntent {
        Log.d("LuckyWidget", "LuckyWidget getButtonClickPendingIntent")
        val intent = Intent(context, LuckyWidget::class.java)
        intent.action = sendAction.value
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // The widget id is used as the request code, so widgets do not share one PendingIntent.
        // START and DOWNLOAD also stay distinct because their actions differ.
        return PendingIntent.getBroadcast(context, appWidgetId, intent, pendingIntentFlagUpdateCurrent)
    }

    private fun getProjectClickPendingIntent(
        context: Context,
        appWidgetId: Int,
        deeplink: String,
        number: Int
    ): PendingIntent {
        Log.d("LuckyWidget", "LuckyWidget getProjectClickPendingIntent")
        // The activity class is looked up by name at runtime, and Class.forName throws
        // ClassNotFoundException if it is absent.
        val intent = Intent(context, Class.forName("ru.lorveren.moretv.navigation.RootActivity"))
        intent.putExtra("Deeplink", deeplink)
        intent.putExtra(WIDGET_POSITION_KEY, number)
        intent.action = Action.ACTION_WIDGET_PROJECT_CLICK.value
        // The three slots share the request code appWidgetId. Their differing data URIs keep them
        // as separate PendingIntents, so each slot opens its own deeplink.
        intent.data = Uri.parse(deeplink)
        // With CLEAR_TOP plus SINGLE_TOP, an existing instance of the activity receives the intent
        // through onNewIntent. Activities above it in the task are finished, and no second
        // instance is created.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return PendingIntent.getActivity(context, appWidgetId, intent, pendingIntentFlagUpdateCurrent)
    }

    companion object {
        /**
         * Extra key carrying the tapped slot's position, 0 to 2, to the opened activity.
         */
        const val WIDGET_POSITION_KEY = "widgetPositionKey"
    }
}
