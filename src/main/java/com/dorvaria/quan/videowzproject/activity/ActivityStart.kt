package com.dorvaria.quan.videowzproject.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * The launcher: opens the main screen and finishes.
 */
class ActivityStart : Activity() {

    companion object {
        /**
         * clear: the task is emptied first, so the back key cannot return to the old screens.
         */
        fun start(activity: Activity, clear: Boolean) {
            val intent = Intent(activity, ActivityStart::class.java)
            if (clear) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, ActivityMain::class.java))
        finish()
    }
}
