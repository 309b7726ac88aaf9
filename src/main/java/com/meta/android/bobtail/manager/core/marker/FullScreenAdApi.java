/*
 * Empty marker interface that adds nothing beyond CoreMarker.
 */
package com.meta.android.bobtail.manager.core.marker;

public interface FullScreenAdApi extends CoreMarker {
}
