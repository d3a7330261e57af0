package ru.lorveren.moretv.profile

import android.content.pm.PackageInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R

/** With the testers' lock app on the device, a long press on the Profile tab's version opens the developer menu. */
@RunWith(RobolectricTestRunner::class)
class PhoneDeveloperMenuTest {

    @Test
    fun opensTheDeveloperMenu() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "ru.lorveren.testerslock" })
        val activity = Screens.openProfile()
        Screens.logIn(activity) // the add-e-mail screen saves to a signed-in account
        val version = Screens.nodes(activity).first { Screens.text(it).matches(Regex("\\d+\\.\\d+\\.\\d+ \\(\\d+\\)")) }
        // a finger held on the version where it shows, past the long press's time
        ProgramStart.tap(generateSequence(version) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnLongClick) != null },
            hold = android.view.ViewConfiguration.getLongPressTimeout() + 100L)
        Screens.waitForText(activity, "DeviceId: ", 30_000)
        // its 13 buttons' words read against their fill
        val menu = Screens.view<android.view.View>(activity, R.id.btnChangeServer).parent as android.view.ViewGroup
        val buttons = (0 until menu.childCount).map { menu.getChildAt(it) }.filter { it is android.widget.Button && it !is android.widget.CompoundButton }
        assertEquals(13, buttons.size)
        buttons.forEach { assertTrue(androidx.core.graphics.ColorUtils.calculateContrast((it as android.widget.Button).currentTextColor,
            checkNotNull(it.backgroundTintList).getColorForState(it.drawableState, 0)) >= 3.0) }
        // "add e-mail" opens its screen, on its own opaque backdrop: toolbar, text, field, then «Сохранить», top to bottom («Готово» waits for the save)
        Screens.click(activity, R.id.btnReleaseEmail)
        val form = Screens.view<android.view.View>(activity, R.id.toolbarAddEmail).parent as android.view.View
        assertEquals(android.graphics.PixelFormat.OPAQUE, form.background?.opacity)
        assertEquals(listOf(form.rootView.width, form.rootView.height), listOf(form.width, form.height))
        val rows = ProgramStart.rows(form, R.id.toolbarAddEmail, R.id.tvAddEmailDescription, R.id.editTextBoxAddEmail, R.id.buttonSaveEmail)
        assertTrue(rows.toString(), rows.zipWithNext().all { (above, below) -> above.last < below.first })
        assertEquals(activity.getString(R.string.add_email_hint), form.findViewById<android.widget.EditText>(R.id.addEmailEditText).hint?.toString())
        assertEquals(listOf(activity.getString(R.string.add_email_save)), listOf(R.id.buttonSaveEmail, R.id.buttonCheckEmail).flatMap { ProgramStart.visibleText(form.findViewById(it)) })
        // a new address saved, the form gives way to the success icon, header, text with the address, then «Готово», which goes back
        val email = "new-${java.util.UUID.randomUUID()}@example.org"
        Screens.view<android.widget.EditText>(activity, R.id.addEmailEditText).setText(email)
        Screens.click(activity, R.id.buttonSaveEmail)
        Screens.view<android.view.View>(activity, R.id.buttonCheckEmail, 30_000)
        ProgramStart.turnUntil(1_000) { null }
        assertTrue(listOf(R.id.tvAddEmailDescription, R.id.editTextBoxAddEmail, R.id.buttonSaveEmail).none { form.findViewById<android.view.View>(it).isShown })
        val done = ProgramStart.rows(form, R.id.toolbarAddEmail, R.id.ivAddEmailSuccess, R.id.tvAddEmailSuccessHeader, R.id.tvAddEmailSuccessDescription, R.id.buttonCheckEmail)
        assertTrue(done.toString(), done.zipWithNext().all { (above, below) -> above.last < below.first })
        assertTrue(ProgramStart.visibleText(form).containsAll(listOf(activity.getString(R.string.add_email_screen_success_header),
            activity.getString(R.string.add_email_screen_success_description, email), activity.getString(R.string.add_email_done))))
        Screens.click(activity, R.id.buttonCheckEmail)
        assertTrue(ProgramStart.turnUntil(5_000) { true.takeIf { !form.isShown } } ?: false)
        Screens.waitForText(activity, "DeviceId: ")
    }
}
