/*
 * Application subclass whose startup does nothing beyond the base onCreate.
 */
package com.quabedor.benevoles

import android.app.Application

class App : Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
