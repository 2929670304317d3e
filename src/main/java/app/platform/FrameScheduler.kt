package app.platform

import android.view.Choreographer

/** Schedules frame callbacks on its thread's choreographer. */
class FrameScheduler(val choreographer: Choreographer = Choreographer.getInstance())
