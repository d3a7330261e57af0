/*
 * Contract for handling an activity result: the request code, the result code and optional Intent
 * data.
 */
package ru.lorveren.moretv.common

import android.content.Intent

interface ActivityResult {

    fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
