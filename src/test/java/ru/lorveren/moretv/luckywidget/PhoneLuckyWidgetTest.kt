package ru.lorveren.moretv.luckywidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.StubServer
import ru.lorveren.moretv.luckywidget.ui.LuckyWidget
import java.io.File

/**
 * The "I'm lucky" home-screen widget as a launcher drives it: bound and sent its update, it shows the posters of
 * three of the stub server's random projects; a tap on one opens that project's page in the app.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLuckyWidgetTest {

    @Test
    fun widgetShowsRandomProjectsAndATapOpensOne() {
        StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        // a device has an id (the widget's request is the first to read it)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        val provider = ComponentName(context, LuckyWidget::class.java)
        manager.bindAppWidgetId(7, provider)
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        val posters = listOf(R.id.firstProject, R.id.secondProject, R.id.thirdProject)
        fun poster(view: View, id: Int) = (view.findViewById<ImageView>(id).drawable as? BitmapDrawable)?.bitmap
        val widget = ProgramStart.turnUntil(30_000) { manager.getViewFor(7)?.takeIf { v -> posters.all { poster(v, it) != null } } }
        assertTrue("no posters on the widget", widget != null)
        assertEquals(View.VISIBLE, widget!!.findViewById<View>(R.id.luckyButton).visibility)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.error).visibility)

        // the launcher shows the widget in its window, where the finger taps the second poster
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        host.setContentView(generateSequence(widget) { it.parent as? View }.last())
        ProgramStart.tap(widget.findViewById<View>(R.id.secondProject))
        val open = shadowOf(context).nextStartedActivity
        val id = open.data!!.toString().removePrefix("more://project/").toInt()
        val projects = JSONObject(File("stubs/server/data/catalog.json").readText()).getJSONArray("projects")
        val title = (0 until projects.length()).map { projects.getJSONObject(it) }.first { it.getInt("id") == id }.getString("title")
        val activity = ProgramStart.launch(open.component!!.className, "phone-lucky-widget", intent = open)
        val text = ProgramStart.turnUntil(30_000) { ProgramStart.visibleText(activity.window.decorView).takeIf { title in it } }
        assertTrue("$title: ${ProgramStart.visibleText(activity.window.decorView)}", text != null)
    }
}
