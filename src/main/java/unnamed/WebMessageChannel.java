/*
 * Abstract message channel that exposes a framework WebMessagePort, posts WebMessage objects and
 * lets a MessageCallback be set for incoming messages, optionally with a Handler.
 */
package unnamed;

import android.os.Handler;
import android.webkit.WebMessagePort;

import java.lang.reflect.InvocationHandler;

public abstract class WebMessageChannel {
    public abstract void close();

    public abstract WebMessagePort getFrameworkPort();

    public abstract InvocationHandler getInvocationHandler();

    public abstract void postMessage(WebMessage webMessage);

    public abstract void setWebMessageCallback(MessageCallback messageCallback);

    public abstract void setWebMessageCallback(Handler handler, MessageCallback messageCallback);

    public static abstract class MessageCallback {
        /**
         * Does nothing by default, so subclasses override it only when they need to react.
         */
        public void onMessage(WebMessageChannel channel, WebMessage message) {
        }
    }
}
