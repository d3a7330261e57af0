/*
 * Inflates the scheduler_toast layout and shows it as the custom view of a new Toast, for a
 * caller-chosen duration.
 */
package ru.lorveren.moretv.core.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import com.elbenia.mobile.R

class SchedulerToast(private val context: Context) {
    fun show(duration: Int = Toast.LENGTH_SHORT) {
        @SuppressLint("InflateParams")
        val view = LayoutInflater.from(context).inflate(R.layout.scheduler_toast, null)
        val toast = Toast(context)
        toast.duration = duration
        toast.view = view
        toast.show()
    }

}
