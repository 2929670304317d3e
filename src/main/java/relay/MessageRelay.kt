package relay

import java.util.concurrent.CopyOnWriteArrayList

/** Hands each received STOMP frame on to every subscribed consumer. */
class MessageRelay {
    private val subscribers = CopyOnWriteArrayList<p8.Consumer>()

    fun subscribe(subscriber: p8.Consumer) {
        subscribers.add(subscriber)
    }

    fun publish(frame: ua.StompFrame) {
        for (subscriber in subscribers) subscriber.accept(frame)
    }
}
