// Replacement for a runtime-permissions library that no registry here serves, with the members
// this app calls: check() runs the handler when every permission is granted, and otherwise asks
// the activity for the missing ones; once they are granted, the user taps again.
package com.nabinbhandari.android.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

abstract class PermissionHandler {
    abstract fun onGranted()
}

object Permissions {
    class Options

    fun check(context: Context?, permissions: Array<String>, rationale: String?, options: Options?, handler: PermissionHandler) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(context!!, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            handler.onGranted()
        } else if (context is Activity) {
            ActivityCompat.requestPermissions(context, missing.toTypedArray(), 1)
        }
    }
}
