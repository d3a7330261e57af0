/*
 * Saves response bodies as named files in one directory, finds them again by name, and empties
 * that directory. Every path resolves under the directory passed to the constructor.
 */
package ru.lorveren.moretv.onboarding_final.data.dataSource

import java.io.File
import java.io.FileOutputStream
import okhttp3.ResponseBody

class FileLocalDataSource(private val directory: File) {

    fun writeFile(responseBody: ResponseBody, fileName: String): File {
        val file = File(directory.path + File.separator + fileName)
        if (!file.exists())
            file.createNewFile()

        val inputStream = responseBody.byteStream()
        val outputStream = FileOutputStream(file)

        try {
            // Copies in 4096-byte chunks and writes only the count read, so a short last chunk
            // gets no padding.
            val data = ByteArray(4096)
            while (true) {
                val count = inputStream.read(data)
                if (count == -1) break
                outputStream.write(data, 0, count)
            }

            outputStream.flush()
        } catch (e: Exception) {
            // On a failed copy the partial file is deleted and the error rethrown, and the finally
            // block still closes both streams.
            outputStream.close()
            file.delete()
            throw e
        } finally {
            inputStream.close()
            outputStream.close()
        }

        return file
    }

    fun readFile(fileName: String): File? {
        val file = File(directory, fileName)
        // Returns null when no file with that name exists yet.
        if (!file.exists()) return null
        return file
    }

    fun clearDir() {
        directory.listFiles()?.forEach {
            it.deleteRecursively()
        }
    }
}
