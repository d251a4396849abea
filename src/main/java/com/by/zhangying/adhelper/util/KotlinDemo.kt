/*
 * Copies an existing file into the shared Downloads collection through MediaStore, which requires
 * Android 10 or later. The method describes the new entry in ContentValues, inserts it through the
 * ContentResolver, then streams the source bytes into the returned Uri. Failures are printed and
 * turned into a null result.
 */
package com.by.zhangying.adhelper.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

/**
 * Kotlin 实现 Java版的工具类效果
 */
class KotlinDemo {

    /**
     * 复制文件到下载目录
     * @param oldPath 原文件路径
     * @param targetDirName 下载目录下的目标文件夹名
     * @return 新文件的 Uri，失败时返回 null
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    fun copyFileToDownloadDir(context: Context, oldPath: String, targetDirName: String): Uri? {
        val values = ContentValues()
        try {
            // For oldPath /sdcard/a/report.pdf and targetDirName ads, the entry is named
            // report.pdf and placed under Download/ads.
            val file = File(oldPath)
            // 设置文件描述
            values.put(MediaStore.Downloads.DESCRIPTION, "This is a file.")
            // 设置文件名
            values.put(MediaStore.Downloads.DISPLAY_NAME, file.name)
            values.put(MediaStore.Downloads.TITLE, file.name)
            // 设置文件类型
            values.put(MediaStore.Downloads.MIME_TYPE, ADUtil.File.getMimeType(oldPath))
            // 注意:新文件的保存路径
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + targetDirName)

            val external = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val resolver: ContentResolver = context.getContentResolver()
            // insert yields null when the provider rejects the row; the block then does nothing
            // and the method falls through to null.
            resolver.insert(external, values).apply {
                if (this != null) {
                    val output: OutputStream? = resolver.openOutputStream(this)
                    if (output != null) {
                        // 读取原文件
                        val input = FileInputStream(file)
                        // 将文件写出到新文件中
                        input.copyTo(output)
                        // 关闭输入输出流
                        input.close()
                        output.close()
                        // The caller gets the content Uri of the new entry, not a filesystem path.
                        return this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
