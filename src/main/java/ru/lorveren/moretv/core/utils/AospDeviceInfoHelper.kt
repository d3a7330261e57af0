/*
 * Runs the getprop shell command to read the device serial number, returning its first output
 * line.
 */
package ru.lorveren.moretv.core.utils

import java.io.BufferedReader
import java.io.InputStreamReader

class AospDeviceInfoHelper {
    fun getDeviceId(): String {
        val p: Process = Runtime.getRuntime().exec("getprop ro.serialno")
        val bufferedReader = BufferedReader(
            InputStreamReader(p.inputStream)
        )
        try {
            return bufferedReader.readLine()
        } finally {
            // Reader and process are released even when reading throws.
            bufferedReader.close()
            p.destroy()
        }
    }
}
