// Stand-in for the Rong IM SDK's RongIM: an in-memory chat service for this run. connect asks the backend stand-in
// (checkToken.json beside the token URL of the setting shangmen.rongTokenUrl) whose chat token it is; each message keeps
// its sender and target, and each user sees only their own conversations and messages.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static final Map<String, UserInfo> userCache = new HashMap<>();
    private static final Set<Class<? extends MessageContent>> messageTypes = new HashSet<>();
    static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    static final List<IPluginModule> plugins = new ArrayList<>();
    private static final List<Runnable> userInfoWatchers = new ArrayList<>();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    /** 已连接的用户 */
    private static String userId;
    /** 用户 -> 对方 -> 会话 */
    private final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    /** 全部消息，各自从发送者看：targetId 为接收者 */
    private final List<Message> messages = new ArrayList<>();

    static {
        messageTypes.add(TextMessage.class);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static RongIM getInstance() {
        return instance;
    }

    /** 问后台替身这个 token 发给了谁：发过的连上，没发过的回 onTokenIncorrect，问不到回 onError */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = null;
                try {
                    // The real SDK checks a token with its own chat servers and never reads this
                    // setting; here an unset or unreachable setting, or a reply that is not JSON,
                    // ends in onError(UNKNOWN).
                    URL url = new URL(new URL(System.getProperty("shangmen.rongTokenUrl")), "checkToken.json?token=" + URLEncoder.encode("" + token, "UTF-8"));
                    try (InputStream in = url.openStream()) {
                        reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    }
                } catch (Exception e) {
                    Log.e("RongIM", "connect: " + e);
                }
                final JSONObject answer = reply;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer == null) {
                            callback.onError(RongIMClient.ErrorCode.UNKNOWN);
                        } else if (answer.optInt("code") != 200) {
                            Log.e("RongIM", "token incorrect: " + token);
                            callback.onTokenIncorrect();
                        } else {
                            userId = answer.optString("userId");
                            callback.onSuccess(userId);
                        }
                    }
                });
            }
        }).start();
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

    private Map<String, Conversation> conversationsOf(String owner) {
        if (!conversations.containsKey(owner)) {
            conversations.put(owner, new LinkedHashMap<String, Conversation>());
        }
        return conversations.get(owner);
    }

    private void addConversation(String owner, String targetId) {
        if (owner != null && !conversationsOf(owner).containsKey(targetId)) {
            conversationsOf(owner).put(targetId, new Conversation(targetId));
        }
    }

    public synchronized void startPrivateChat(Context context, String targetId, String title) {
        addConversation(userId, targetId);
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
        if (userId == null) {
            Log.e("RongIM", "not connected");
            return;
        }
        addConversation(userId, targetId);
        addConversation(targetId, userId);
        messages.add(new Message(targetId, Message.MessageDirection.SEND, userId, content));
    }

    /** 已连接用户的会话，每个对方一行 */
    public synchronized List<Conversation> getConversationList() {
        return userId == null ? new ArrayList<Conversation>() : new ArrayList<>(conversationsOf(userId).values());
    }

    /** 已连接用户与 targetId 之间的消息，按发送先后 */
    public synchronized List<Message> getMessages(String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            String from = m.getSenderUserId();
            if (from.equals(userId) && m.getTargetId().equals(targetId)) {
                list.add(m);
            } else if (from.equals(targetId) && m.getTargetId().equals(userId)) {
                list.add(new Message(from, Message.MessageDirection.RECEIVE, from, m.getContent()));
            }
        }
        return list;
    }
}
