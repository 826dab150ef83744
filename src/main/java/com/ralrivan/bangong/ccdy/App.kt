/*
 * Makes the running application reachable statically and, at start, records the app's external
 * pictures folder and opens LitePal.
 */
package com.ralrivan.bangong.ccdy

import android.app.Application
import android.os.Environment
import org.litepal.LitePal

class App : Application() {
    companion object {
        private lateinit var instance: App

        /**
         * Throws until onCreate has assigned instance.
         */
        fun getContext() = instance
    }

    lateinit var imagePath: String

    override fun onCreate() {
        super.onCreate()
        instance = this
        // !! throws when external storage gives no folder.
        imagePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path
        LitePal.initialize(this)
    }
}
