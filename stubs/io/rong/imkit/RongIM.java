// Stand-in for the Rong IM SDK's RongIM: an in-memory chat service for this run (user, user info, conversations, messages).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static final Map<String, UserInfo> userCache = new HashMap<>();
    private static final Set<Class<? extends MessageContent>> messageTypes = new HashSet<>();
    static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    static final List<IPluginModule> plugins = new ArrayList<>();
    private static final List<Runnable> userInfoWatchers = new ArrayList<>();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    callback.onTokenIncorrect();
                    return;
                }
                callback.onSuccess(token);
            }
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    /** 存入缓存，并像 SDK 那样让正在显示的会话列表随之刷新（在主线程） */
    public void refreshUserInfoCache(UserInfo info) {
        synchronized (userCache) {
            userCache.put(info.getUserId(), info);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Runnable r : new ArrayList<>(userInfoWatchers)) {
                    r.run();
                }
            }
        });
    }

    /** 本替身内部用：会话列表在显示期间登记，用户信息更新时重画 */
    public static void watchUserInfo(Runnable watcher, boolean on) {
        if (on) {
            userInfoWatchers.add(watcher);
        } else {
            userInfoWatchers.remove(watcher);
        }
    }

    /** 先查缓存，再问 UserInfoProvider */
    public static UserInfo getUserInfo(String userId) {
        synchronized (userCache) {
            UserInfo info = userCache.get(userId);
            if (info != null || userInfoProvider == null) {
                return info;
            }
        }
        UserInfo info = userInfoProvider.getUserInfo(userId);
        if (info != null && cacheUserInfo) {
            instance.refreshUserInfoCache(info);
        }
        return info;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.add(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static void registerPlugin(IPluginModule plugin) {
        plugins.add(plugin);
    }

    public synchronized void startPrivateChat(Context context, String targetId, String title) {
        if (!conversations.containsKey(targetId)) {
            conversations.put(targetId, new Conversation(targetId));
        }
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public synchronized void sendMessage(String targetId, MessageContent content) {
        if (!messageTypes.contains(content.getClass())) {
            Log.e("RongIM", "message type not registered: " + content.getClass().getName());
            return;
        }
        if (!conversations.containsKey(targetId)) {
            conversations.put(targetId, new Conversation(targetId));
        }
        messages.add(new Message(targetId, Message.MessageDirection.SEND, content));
    }

    public synchronized List<Conversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    public synchronized List<Message> getMessages(String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.getTargetId().equals(targetId)) {
                list.add(m);
            }
        }
        return list;
    }
}
