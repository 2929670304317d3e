/*
 * Handles a click for ReferFriendFragment, with mode choosing the action. Mode 0 calls
 * onConnectionState(true, false) when the host is a MainActivity, then pops the navigation back
 * stack. Any other mode opens an SMS compose intent addressed to the text in c with a fixed
 * invitation body, then clears c.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText

import androidx.navigation.fragment.NavHostFragment

import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.fragments.ReferFriendFragment

class ReferFriendClickListener(
    val fragment: ReferFriendFragment, val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                if (fragment.requireActivity() is MainActivity){
                    (fragment.requireActivity() as MainActivity).onConnectionState(true, false)
                }
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            else -> {
                // c is read into the smsto URI before it is cleared below, so the intent keeps the
                // text as typed.
                val sendTo = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (fragment.binding!!.c as EditText).text.toString()))
                val message =
                    "Hey, check out Parcelhop for managing your local deliveries on the go." +
                            " Here is link to the  App  \nhttps://play.google.com/store/apps/details?id=com.parcelhop.dispatch"
                sendTo.putExtra("sms_body", message)
                fragment.startActivity(sendTo)
                (fragment.binding!!.c as EditText).text.clear()
            }
        }
    }
}
