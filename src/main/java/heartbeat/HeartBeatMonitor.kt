package heartbeat

import state.HeartBeatState
import java.util.Timer
import java.util.TimerTask

/**
 * STOMP client heart-beats: [requestedInterval] is the interval (ms) the client asks for, [interval]
 * the one agreed on CONNECTED. While enabled, [send] gets a bare "\n" after each [interval] without
 * an outgoing frame.
 */
class HeartBeatMonitor(val requestedInterval: Int, private val send: (String) -> Unit) {
    var interval = 0
    var state = HeartBeatState.DISABLED
    var pendingTask: TimerTask? = null
    private val timer = Timer("HeartBeatMonitor", true)

    fun scheduleHeartBeat() {
        if (state != HeartBeatState.ENABLED || interval <= 0) return
        val task = object : TimerTask() {
            override fun run() {
                send("\n")
                scheduleHeartBeat()
            }
        }
        pendingTask = task
        timer.schedule(task, interval.toLong())
    }
}
