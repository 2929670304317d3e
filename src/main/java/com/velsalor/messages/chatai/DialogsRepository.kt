package com.velsalor.messages.chatai

import android.content.Context

/** Where the AI chat view model reaches its app context's resources from. */
class DialogsRepository(val appContext: Context)
