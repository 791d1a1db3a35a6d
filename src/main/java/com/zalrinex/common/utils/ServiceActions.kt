/*
 * Lists the actions that a service can be asked to perform.
 */
package com.zalrinex.common.utils

enum class ServiceActions {
    START,
    STOP,
    BIND,
    START_BY_ACTIVITY,
    TOGGLE_OVERLAY,
}
