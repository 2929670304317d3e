package app.dispatch

import androidx.lifecycle.ProcessLifecycleOwner

// ProcessLifecycleOwner keeps its activity counters and sent flags private. DispatchRunnable kind
// 11 (its delayed pause) reads and sets them under these names: g started and h resumed
// activities, i ON_PAUSE sent, j ON_STOP sent.
private fun field(name: String) = ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }

val ProcessLifecycleOwner.g: Int get() = field("mStartedCounter").getInt(this)
val ProcessLifecycleOwner.h: Int get() = field("mResumedCounter").getInt(this)
var ProcessLifecycleOwner.i: Boolean
    get() = field("mPauseSent").getBoolean(this)
    set(value) = field("mPauseSent").setBoolean(this, value)
var ProcessLifecycleOwner.j: Boolean
    get() = field("mStopSent").getBoolean(this)
    set(value) = field("mStopSent").setBoolean(this, value)
