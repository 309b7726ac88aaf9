/* Stand-in for the virtual game engine's blacklist of apps it will not run: the list lives in
   <filesDir>/h4r/blacklist (one package a line); active() reads it, download() keeps the file as the engine's
   server is not here. */
package com.meta.p4n.a3.p4n_c2e_s4w.h4r;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Blacklist {
    private static final Set<String> packages = Collections.synchronizedSet(new LinkedHashSet<>());

    private Blacklist() {
    }

    public static void active(Context context) {
        File file = file(context);
        packages.clear();
        if (file.isFile()) {
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    if (!line.trim().isEmpty()) {
                        packages.add(line.trim());
                    }
                }
            } catch (IOException ignored) {
            }
        }
    }

    public static void download(Context context) {
        file(context).getParentFile().mkdirs();
    }

    public static boolean contains(String packageName) {
        return packages.contains(packageName);
    }

    private static File file(Context context) {
        return new File(context.getFilesDir(), "h4r/blacklist");
    }
}
