package com.zalrinex.mayaupdater.util

/**
 * The downloaded archive held no APK to install.
 */
class NoApksToInstallException : Exception("Нет пакетов для установки")
