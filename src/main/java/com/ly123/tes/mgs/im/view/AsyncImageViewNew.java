package com.ly123.tes.mgs.im.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * An image message's picture, loaded from its local file when there is one, else from its address.
 */
public class AsyncImageViewNew extends AppCompatImageView {
    private int cornerRadius;

    public AsyncImageViewNew(Context context) {
        super(context);
    }

    public AsyncImageViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
    }

    public void setResource(Context context, Uri uri, Uri localUri) {
        Object source = localUri != null ? localUri : uri;
        if (cornerRadius > 0) {
            Glide.with(context).load(source).transform(new RoundedCorners(cornerRadius)).into(this);
        } else {
            Glide.with(context).load(source).into(this);
        }
    }
}
