package com.brivorio.app.ui

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Counts down on the disabled get-code button for 60 s, then enables it again.
 */
fun hintCodeTimer(button: TextView) {
    val label = button.text
    object : CountDownTimer(60_000, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            button.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            button.text = label
            button.isEnabled = true
        }
    }.start()
}
