/*
 * Glide LruCache from string keys to user entities, limited to 256 entries.
 */
package app.data.repository;

import com.meta.box.data.model.MetaSimpleUserEntity;

public final class UserInfoCache extends com.bumptech.glide.util.LruCache<String, MetaSimpleUserEntity> {
    public UserInfoCache() {
        super(256L);
    }
}
