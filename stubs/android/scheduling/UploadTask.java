// Stand-in for Firebase datatransport's Uploader (com.google.android.datatransport:
// transport-runtime), which no registry reached here serves: holds the client metrics store.
package scheduling;

public final class UploadTask {
    public final Object metricsStore;

    public UploadTask(Object metricsStore) {
        this.metricsStore = metricsStore;
    }
}
