/*
 * Stores downloaded bodies as files in one fixed directory and finds them again by name. writeFile
 * copies a response stream into a file, replacing any earlier content under that name; readFile
 * returns that file later, or null if it is absent; clearDir deletes everything inside the
 * directory.
 */
package ru.lorveren.moretv.onboardning.data.dataSource

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import okhttp3.ResponseBody

class FileLocalDataSource(
    private val directory: File
) {
    fun writeFile(responseBody: ResponseBody, fileName: String): File {
        val file = File(directory.path + File.separator + fileName)
        if (!file.exists()) {
            file.createNewFile()
        }

        val fileReader = ByteArray(4096)

        val inputStream = responseBody.byteStream()
        val outputStream: OutputStream = FileOutputStream(file)

        // Copies in 4096-byte chunks until read returns -1 at end of stream, writing only the
        // bytes actually read each time.
        while (true) {
            val read = inputStream.read(fileReader)

            if (read == -1) {
                break
            }

            outputStream.write(fileReader, 0, read)
        }

        outputStream.flush()
        inputStream.close()
        outputStream.close()

        return file
    }

    fun readFile(fileName: String): File? {
        val file = File(directory, fileName)
        return when {
            !file.exists() -> null
            else -> file
        }
    }

    fun clearDir(){
        directory.listFiles()?.forEach { file->
            file.deleteRecursively()
        }
    }
}
