package app.asset;

/**
 * One queued piece of asset data of an AssetStreamOpener.
 */
public final class AssetTask {
}
