/*
 * Lazily created singleton that maps each MessageContent class to its renderer and to that
 * renderer's ProviderTag annotation. register reads the tag from the renderer's class and fills
 * both maps under the tag's messageContent key, so the two lookups stay in step.
 */
package app.chat.ui;

import app.chat.list.MessageRenderer;

import com.ly123.tes.mgs.im.model.ProviderTag;
import com.ly123.tes.mgs.metacloud.model.MessageContent;

import java.util.HashMap;
import java.util.Map;

public class ProviderRegistry {
    public static ProviderRegistry instance;
    public Map<Class<? extends MessageContent>, MessageRenderer.BaseMessageRenderer> renderers = new HashMap();
    public Map<Class<? extends MessageContent>, ProviderTag> providerTags = new HashMap();

    public static ProviderRegistry getInstance() {
        if (instance == null) {
            instance = new ProviderRegistry();
        }
        return instance;
    }

    public ProviderTag getProviderTag(Class<? extends MessageContent> cls) {
        // Returns null for a class that was never registered.
        return this.providerTags.get(cls);
    }

    public MessageRenderer.BaseMessageRenderer getRenderer(Class<? extends MessageContent> cls) {
        return this.renderers.get(cls);
    }

    public void register(MessageRenderer.BaseMessageRenderer baseMessageRenderer) {
        ProviderTag providerTag = baseMessageRenderer.getClass().getAnnotation(ProviderTag.class);
        if (providerTag != null) {
            // A second renderer registered for the same content class replaces the first in both
            // maps.
            this.renderers.put(providerTag.messageContent(), baseMessageRenderer);
            this.providerTags.put(providerTag.messageContent(), providerTag);
            return;
        }
        // A renderer class without the annotation is rejected here, and neither map is changed.
        throw new RuntimeException("ProviderTag not def MessageContent type");
    }
}
