package com.dorvaria.quan.videowzproject

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.dorvaria.quan.videowzproject.activity.ActivityMain
import com.dorvaria.quan.videowzproject.activity.ActivityStart
import com.dorvaria.quan.videowzproject.activity.WebActivityBase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs everything posted to the main thread so far, or due within the given time. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Starts the app as Android does, from its launcher intent, and returns the main screen it opens. */
fun launchMain(): ActivityMain {
    val app = RuntimeEnvironment.getApplication()
    val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val start = Robolectric.buildActivity(ActivityStart::class.java, launcher).setup().get()
    val next = shadowOf(start).nextStartedActivity
    check(start.isFinishing && next.component?.className == ActivityMain::class.java.name)
    return Robolectric.buildActivity(ActivityMain::class.java, next).setup().visible().get().also { idle(1000) }
}

/** The title and address of the WebActivityBase that the app started last. */
fun openedWebPage(from: Activity): Pair<String, String?> {
    val intent = shadowOf(from).nextStartedActivity
    val web = Robolectric.buildActivity(WebActivityBase::class.java, intent).setup().get()
    return web.findViewById<TextView>(R.id.tv_web_title).text.toString() to shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
}

/** The drawable that Glide, on its own threads, puts into the image view. */
fun awaitImage(view: ImageView): Drawable {
    repeat(500) {
        idle()
        view.drawable?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no image loaded")
}
