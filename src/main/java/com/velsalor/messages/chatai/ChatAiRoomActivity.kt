package com.velsalor.messages.chatai

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.callbacks.BaseLocalizedActivity
import com.velsalor.dispatch.R

/**
 * Hosts the AI assistant chat (ChatAiRoomFragment). With the "voice_input" extra (a long press on
 * the assistant button) it starts listening as soon as the screen shows, as a tap on the mic would.
 */
class ChatAiRoomActivity : BaseLocalizedActivity() {
    private var voiceInputPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_host)
        setSupportActionBar(findViewById<Toolbar>(R.id.chat_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.chat_container, ChatAiRoomFragment()).commit()
            voiceInputPending = intent.getBooleanExtra("voice_input", false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!voiceInputPending) return
        voiceInputPending = false
        // Posted behind the fragment's own view set-up, which creates the speech recognizer.
        Handler(Looper.getMainLooper()).post {
            val fragment = supportFragmentManager.findFragmentById(R.id.chat_container) as ChatAiRoomFragment?
            if (fragment?.binding == null) return@post
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1021)
                return@post
            }
            fragment.binding?.recordingLayout?.visibility = View.VISIBLE
            fragment.binding?.cancelLayout?.visibility = View.GONE
            fragment.showConnecting()
            fragment.startSpeechRecognition()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
    }
}
