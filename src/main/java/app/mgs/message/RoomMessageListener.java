/*
 * Receives one added message or a loaded list, which may be null.
 */
package app.mgs.message;

import com.meta.box.data.model.mgs.MGSMessage;

import java.util.List;

public interface RoomMessageListener {
    void onMessageAdded(MGSMessage data);

    void onMessagesLoaded(List<MGSMessage> data);
}
