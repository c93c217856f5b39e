/*
 * Shows a title and loads a web page, both taken from the extras that startActivity puts under
 * "url" and "title".
 */
package com.dorvaria.quan.videowzproject.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorvaria.quan.videowzproject.R

class WebActivityBase : AppCompatActivity(R.layout.activity_web) {

    companion object {
        fun startActivity(context: Context, url: String, title: String) {
            context.startActivity(Intent(context, WebActivityBase::class.java).putExtra("url", url).putExtra("title", title))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_web_title).text = intent.getStringExtra("title")
        // A missing url loads the empty string, and a missing title leaves the title view empty.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("url") ?: "")
    }
}
