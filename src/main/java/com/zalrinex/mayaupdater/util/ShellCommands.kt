package com.zalrinex.mayaupdater.util

import android.Manifest
import android.content.Context
import com.zalrinex.common.utils.ServiceActions
import com.zalrinex.mayaupdater.service.UpdateService

/**
 * Root shell command lines for this package: the notification grant and the service start.
 */
object ShellCommands {
    fun getPostNotificationsCmd(context: Context) =
        "pm grant ${context.packageName} ${Manifest.permission.POST_NOTIFICATIONS}"

    fun getServiceLaunchCmd(context: Context, action: ServiceActions) =
        "am start-foreground-service -n ${context.packageName}/${UpdateService::class.java.name} -a ${action.name}"
}
