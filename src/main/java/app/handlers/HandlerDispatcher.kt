package app.handlers

import android.os.Handler

/** Runs posted work on handler's thread. */
class HandlerDispatcher(val handler: Handler)
