/*
 * A Runnable that deletes one file; when File.delete returns false, the failure is only logged
 * under the tag MLog.
 */
package app.async;

import android.util.Log;

import app.util.Strings;

import java.io.File;

public final class FileDeleter implements Runnable {

    @Override
    public void run() {
        if(!file.delete()) {
            Log.e("MLog", Strings.newBuilderOf("delete ").append(file).append(" failed!").toString());
        }

    }

    public FileDeleter(final File file) {
        this.file = file;
    }

    public final File file;
}
