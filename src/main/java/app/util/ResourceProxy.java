package app.util;

import java.io.File;

/**
 * The zip extractor as FileResource's callers name it: the target directory is destDir and the flag that closes the
 * source when done is closeStream.
 */
public abstract class ResourceProxy extends ZipExtractor {

    public File getDestDir() {
        return targetDir;
    }

    public void setDestDir(File destDir) {
        targetDir = destDir;
    }

    public boolean getCloseStream() {
        return autoClose;
    }

    public void setCloseStream(boolean closeStream) {
        autoClose = closeStream;
    }
}
