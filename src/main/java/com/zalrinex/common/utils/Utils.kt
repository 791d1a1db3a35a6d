/*
 * Joins the manufacturer and the DeviceName library's device name with a space.
 */
package com.zalrinex.common.utils

import android.os.Build
import com.jaredrummler.android.device.DeviceName

fun getDeviceName(): String {
    return "${Build.MANUFACTURER} ${DeviceName.getDeviceName()}"
}
