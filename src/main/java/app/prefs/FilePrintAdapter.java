/*
 * Prints an existing file through the Android print framework by passing its bytes through
 * unchanged. onLayout reports a document named fileName with an unknown page count. onWrite then
 * copies the whole file into the descriptor the print system supplies, whatever page ranges were
 * asked for. Both streams are closed whether the copy succeeds or fails.
 */
package app.prefs;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import kotlin.io.ByteStreamsKt;

public final class FilePrintAdapter extends PrintDocumentAdapter {
    public final File file;
    public final String fileName;

    public FilePrintAdapter(File file, String fileName) {
        this.fileName = fileName;
        this.file = file;
    }

    @Override
    public final void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes2, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
        if (cancellationSignal.isCanceled()) {
            layoutResultCallback.onLayoutCancelled();
            return;
        }

        // Content type 0 and page count -1 are PrintDocumentInfo.CONTENT_TYPE_DOCUMENT and
        // PAGE_COUNT_UNKNOWN, so the print system expects no page total.
        PrintDocumentInfo build = new PrintDocumentInfo.Builder(this.fileName)
                .setContentType(0)
                .setPageCount(-1)
                .build();

        // printAttributes is the old layout and printAttributes2 the new one; the layout counts as
        // changed only when they differ, and Objects.equals treats a null old value as different
        // from a non-null new one.
        layoutResultCallback.onLayoutFinished(build, true ^ Objects.equals(printAttributes2, printAttributes));
    }

    @Override
    public final void onWrite(PageRange[] pageRangeArr, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
        FileInputStream fileInputStream;
        try {
            // A missing file leaves as an unchecked FileNotFoundException here, before
            // writeResultCallback is called at all.
            fileInputStream = new FileInputStream(this.file);
        } catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        }
        FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
        try {
            // Copies in 8192-byte chunks until end of file, then reports all pages, because the
            // file goes through whole regardless of pageRangeArr.
            ByteStreamsKt.copyTo(fileInputStream, fileOutputStream, 8192);
            writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            try {
                fileInputStream.close();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            // Any Exception from the copy or the finish callback becomes a failed write carrying
            // its message, which may be null.
            writeResultCallback.onWriteFailed(e2.getMessage());
            try {
                fileInputStream.close();
                fileOutputStream.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                fileInputStream.close();
                fileOutputStream.close();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            throw th;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is rethrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e) so the
        // compiler treats that branch as ending.
        throw (T) thrown;
    }
}
