package com.google.android.material.internal;

import android.os.Handler;
import android.os.Looper;

import com.velsalor.messages.data.models.roomhistory.ChatMessage;

import app.chat.ChatMessageAdapter;

/** Applies a room's seen receipt to all its messages off the main thread, then redraws the list. */
public final class b_2 implements Runnable {
    public final boolean a;
    public final ChatMessageAdapter b;

    public b_2(boolean seen, ChatMessageAdapter adapter) {
        this.a = seen;
        this.b = adapter;
    }

    @Override
    public void run() {
        for (ChatMessage message : b.getChatMessages()) {
            message.setSeen(a);
        }
        new Handler(Looper.getMainLooper()).post(b::notifyDataSetChanged);
    }
}
