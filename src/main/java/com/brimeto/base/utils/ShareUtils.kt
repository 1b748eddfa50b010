/*
 * Opens the system chooser to share a list of files as images, giving receiving apps each file as
 * a content URI with read permission.
 */
package com.brimeto.base.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Sharing through the system share sheet.
 */
object ShareUtils {

    fun shareImages(activity: Activity, files: List<File>) {
        val uris = ArrayList<Uri>()
        files.forEach {
            // The authority is the package name plus ".fileprovider"; getUriForFile throws for a
            // file outside the provider's configured paths.
            uris.add(FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", it))
        }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .setType("image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, "分享"))
    }
}
