/*
 * Wraps Glide's DiskLruCache as a small string and JSON store under the app's files directory. put
 * and getObject hand work to PutContinuation and GetContinuation on the IO dispatcher, and those
 * call back into writeString and readString. Those two do the file I/O through the single
 * DiskLruCache instance opened in the constructor. Each entry holds one value, read and written as
 * UTF-8 text. Write failures are printed and dropped; read failures surface through getObject as
 * null.
 */
package app.cache;

import android.content.Context;

import app.util.FileUtil2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.Objects;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

/**
 * 本地文件缓存
 */
public final class SimpleDiskLruCache {

    public final com.bumptech.glide.disklrucache.DiskLruCache diskCache;

    public SimpleDiskLruCache(Context context) {
        com.bumptech.glide.disklrucache.DiskLruCache openCache = null;
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            File file = new File(context.getFilesDir(), "disk_lru_cache");
            // DiskLruCache compares this number with the one recorded in its journal and discards
            // existing entries when they differ, so changing it clears the cache.
            int appVersion = 202105; //	版本
            // One value per key, which is why writes use index 0 and reads use entry.getFile(0).
            int valueCount = 1; //	值的个数
            // Size cap of 50 × 1024 × 1024 = 52,428,800 bytes, beyond which DiskLruCache evicts
            // least recently used entries.
            long maxSize = 50l * 1024l * 1024l;
            openCache = com.bumptech.glide.disklrucache.DiskLruCache.open(file, appVersion, valueCount, maxSize);
        } catch (Throwable throwable) {
            // Open failures, including IOException, are rethrown unchecked so the constructor need
            // not declare them.
            throw SimpleDiskLruCache.<RuntimeException>sneakyThrow(throwable);
        }
        this.diskCache = openCache;
    }

    /**
     * Static helper called by PutContinuation. The write is skipped silently unless FileUtil2
     * reports a positive available storage size.
     */
    public static final void writeString(SimpleDiskLruCache simpleDiskLruCache, String key, String value) {
        Objects.requireNonNull(simpleDiskLruCache);
        if (FileUtil2.INSTANCE.availableStorageSize() > 0) {
            Object result;
            com.bumptech.glide.disklrucache.DiskLruCache cache = simpleDiskLruCache.diskCache;
            try {
                com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
                // edit returns null while another edit of the same key is open. requireNonNull
                // then throws, and the outer catch turns that into a printed error.
                Objects.requireNonNull(editor);
                try {
                    OutputStreamWriter outputStreamWriter = null;
                    try {
                        outputStreamWriter = new OutputStreamWriter(new FileOutputStream(editor.getFile(0)), java.nio.charset.StandardCharsets.UTF_8);
                        outputStreamWriter.write(value);
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(outputStreamWriter, null);
                    }
                    // Committing publishes the new file. The finally block aborts the edit if
                    // writing or committing threw, so a half-written file does not replace the old
                    // value.
                    editor.commit();
                } finally {
                    editor.abortUnlessCommitted();
                }
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                result = kotlin.ResultKt.createFailure(th);
            }
            // Failures are only printed, so a caller of put cannot tell whether the value reached
            // disk.
            Throwable error = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
            if (error != null) {
                error.printStackTrace();
            }
        }
    }

    public final <T> Object getObject(String key, Type type, Continuation<? super T> continuation) {
        // Runs GetContinuation on the IO dispatcher and suspends until it finishes. The result is
        // the parsed value, or null.
        return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), new GetContinuation(this, key, type, null), continuation);
    }

    public final String readString(String key) throws IOException {
        String text;
        Intrinsics.checkNotNullParameter(key, "key");
        // get returns null for a key with no committed entry, which yields the empty string below.
        com.bumptech.glide.disklrucache.DiskLruCache.Value entry = this.diskCache.get(key); //读取文件是否存在
        String result = "";
        if (entry != null) {

            InputStreamReader bufferedReader = new InputStreamReader(new FileInputStream(entry.getFile(0)), java.nio.charset.StandardCharsets.UTF_8);
            try {
                StringWriter stringWriter = new StringWriter();
                // Copies the file in 1024-char chunks until read returns -1, so files of any
                // length are read in full.
                char[] buffer = new char[1024];
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    stringWriter.write(buffer, 0, read);
                }
                text = stringWriter.toString();
            } finally {
                bufferedReader.close();
            }
            if (text != null) {
                result = text;
            }
        }
        return result;
    }

    public final <T> Object put(String key, T value, Continuation<? super Unit> continuation) {
        Object result = kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), new PutContinuation(value, this, key, null), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends. Otherwise the write has
        // already finished and Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    // 不声明受检异常直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure means this cast is not checked at run time, so any Throwable, checked or
        // not, is thrown as it is. The RuntimeException return type lets callers put throw in
        // front of the call.
        throw (T) thrown;
    }

}
