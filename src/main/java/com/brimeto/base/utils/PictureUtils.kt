package com.brimeto.base.utils

import android.graphics.Bitmap
import me.goldze.mvvmhabit.utils.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Picture files for sharing.
 */
object PictureUtils {

    /**
     * Writes bitmap as a JPEG into the cache's share folder (served by the FileProvider) and
     * returns the file; throws when it cannot be written.
     */
    fun saveBitmap(bitmap: Bitmap, name: String): File {
        val dir = File(Utils.getContext().cacheDir, "share")
        if (!dir.isDirectory && !dir.mkdirs()) {
            throw IOException("cannot create $dir")
        }
        val file = File(dir, "$name.jpg")
        FileOutputStream(file).use {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)) {
                throw IOException("cannot write $file")
            }
        }
        return file
    }
}
