/*
 * Builds and presents one screen per createScreen call from dependencies captured at construction.
 * Each call first stores the screen, extras and a retry handler in the shared RequestHolder, plus
 * the view model when a flag is on. It then assembles a ComponentBuilder rooted at the host
 * module's parent and presents the built component's initial state. Because the holder is reused,
 * each call replaces what the previous one stored.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

public final class ScreenPresenterHost extends PresenterHostBase {
    public final ModuleHolder hostModule;
    public final RequestHolder requestHolder;
    public final UninstallRunnable pagerHostDaggerModuleProvider;
    public final AppComponent appComponentProvider;
    public final ModelEvent pagerModelBinderProvider;
    public final NetworkModule updateHandler;
    public final ViewGroup screenContainer;
    public final PresenterModule diaConsumer;
    public final ActiveRequestTracker router;
    public final ScreenViewModel viewModel;

    public ScreenPresenterHost(
            ModuleHolder hostModule,
            RequestHolder requestHolder,
            UninstallRunnable pagerHostDaggerModuleProvider,
            AppComponent appComponentProvider,
            ModelEvent pagerModelBinderProvider,
            NetworkModule updateHandler,
            ViewGroup screenContainer,
            PresenterModule diaConsumer,
            ActiveRequestTracker router,
            ScreenViewModel viewModel) {
        this.hostModule = hostModule;
        this.requestHolder = requestHolder;
        this.pagerHostDaggerModuleProvider = pagerHostDaggerModuleProvider;
        this.appComponentProvider = appComponentProvider;
        this.pagerModelBinderProvider = pagerModelBinderProvider;
        this.updateHandler = updateHandler;
        this.screenContainer = screenContainer;
        this.diaConsumer = diaConsumer;
        this.router = router;
        this.viewModel = viewModel;
    }

    @Override
    public final ScreenView createScreen(
            Screen screen,
            Bundle extras,
            LoadOptions options,
            SourcePair loadRequestDelegate) {
        // These writes come before the builders below receive the same holder object, so it
        // already carries this call's values when they get it.
        requestHolder.screen = screen;
        requestHolder.extras = extras;
        requestHolder.retryHandler = new LoadRetryHandler(loadRequestDelegate, options, router, (byte) 9);
        // When the flag is off, the view model field is left as it was, not cleared.
        if ((Boolean) FlagProvider.instance.flags.get(ConfigKeys2.v4)) {
            requestHolder.viewModel = viewModel;
        }
        ModuleHolder mod = hostModule.parent;
        RequestHolder req = this.requestHolder;
        ImageClientBuilder builder = new ImageClientBuilder(req);
        DatabaseHolder holder = new DatabaseHolder(updateHandler, diaConsumer, (byte) 20);
        ContainerHolder provider = new ContainerHolder(screenContainer);
        AppComponent app = appComponentProvider;
        // Only the three injected providers pass through ViewUtils.checkInjectionSet before use;
        // the pieces built locally here are not checked.
        ViewUtils.checkInjectionSet(app, AppComponent.class);
        UninstallRunnable host = pagerHostDaggerModuleProvider;
        ViewUtils.checkInjectionSet(host, UninstallRunnable.class);
        EventRecorder analytics = new EventRecorder();
        ModelEvent backButton = pagerModelBinderProvider;
        ViewUtils.checkInjectionSet(backButton, ModelEvent.class);
        ComponentBuilder builder2 = new ComponentBuilder(mod, provider, backButton,
                new RouteFactory((byte) 26), app, builder, analytics, host, holder,
                null, null);
        ScreenComponent component = (ScreenComponent) builder2.builder.build();
        // createState runs first, and its result is presented by the same component instance.
        return component.present(component.createState());
    }

}
