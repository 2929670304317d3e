package app.asset;

/**
 * Told about the outcome of writing an asset: a compressed asset that can't be opened as a file
 * descriptor, and the result code of each posted task.
 */
public interface AssetErrorHandler {
    void onCompressedAsset();

    void onResultReceived(int code, Object data);
}
