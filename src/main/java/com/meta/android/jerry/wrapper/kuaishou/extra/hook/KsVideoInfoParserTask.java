package com.meta.android.jerry.wrapper.kuaishou.extra.hook;

/**
 * Readies the parser of Kuaishou reward video data once the SDK is initialised; videos loaded after it are parsed.
 */
public class KsVideoInfoParserTask implements Runnable {
    public final KsVideoInfoParser parser;

    public KsVideoInfoParserTask(KsVideoInfoParser parser) {
        this.parser = parser;
    }

    @Override
    public void run() {
        if (parser.context != null) {
            parser.initialized.set(true);
        }
    }
}
