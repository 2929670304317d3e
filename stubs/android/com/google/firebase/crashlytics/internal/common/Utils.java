// Stand-in for Crashlytics' internal Utils (com.google.firebase:firebase-crashlytics), which no
// registry reached here serves. c: the continuation that releases a waiting latch when a task ends;
// e: runs a task-returning call and passes its outcome on to a completion source.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public final class Utils {
    private Utils() {
    }

    public static Object c(CountDownLatch latch, Task<?> task) {
        latch.countDown();
        return null;
    }

    public static <T> void e(Callable<Task<T>> callable, Executor executor, TaskCompletionSource<T> source) {
        try {
            callable.call().continueWith(executor, task -> {
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                } else if (task.getException() != null) {
                    source.setException(task.getException());
                }
                return null;
            });
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
