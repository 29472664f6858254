/*
 * Downloads a URL into a "downloads" folder under the app's files directory and returns the local
 * absolute path. A file already there under the same name is reused without fetching again.
 * downloadFile takes the file name from the URL's last path segment and checks that both the final
 * and temporary paths stay inside the folder. It then streams the response body into a ".tmp" file
 * and renames that to the final name. Up to three attempts are made, and the temp file is deleted
 * after each failed attempt.
 */
package com.taltalia.walk.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileDownloader(private val context: Context) {
    /**
     * Falls back to "file_" plus the current time in milliseconds when there is no last segment or
     * parsing throws. The segment is URL-decoded, so "..%2Fx" becomes "../x", which the directory
     * check then rejects.
     */
    private fun getFileNameFromUrl(url: String): String {
        return try {
            val uri = Uri.parse(url)
            val path = uri.lastPathSegment
            if (path != null) {
                Uri.decode(path.substringBefore('?'))
            } else {
                "file_${System.currentTimeMillis()}"
            }
        } catch (e: Exception) {
            "file_${System.currentTimeMillis()}"
        }
    }

    private fun isInsideDirectory(dir: File, target: File): Boolean {
        // The trailing separator stops a sibling such as "downloads2" from matching. Canonical
        // paths resolve ".." segments before the prefix test.
        val basePath = dir.canonicalPath + File.separator
        return target.canonicalPath.startsWith(basePath)
    }

    suspend fun downloadFile(url: String): String = withContext(Dispatchers.IO) {
        val fileName = getFileNameFromUrl(url)
        val filesDir = File(context.filesDir, "downloads").apply { mkdirs() }
        val file = File(filesDir, fileName)
        val tempFile = File(filesDir, "$fileName.tmp")
        if (!isInsideDirectory(filesDir, file) || !isInsideDirectory(filesDir, tempFile)) {
            throw IOException("Invalid file name: $fileName")
        }

        // 检查文件是否已存在
        if (file.exists()) {
            // An existing file is returned as is, with no size or freshness check.
            return@withContext file.absolutePath
        }

        var success = false
        var retryCount = 0
        val maxRetries = 3

        try {
            while (retryCount < maxRetries && !success) {
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.connectTimeout = 15000
                    connection.readTimeout = 15000

                    // Any status other than 200, such as 206 or 304, counts as a failed attempt.
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        connection.inputStream.use { input ->
                            FileOutputStream(tempFile).use { output ->
                                input.copyTo(output)
                            }
                        }

                        // 重命名临时文件为最终文件
                        if (tempFile.renameTo(file)) {
                            success = true
                        } else {
                            throw IOException("Failed to rename temporary file")
                        }
                    } else {
                        throw IOException("HTTP error: ${connection.responseCode}")
                    }
                } catch (e: Exception) {
                    // Retries start immediately with no delay. The third failure rethrows with the
                    // last exception as its cause.
                    retryCount++
                    if (retryCount < maxRetries) {
                        tempFile.delete() // 清理临时文件
                    } else {
                        throw IOException("Download failed after $maxRetries attempts", e)
                    }
                }
            }
        } finally {
            // success becomes true only after the rename, so a partial temp file is always
            // removed.
            if (!success) {
                tempFile.delete() // 确保失败时清理临时文件
            }
        }

        return@withContext file.absolutePath
    }
}
