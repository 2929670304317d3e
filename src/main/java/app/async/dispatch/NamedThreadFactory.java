package app.async.dispatch;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the threads of one executor, each carrying the given name.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, name);
    }
}
