/*
 * Context-bound callback and factory: a success result gets the context attached, an error shows a
 * long toast, and get() builds an ImageClient from a builder whose empty slots are filled with
 * defaults. Every get() call makes a fresh builder and client.
 */
package unnamed;

import android.content.Context;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class TubProvider implements SuccessListener, ErrorListener, Provider2 {
    public final Context context;
    
    public TubProvider(Context context) {
        this.context = context;
    }
    
    /**
     * The result must implement ContextAware, or the cast throws ClassCastException.
     */
    @Override
    public void onSuccess(Object thing) {
        ((ContextAware) thing).attachContext(context);
    }
    
    @Override
    public void onError(ErrorInfo errorInfo) {
        int message = R.string.something_went_wrong;
        // 1 is Toast.LENGTH_LONG.
        MiscUtils.makeToast(context, message, 1).show();
    }
    
    @Override
    public Object get() {
        Object options = ImageClient.DEFAULT_OPTIONS;
        ImageClientBuilder imageClientBuilder = new ImageClientBuilder((byte) 8);
        Context context2 = context;
        imageClientBuilder.context = context2;
        // Fails fast with NullPointerException when the context is null.
        context2.getClass();
        // Each slot the builder left null gets a default; a slot that is already set is kept.
        if (imageClientBuilder.imageProvider == null) {
            imageClientBuilder.imageProvider = ImageClient.DEFAULT_PROVIDER;
        }
        if (imageClientBuilder.contextProvider == null) {
            Context context4 = (Context) imageClientBuilder.context;
            imageClientBuilder.contextProvider = Providers.of(new ContextProvider2(context4));
        }
        if (imageClientBuilder.cacheConfig == null) {
            // The cache config receives the builder itself.
            imageClientBuilder.cacheConfig = new CacheConfig(imageClientBuilder, (byte) 12);
        }
        // Default interceptors are a context interceptor built on the application context, then a
        // logging interceptor, wrapped in one chain provider.
        if (imageClientBuilder.interceptorProvider == null) {
            Context context5 = (Context) imageClientBuilder.context;
            List interceptors = new ArrayList();
            ClientOptions clientOptions = new ClientOptions();
            new ConcurrentHashMap();
            boolean z = context5 != null;
            String str = "Context cannot be null";
            // Requires a non-null context before getApplicationContext is called.
            Assertions2.require(z, str);
            Context applicationContext = context5.getApplicationContext();
            clientOptions.context = applicationContext;
            ContextInterceptor contextInterceptor = new ContextInterceptor(clientOptions);
            new ConcurrentHashMap();
            Collections.addAll(interceptors, new RequestInterceptor[]{contextInterceptor, new LoggingInterceptor()});
            imageClientBuilder.interceptorProvider = Providers.of(new InterceptorChain(interceptors));
        }
        if (imageClientBuilder.networkConfig == null) {
            // The network config also receives the builder.
            imageClientBuilder.networkConfig = new NetworkConfig(imageClientBuilder);
        }
        // All six parts are read back with their types and passed to the client in this order.
        Context context6 = (Context) imageClientBuilder.context;
        Provider2 provider26 = (Provider2) imageClientBuilder.imageProvider;
        Provider2 provider27 = (Provider2) imageClientBuilder.contextProvider;
        CacheConfig cacheConfig3 = (CacheConfig) imageClientBuilder.cacheConfig;
        Provider2 provider28 = (Provider2) imageClientBuilder.interceptorProvider;
        NetworkConfig networkConfig3 = (NetworkConfig) imageClientBuilder.networkConfig;
        return new ImageClient(context6, provider26, provider27, cacheConfig3, provider28, networkConfig3);
    }
}
