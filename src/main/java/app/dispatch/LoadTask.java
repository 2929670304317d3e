package app.dispatch;

import java.io.Serializable;

import app.asset.AssetStreamOpener;

/**
 * Hands one task result of an AssetStreamOpener to its handler; kind tells the posting sites
 * apart.
 */
public final class LoadTask implements Runnable {
    public final AssetStreamOpener opener;
    public final int taskId;
    public final int kind;
    public final Serializable data;

    public LoadTask(AssetStreamOpener opener, int taskId, int kind, Serializable data) {
        this.opener = opener;
        this.taskId = taskId;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void run() {
        opener.errorHandler.onResultReceived(taskId, data);
    }
}
