/*
 * ResourceProxy subclass that holds a single File reference.
 */
package app.util;

import java.io.File;

public class FileResource extends ResourceProxy {

    public final File file;

    public FileResource(File file) {
        this.file = file;
    }
}
