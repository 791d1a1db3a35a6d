/*
 * Holds an install outcome: a success flag and an optional updater APK file.
 */
package com.zalrinex.mayaupdater.data.local.entities

import java.io.File

data class InstallResults(
    val isSuccess: Boolean,
    val updaterApk: File?
)
