/*
 * ThreadFactory whose threads are all daemons, so they do not keep the process alive. The mode
 * chosen at construction selects a branch, and both branches build the same kind of thread.
 */
package app.dialogs;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    public final int mode;

    public DaemonThreadFactory(int i) {
        this.mode = i;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (this.mode) {
            case 0: {
                Thread thread = new Thread(r);
                thread.setDaemon(true);
                return thread;
            }
            default: {
                Thread thread = new Thread(r);
                thread.setDaemon(true);
                return thread;
            }
        }
    }
}
