// Stand-in for the Rong IM kit's IContainerItemProvider: MessageProvider draws one message type in the chat.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {
    abstract class MessageProvider<K extends MessageContent> {
        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View v, int position, K content, UIMessage message);

        /**
         * Never read here; the kit shows this summary in the conversation list.
         */
        public abstract Spannable getContentSummary(K content);

        public abstract void onItemClick(View v, int position, K content, UIMessage message);
    }
}
