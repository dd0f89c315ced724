/*
 * Crash interceptor that lets the rest of the chain run first, then adds device, build and package
 * details to the returned map and writes a report file. The file in dirPath holds an indented
 * heading block with the same details, stripped of its common indentation, followed by the
 * throwable's stack trace. The map's path entry is set only when the directory and file can be
 * made; otherwise an error is logged and the map is returned without it. Checked exceptions from
 * the package manager or file I/O escape unchecked through sneakyThrow.
 */
package app.crash;

import app.async.LogUtils;
import app.crash2.CrashInterceptChain;
import app.crash2.Interceptor;
import app.util.Strings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class PrintFileInterceptor implements Interceptor {
    /**
     * Directory the report file is placed in; it and its parents are created on demand.
     */
    public final String dirPath;
    /**
     * Read once at construction; supplies the package name, version code and version name for
     * every report.
     */
    public final PackageInfo packageInfo;

    public PrintFileInterceptor(Context context, String dirString) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(dirString, "dirString");
            this.dirPath = dirString;
            // getPackageInfo throws the checked NameNotFoundException for an unknown package; the
            // catch passes it on unchanged through sneakyThrow.
            this.packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public HashMap<String, String> intercept(Interceptor.Chain chain) {
        try {
            Intrinsics.checkNotNullParameter(chain, "chain");
            CrashInterceptChain crashChain = (CrashInterceptChain) chain;
            // Runs the rest of the chain before any work here, so the entries put below land in,
            // and may overwrite, whatever proceed() returned.
            HashMap<String, String> map = crashChain.proceed();
            long currentTime = System.currentTimeMillis();
            String timeStr = (new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.US)).format(new Date(currentTime));
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String buildRelease = Build.VERSION.RELEASE;
            int sdkInt = Build.VERSION.SDK_INT;
            // Names the file crash_, the throwable's class name, an underscore and the formatted
            // time, plus .txt; two crashes of one class within the same second get the same name.
            String fileName = Strings.newBuilderOf("crash_").append(crashChain.throwable.getClass().getName()).append('_').append(timeStr).append(".txt").toString();
            File file = new File(this.dirPath, fileName);
            File parentDir = file.getParentFile();
            Intrinsics.checkNotNull(parentDir);
            StringBuilder headingBuilder = new StringBuilder().append("\n            **************** Log Head ****************\n            time: ").append(timeStr).append("\n            MANUFACTURER: ").append(manufacturer).append("\n            model: ");
            Strings.appendFour(headingBuilder, model, "\n            android_version: ", buildRelease, "\n            android_sdk: ");
            // Each detail line carries twelve spaces of indentation, and the block starts with a
            // newline and ends with a newline plus eight spaces; the steps below remove both.
            String heading = headingBuilder.append(sdkInt).append("\n            package_name: ").append(packageInfo.packageName).append("\n            version_code: ").append(packageInfo.versionCode).append("\n            version_name: ").append(packageInfo.versionName).append("\n            thread: ").append(crashChain.thread).append("\n            **************** Log Head ****************\n        ").toString();

            /* Trims indentation from contents of multi-line strings */
            List splitLines = StringsKt.lines(heading);
            List lines = splitLines;
            int lineCount = splitLines.size();
            // Normalises the split: a single line becomes a singleton list and zero lines an empty
            // list; otherwise the split list is used as is.
            if (lineCount != 0) {
                if (lineCount == 1) {
                    lines = Collections.singletonList(splitLines.get(0));
                }
            } else {
                lines = CollectionsKt.emptyList();
            }

            // Only non-blank lines count toward the shared indentation, so the empty first line
            // and whitespace-only last line cannot force it to zero.
            ArrayList nonBlankLines = new ArrayList<>();
            Iterator lineIterator = lines.iterator();
            while (lineIterator.hasNext()) {
                Object line = lineIterator.next();
                if (!StringsKt.isBlank((String) line)) {
                    nonBlankLines.add(line);
                }
            }

            ArrayList indentWidths = new ArrayList<>(nonBlankLines.size());
            // Counts each line's leading whitespace; a line made wholly of whitespace would count
            // its full length, though such lines were filtered out above.
            for (String line : (ArrayList<String>) nonBlankLines) {
                int length = line.length();
                int indent = 0;
                while (true) {
                    if (indent >= length) {
                        indent = -1;
                        break;
                    }
                    if (!CharsKt.isWhitespace(line.charAt(indent))) {
                        break;
                    }
                    indent++;
                }
                if (indent == -1) {
                    indent = line.length();
                }
                indentWidths.add(Integer.valueOf(indent));
            }

            // Picks the smallest width; with no non-blank lines it stays null and the indent falls
            // back to 0.
            Iterator widthIterator = indentWidths.iterator();
            Comparable smallest;
            if (!widthIterator.hasNext()) {
                smallest = null;
            } else {
                smallest = (Comparable) widthIterator.next();
                while (widthIterator.hasNext()) {
                    Comparable candidate = (Comparable) widthIterator.next();
                    if (smallest.compareTo(candidate) > 0) {
                        smallest = candidate;
                    }
                }
            }
            Integer minimumIndentSize = (Integer) smallest;
            int minimumIndent;
            if (minimumIndentSize != null) {
                minimumIndent = minimumIndentSize;
            } else {
                minimumIndent = 0;
            }

            int capacity = heading.length();
            int lastLineIndex = lines.size() - 1;
            ArrayList keptLines = new ArrayList<>();
            Iterator indexedIterator = lines.iterator();
            int lineIndex = 0;
            while (indexedIterator.hasNext()) {
                Object next = indexedIterator.next();
                int nextIndex = lineIndex + 1;
                // This only fires if the counter has wrapped past Integer.MAX_VALUE.
                if (lineIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String line = (String) next;
                String kept;
                // The first and last lines are dropped when blank; every other line loses
                // min(minimumIndent, its length) leading characters. Here the minimum is 12, so
                // the empty first line and the eight-space last line vanish and each detail line
                // starts at column 0, as in "time: ...".
                if (lineIndex != 0 && lineIndex != lastLineIndex || !StringsKt.isBlank(line)) {
                    if (minimumIndent < 0) {
                        throw new IllegalArgumentException("Requested character count " + minimumIndent + " is less than zero.");
                    }
                    int dropCount = line.length();
                    if (minimumIndent <= dropCount) {
                        dropCount = minimumIndent;
                    }
                    kept = line.substring(dropCount);
                } else {
                    kept = null;
                }
                if (kept != null) {
                    keptLines.add(kept);
                }
                lineIndex = nextIndex;
            }

            StringBuilder joined = new StringBuilder(capacity);
            int appended = 0;
            for (Object line : keptLines) {
                // Puts a newline between kept lines but none after the last; println adds the line
                // end when the heading is written.
                if (++appended > 1) {
                    joined.append("\n");
                }
                if (line == null || line instanceof CharSequence) {
                    joined.append((CharSequence) line);
                    continue;
                }
                if (line instanceof Character) {
                    joined.append(((Character) line).charValue());
                    continue;
                }
                joined.append(String.valueOf(line));
            }
            String trimmedHeading = joined.toString();
            Intrinsics.checkNotNullExpressionValue(trimmedHeading, "mapIndexedNotNull { inde\u2026\"\\n\")\n        .toString()");

            Intrinsics.checkNotNullExpressionValue(map, "map");
            // time is stored as raw epoch milliseconds, unlike the formatted time in the file name
            // and heading.
            map.put("time", String.valueOf(currentTime));
            map.put("MANUFACTURER", manufacturer);
            map.put("model", model);
            map.put("android_version", buildRelease);
            map.put("android_sdk", String.valueOf(sdkInt));
            map.put("version_code", String.valueOf(this.packageInfo.versionCode));
            map.put("version_name", this.packageInfo.versionName);
            map.put("package_name", this.packageInfo.packageName);
            // mkdirs also creates missing parents; if it or createNewFile fails, the error is
            // logged and the map goes back without a path entry and no file is written.
            if (!parentDir.exists() && !parentDir.mkdirs()) {
                LogUtils.log(Log.ERROR, "PrintFileInterceptor", "cannot create dir!");
                return map;
            } else if (!file.exists() && !file.createNewFile()) {
                LogUtils.log(Log.ERROR, "PrintFileInterceptor", "cannot create file!");
                return map;
            } else {
                map.put("path", file.getPath());
                Charset charset = Charsets.UTF_8;
                // FileOutputStream truncates an existing file, so a repeated name replaces the
                // older report.
                FileOutputStream stream = new FileOutputStream(file);
                OutputStreamWriter streamWriter = new OutputStreamWriter(stream, charset);
                BufferedWriter bufferedWriter = new BufferedWriter(streamWriter, 8192);
                PrintWriter writer = new PrintWriter(bufferedWriter);
                writer.println(trimmedHeading);
                crashChain.throwable.printStackTrace(writer);
                // Flushing pushes the 8192-character buffer out before the writer and its
                // underlying streams are closed.
                writer.flush();
                writer.close();
                return map;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is with no
        // throws clause needed; the RuntimeException return type only lets call sites write throw.
        throw (T) thrown;
    }
}
