package ru.lorveren.moretv.profile

import android.content.pm.PackageInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.lorveren.moretv.ProgramStart

/** With the testers' lock app on the device, a long press on the Profile tab's version opens the developer menu. */
@RunWith(RobolectricTestRunner::class)
class PhoneDeveloperMenuTest {

    @Test
    fun opensTheDeveloperMenu() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "ru.lorveren.testerslock" })
        val activity = Screens.openProfile()
        val version = Screens.nodes(activity).first { Screens.text(it).matches(Regex("\\d+\\.\\d+\\.\\d+ \\(\\d+\\)")) }
        // a finger held on the version where it shows, past the long press's time
        ProgramStart.tap(generateSequence(version) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnLongClick) != null },
            hold = android.view.ViewConfiguration.getLongPressTimeout() + 100L)
        Screens.waitForText(activity, "DeviceId: ", 30_000)
    }
}
