/*
 * Downloads a video through the repository and saves it under one fixed file name using the local
 * data source. Later calls look up that same file to check that it exists, build a file Uri, or
 * clear the directory. Every method switches to the IO dispatcher.
 */
package ru.lorveren.moretv.onboarding_final.domain

import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.lorveren.moretv.onboarding_final.data.dataSource.FileLocalDataSource

class OnBoardingGetVideoUseCaseImpl internal constructor(
    private val repository: OnBoardingGetVideoRepository,
    private val fileLocalDataSource: FileLocalDataSource
) : OnBoardingGetVideoUseCase {

    /**
     * Every method uses this one name, so download, lookup and the existence check all address the
     * same file.
     */
    private val fileName = "on_boarding_video_file"

    override suspend fun downloadVideo(url: String): Boolean {
        val responseBody = withContext(Dispatchers.IO){ repository.downloadVideoFile(url) }
        val writeFile = withContext(Dispatchers.IO){ fileLocalDataSource.writeFile(responseBody, fileName) }
        // Success depends on the returned File being an existing regular file, not on the response
        // itself.
        return writeFile.isFile
    }

    override suspend fun getUriVideoFile(): Uri? {
        return withContext(Dispatchers.IO){
            val file = fileLocalDataSource.readFile(fileName)
            // When no file is found, the result is a null Uri.
            file?.let { Uri.fromFile(file) }
        }
    }

    override suspend fun isVideoFile(): Boolean {
        return withContext(Dispatchers.IO){ fileLocalDataSource.readFile(fileName) != null }
    }

    override suspend fun clearDir() {
        withContext(Dispatchers.IO){fileLocalDataSource.clearDir()}
    }
}
