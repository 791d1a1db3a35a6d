package com.zalrinex.mayaupdater

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App()
