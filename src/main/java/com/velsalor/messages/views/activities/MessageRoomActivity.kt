package com.velsalor.messages.views.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.callbacks.BaseLocalizedActivity
import com.velsalor.dispatch.R
import com.velsalor.messages.views.fragment.MessageRoomFragment
import com.velsalor.messages.views.fragment.UserSelectionFragment

/**
 * Hosts one chat screen. With the "new_room" extra it starts on the recipient choice
 * (UserSelectionFragment, "pre_selected_id" naming a recipient to open at once); otherwise it
 * shows the room its extras name ("common_room", or "room_history" and "room_name").
 */
class MessageRoomActivity : BaseLocalizedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_host)
        setSupportActionBar(findViewById<Toolbar>(R.id.chat_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            val screen = if (intent.getBooleanExtra("new_room", false)) UserSelectionFragment() else MessageRoomFragment()
            supportFragmentManager.beginTransaction().replace(R.id.chat_container, screen).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage)
    }
}
