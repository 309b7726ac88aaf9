/*
 * Rendering contract for chat messages: createView builds a row view. BaseMessageRenderer adds
 * content binding and span text for one MessageContent subtype K.
 */
package app.chat.list;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import com.ly123.tes.mgs.im.model.UIMessage;
import com.ly123.tes.mgs.metacloud.model.MessageContent;

public interface MessageRenderer<T> {
    View createView(Context context, ViewGroup viewGroup);

    public static abstract class BaseMessageRenderer<K extends MessageContent> implements MessageRenderer<UIMessage>, Cloneable {
        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone makes a shallow copy, so the copy shares every referenced field with
            // the original.
            return super.clone();
        }

        public abstract void bindContent(View view, int i, K k, UIMessage uIMessage, ChatMessageAdapter.MessageActionListener messageActionListener);

        public Spannable createSpannable(Context context, K k) {
            // The default ignores the context and returns renderText's result.
            return renderText(k);
        }

        public abstract Spannable renderText(K k);
    }
}
