package com.dorvaria.quan.videowzproject

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Not a test: starts the app from its launcher and prints what the main screen shows.
 * Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() {
        val main = launchMain()
        println("== ${main.javaClass.simpleName} ==")
        printShown(main.window.decorView, 0)
    }

    private fun printShown(view: View, depth: Int) {
        if (!view.isShown) return
        val text = (view as? TextView)?.text?.let { " \"$it\"" + if (view.isSelected) " (selected)" else "" } ?: ""
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""
        if (text.isNotEmpty() || name.isNotEmpty()) println("  ".repeat(depth) + "${view.javaClass.simpleName} $name$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printShown(view.getChildAt(i), depth + 1)
    }
}
