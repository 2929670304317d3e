/*
 * Opens packaged assets as streams and hands load tasks to an executor. The constructor fixes
 * offsetTable once from the running SDK level. postTask wraps an id and a payload in a LoadTask
 * bound to this opener. openStream turns a compressed-asset failure into an error-handler call and
 * a null result.
 */
package app.asset;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import app.dispatch.LoadTask;
import executor.CallbackExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetStreamOpener {

    public final AssetErrorHandler errorHandler;
    public final Executor executor;
    public final String assetName;
    public final File cacheFile;
    public final byte[] offsetTable;

    public boolean loaded = false;
    public byte[] buffer;
    public AssetTask[] taskQueue;

    public AssetStreamOpener(AssetManager mgr, CallbackExecutor executor, AssetErrorHandler errHandler, String name, File cacheFile) {
        this.executor = executor;
        this.errorHandler = errHandler;
        this.assetName = name;
        this.cacheFile = cacheFile;

        // pick the byte table that matches the running SDK level
        byte[] table = null;
        int sdk = Build.VERSION.SDK_INT;
        // Levels outside N through UPSIDE_DOWN_CAKE leave offsetTable null. Inside that range
        // several levels share a table: for example, Q and R reuse the P one.
        if (sdk >= Build.VERSION_CODES.N && sdk <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            table = switch (sdk) {
                case Build.VERSION_CODES.N -> SdkByteTables.forN;
                case Build.VERSION_CODES.N_MR1 -> SdkByteTables.forN;
                case Build.VERSION_CODES.O -> SdkByteTables.forO;
                case Build.VERSION_CODES.O_MR1 -> SdkByteTables.forOMr1;
                case Build.VERSION_CODES.P -> SdkByteTables.forP;
                case Build.VERSION_CODES.Q -> SdkByteTables.forP;
                case Build.VERSION_CODES.R -> SdkByteTables.forP;
                case Build.VERSION_CODES.S -> SdkByteTables.forS;
                case Build.VERSION_CODES.S_V2 -> SdkByteTables.forS;
                case Build.VERSION_CODES.TIRAMISU -> SdkByteTables.forS;
                case Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> SdkByteTables.forS;
                default -> null;
            };
        }
        this.offsetTable = table;
    }

    public final void postTask(int taskId, Serializable data) {
        // Each call builds a fresh LoadTask; the executor decides when and on which thread it
        // runs.
        final LoadTask task = new LoadTask(this, taskId, 2, data);
        executor.execute(task);
    }

    public final FileInputStream openStream(AssetManager mgr, String name) throws IOException {
        try {
            final AssetFileDescriptor afd = mgr.openFd(name);
            return afd.createInputStream();
        } catch (FileNotFoundException err) {
            final String msg = err.getMessage();
            if (msg != null && msg.contains("compressed")) {
                errorHandler.onCompressedAsset();
            }
            return null;
        }
    }
}
