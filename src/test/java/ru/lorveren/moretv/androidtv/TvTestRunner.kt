package ru.lorveren.moretv.androidtv

import org.robolectric.RobolectricTestRunner

/**
 * Runs a TV test under the TV app's own manifest (src/tv/AndroidManifest.xml: its package, activities and the launcher's
 * receiver) and its resource APK, which build/android.py names in tv_test_config.properties; the phone's tests keep
 * test_config.properties. (Robolectric's @Config(manifest) swaps the manifest file only, not the APK it parses.)
 */
class TvTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getBuildSystemApiProperties() = java.util.Properties().apply {
        TvTestRunner::class.java.getResourceAsStream("/com/android/tools/tv_test_config.properties")!!.use(::load)
    }
}
