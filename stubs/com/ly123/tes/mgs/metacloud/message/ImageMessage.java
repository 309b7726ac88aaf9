/* Stand-in for the MetaCloud IM SDK's image message. */
package com.ly123.tes.mgs.metacloud.message;

import android.net.Uri;

public class ImageMessage extends MessageContent {
    private String thumUri;
    private String remoteUri;
    private String localUri;

    public ImageMessage() {
    }

    public ImageMessage(Uri thumUri, Uri localUri, Uri remoteUri) {
        this.thumUri = thumUri == null ? null : thumUri.toString();
        this.localUri = localUri == null ? null : localUri.toString();
        this.remoteUri = remoteUri == null ? null : remoteUri.toString();
    }

    public Uri getThumUri() {
        return thumUri == null ? null : Uri.parse(thumUri);
    }

    public Uri getRemoteUri() {
        return remoteUri == null ? null : Uri.parse(remoteUri);
    }

    public Uri getLocalUri() {
        return localUri == null ? null : Uri.parse(localUri);
    }
}
