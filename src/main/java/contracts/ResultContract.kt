package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts the given intent (the places autocomplete screen of the business and location settings)
 * and hands back its ActivityResult. The output is typed Any? so one callback object that takes
 * any result (DispatchListener) can receive it.
 */
class ResultContract : ActivityResultContract<Intent, Any?>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = ActivityResult(resultCode, intent)
}
