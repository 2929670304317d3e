package com.google.android.material.internal;

import android.os.Handler;
import android.os.Looper;

import com.velsalor.messages.data.models.roomhistory.ChatMessage;

import app.chat.ChatMessageAdapter;

/** Applies a room's seen receipt to all its messages off the main thread, then redraws the list. */
public final class SeenReceiptRunnable implements Runnable {
    public final boolean seen;
    public final ChatMessageAdapter adapter;

    public SeenReceiptRunnable(boolean seen, ChatMessageAdapter adapter) {
        this.seen = seen;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        for (ChatMessage message : adapter.getChatMessages()) {
            message.setSeen(seen);
        }
        new Handler(Looper.getMainLooper()).post(adapter::notifyDataSetChanged);
    }
}
