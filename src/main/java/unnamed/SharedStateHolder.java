/*
 * Bundles many unrelated callbacks and helpers into one class that holds two untyped slots,
 * primary and secondary. Each constructor fills the slots with different objects, and each method
 * casts them to the types it needs, so a holder only works with the methods that match how it was
 * built; a mismatch fails with ClassCastException. Some methods also keep state in the slots
 * between calls: enqueue and poll treat primary and secondary as the head and tail of a linked
 * queue, load and getSession share the current session in secondary under the object's lock,
 * loadBackendFactory caches its backend map in secondary, and applyEditCommands replaces primary
 * with each new Payload. Other methods only read the slots and pass data on to binders, executors,
 * loggers or views.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.real.launcher.wp.ten.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedStateHolder implements SetupCallback, BinderCall, SectionListener, EncoderConfig, ResponseSink, AdapterFactory, FutureListener, SessionSupplier, RequestLoader {
    /**
     * One shared instance that every holder built from a PreferenceStore2 stores as its secondary
     * slot.
     */
    public final static ClockSource DEFAULT_VALUE = new ClockSource((byte) 27);
    /**
     * Untyped slot whose meaning depends on the constructor used and the method called; secondary
     * works the same way.
     */
    public Object primary;
    public Object secondary;

    public SharedStateHolder(byte b) {
        switch (b) {
            case '\u0013':
                primary = new HashMap();
                secondary = new HashMap();
                break;
            default:
                primary = new ShapeSpec(0);
                secondary = null;
                break;
        }
    }

    /**
     * The arguments are stored swapped: x goes to primary and c to secondary, and builtInChannel
     * is not stored.
     */
    public SharedStateHolder(Object c, Object x, boolean builtInChannel) {
        this.primary = x;
        this.secondary = c;
    }

    public SharedStateHolder(CacheConfig recommended) {
        this.primary = recommended;
    }

    /**
     * The secondary slot gets the shared DEFAULT_VALUE, not a new object.
     */
    public SharedStateHolder(PreferenceStore2 context) {
        this.primary = context;
        this.secondary = SharedStateHolder.DEFAULT_VALUE;
    }

    public SharedStateHolder(Object d) {
        this.primary = d;
        this.secondary = null;
    }

    public SharedStateHolder(Object result, Object inAppMessage) {
        this.secondary = inAppMessage;
        this.primary = result;
    }

    /**
     * primary is set before the ValueSupplier is built around this holder; the LazyFactory result
     * in secondary is what getInputMethodManager later reads.
     */
    public SharedStateHolder(View row) {
        this.primary = row;
        ValueSupplier initializer = new ValueSupplier(this, (byte) 25);
        this.secondary = LazyFactory.create(LazyMode.NONE, initializer);
    }

    /**
     * Both slots start null, which is the empty queue that enqueue and poll expect.
     */
    public SharedStateHolder() {}

    /**
     * primary holds the sheet's inset state and behavior, and secondary holds the padding captured
     * earlier. New padding is the inset plus that initial padding, so repeated calls never
     * accumulate. Example: LTR with start=16 and left inset 24 gives paddingLeft 40; in RTL, end=8
     * is used instead, giving 32. The same insets object is returned.
     */
    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        BottomSheetInsetsState state = (BottomSheetInsetsState) this.primary;
        InitialPadding initialPadding = (InitialPadding) this.secondary;
        int start = initialPadding.start;
        int end = initialPadding.end;
        int bottom = initialPadding.bottom;
        InsetsImpl impl = insets.impl;
        InsetValues barInsets = impl.getInsets(519);
        InsetValues gestureInsets = impl.getInsets(32);
        BottomSheetBehavior behavior = (BottomSheetBehavior) state.behavior;
        int top = barInsets.top;
        int right = barInsets.right;
        int left = barInsets.left;
        // The top inset is stored on the behavior each time, whatever the padding flags say.
        behavior.x = top;
        // Direction value 1 is View.LAYOUT_DIRECTION_RTL, which swaps start and end for the
        // horizontal padding.
        boolean isRtl = view.getLayoutDirection() == 1;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean paddingBottomEnabled = behavior.p;
        // When this flag is off, the current bottom padding is kept rather than recomputed.
        if (paddingBottomEnabled) {
            // The bottom inset is also stored in behavior.w as a side effect of computing the
            // padding.
            paddingBottom = (behavior.w = insets.getBottomInset()) + bottom;
        }
        if (behavior.q) {
            paddingLeft = (isRtl ? end : start) + left;
        }
        if (behavior.r) {
            paddingRight = (isRtl ? start : end) + right;
        }
        // Each margin is written only when it differs, so an unchanged margin does not set
        // marginsChanged.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;
        if (behavior.t && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            marginsChanged = true;
        }
        if (behavior.u && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            marginsChanged = true;
        }
        if (behavior.v && layoutParams.topMargin != barInsets.top) {
            layoutParams.topMargin = barInsets.top;
            marginsChanged = true;
        }
        // setLayoutParams runs at most once, after all three margins are checked, which requests a
        // single layout pass.
        if (marginsChanged) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean handleGestureInsets = state.handleGestureInsets;
        // The bottom gesture inset is copied to the behavior only when the state asks for it.
        if (handleGestureInsets) {
            behavior.n = gestureInsets.bottom;
        }
        // The behavior is refreshed when either the bottom padding or the gesture inset was
        // updated.
        if (paddingBottomEnabled || handleGestureInsets) {
            behavior.S();
        }
        return insets;
    }

    /**
     * primary is the product id and secondary the product type. Checks run in order and the first
     * failure logs and returns null. A "first_party" type is rejected before the id is checked;
     * with id "x" and type null, the result is the type warning.
     */
    public fc5Result validateProduct() {
        String productType = (String) this.secondary;
        if ("first_party".equals(productType)) {
            AppLog.warn("Serialized doc id must be provided for first party products.");
            return null;
        } else if (((String) this.primary) == null) {
            AppLog.warn("Product id must be provided.");
            return null;
        } else if (productType == null) {
            AppLog.warn("Product type must be provided.");
            return null;
        } else {
            return new fc5Result(this);
        }
    }

    /**
     * primary is the list of ProductParams and secondary the UpdateOptions. A null or empty list
     * falls through to the final warning and returns null.
     */
    public FlowParams buildFlowParams() {
        ArrayList products = (ArrayList) this.primary;
        if (products != null && !products.isEmpty()) {
            ArrayList productList = (ArrayList) this.primary;
            boolean hasOldPurchase = false;
            if (productList != null) {
                int size = productList.size();
                int index = 0;
                while (index < size) {
                    Object item = productList.get(index);
                    index++;
                    // Every element is checked before any params are built, so a single null
                    // element aborts with null.
                    if ((ProductParams) item == null) {
                        AppLog.warn("ProductDetailsParams cannot be null.");
                        return null;
                    }
                }
            }
            FlowParams params = new FlowParams((byte) 0);
            // optString returns "" for a missing key, so hasPackageName is true only when the
            // first product's JSON has a non-empty "packageName".
            params.hasPackageName = !((ProductParams) ((ArrayList) this.primary).get(0)).productDetails.json.optString("packageName").isEmpty();
            UpdateOptions options = (UpdateOptions) this.secondary;
            if (!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)) {
                hasOldPurchase = true;
            }
            boolean noExternalTransaction = TextUtils.isEmpty(null);
            if (hasOldPurchase && !noExternalTransaction) {
                AppLog.warn("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                return null;
            }
            if (!options.skipOldSkuCheck && !hasOldPurchase && noExternalTransaction) {
                AppLog.warn("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                return null;
            }
            params.updateParams = new UpdateParams((byte) 17);
            params.extraProducts = new ArrayList<>();
            ArrayList source = (ArrayList) this.primary;
            ImmutableSeq list;
            if (source != null) {
                list = ImmutableSeq.copyOf(source);
            } else {
                list = EmptySeq.EMPTY;
            }
            params.products = list;
            return params;
        }
        AppLog.warn("Details of the products must be provided.");
        return null;
    }

    /**
     * primary acts as a lookup table; a missing key throws GeneralSecurityException instead of
     * returning null.
     */
    public Object toProtoEnum(ProtoEnumValue primitive) throws GeneralSecurityException {
        Map associated = (Map) this.primary;
        Object o = associated.get(primitive);
        if (o == null) {
            throw new GeneralSecurityException("Unable to convert proto enum: " + primitive);
        }
        return o;
    }

    /**
     * Reverse lookup through the map in secondary; an absent entry throws just as toProtoEnum
     * does.
     */
    public Enum toEnum(Object proto) throws GeneralSecurityException {
        Map associated = (Map) this.secondary;
        Enum e = (Enum) associated.get(proto);
        if (e == null) {
            throw new GeneralSecurityException("Unable to convert object enum: " + proto);
        }
        return e;
    }

    @Override
    public EncoderConfig register(Class type, ErrorHandler cb) {
        HashMap eCallbacks = (HashMap) this.primary;
        eCallbacks.put(type, cb);
        HashMap mCallbacks = (HashMap) this.secondary;
        mCallbacks.remove(type);
        return this;
    }

    @Override
    public void accept(Object ealier, Object rr) {
        ApiClient other = ((ApiClient) this.primary);
        ReportMeta rr_ = (ReportMeta) rr;
        ServiceConnector reportableSingleInputMethod = (ServiceClient) ealier;
        ResultBinder listener = new ResultBinder(other, rr_, (byte) 1);
        final RequestParams lwhat = (RequestParams) this.secondary;
        ServiceProxy service = (ServiceStub) reportableSingleInputMethod.getService();
        Parcel parcel;
        parcel = service.obtainData();
        parcel.writeStrongBinder(listener);
        ParcelHelper.writeParcelable(parcel, lwhat);
        parcel.writeStrongBinder(null);
        service.transact(parcel, 2);
    }

    @Override
    public Object getSession() {
        synchronized (this) {
            LoadSession session = (LoadSession) this.secondary;
            return session;
        }
    }

    @Override
    public FutureWrapper invoke(GpidStore ts, RequestOptions continuationToken) {
        return this.load(ts, continuationToken, null);
    }

    @Override
    public void chainFutures(Object versionResponse) {
        List futures = ((FutureBatch) versionResponse).futures;
        ChooseActionViews selector = (ChooseActionViews) this.primary;
        BatonChain batonChain = (BatonChain) this.secondary;
        SerialExecutor executor = batonChain.executor;
        // For a null or empty list, no chain is built and a SelectorRunnable is run directly on
        // the executor.
        if (futures != null && !futures.isEmpty()) {
            FutureWrapper result = CompletedFutures.EMPTY;
            for (FutureWrapper chainFuture : (List<FutureWrapper>) futures) {
                ServiceHost handler = new ServiceHost(selector, (byte) 3);
                FutureWrapper nextFuture = MapUtil.catching(result, Throwable.class, handler, executor);
                ChainStep function = new ChainStep(batonChain, selector, chainFuture, (byte) 1);
                result = MapUtil.transformAsync(nextFuture, function, executor);
            }
            // The completion task is attached only once, to the last result of the chain.
            GpidStore task = new GpidStore(batonChain, selector, (byte) 23);
            result.addListener(new TaskRunnable2(result, task, (byte) 0), executor);
            return;
        }
        executor.execute(new SelectorRunnable(selector, (byte) 0));
    }

    /**
     * Overwrites the single ShapeSpec in primary on every call, then hands it to resolve; values
     * from an earlier call are not kept.
     */
    public Object configure(float finalWidth, float innerFinalWidth, Object shape, Object oldShape, float innerStartWidth, float innerEndWidth, float morphProgress) {
        ShapeSpec spec = (ShapeSpec) this.primary;
        spec.finalWidth = finalWidth;
        spec.innerFinalWidth = innerFinalWidth;
        spec.shape = shape;
        spec.oldShape = oldShape;
        spec.innerStartWidth = innerStartWidth;
        spec.innerEndWidth = innerEndWidth;
        spec.morphProgress = morphProgress;
        return this.resolve(spec);
    }

    public Object resolve(ShapeSpec shapes) {
        return (MorphResult) this.secondary;
    }

    /**
     * secondary is the EditingBuffer and primary the last Payload. Commands are applied in list
     * order directly to the buffer.
     */
    public Payload applyEditCommands(List editCommands) {
        int e = 0;
        Validity idealCursor = null;
        EditCommand ec = null;
        try {
            for (; e < editCommands.size(); ++e) {
                ec = (EditCommand) editCommands.get(e);
                ec.applyTo((EditingBuffer) this.secondary);
            }
        } catch (Exception exception) {
            // Commands applied before the failure stay applied. The message records the buffer
            // length, composition and selection, and lists the batch through a CommandFormatter
            // that knows the failing command ec. The original exception is kept as the cause.
            StringBuilder description = new StringBuilder();
            int size = ((EditTextBuffer) ((EditingBuffer) this.secondary).text).length();
            Validity composition = ((EditingBuffer) this.secondary).getComposition();
            String selection = Validity.format(Ids.pack(((EditingBuffer) this.secondary).selectionStart, ((EditingBuffer) this.secondary).selectionEnd));
            description.append("Error while applying EditCommand batch to buffer (length=" + size + ", composition=" + composition + ", selection=" + selection + "):");
            description.append('\n');
            CommandFormatter formatCommand = new CommandFormatter(ec, this);
            ListSorter.joinTo(editCommands, description, formatCommand, 60);
            String d = description.toString();
            throw new RuntimeException(d, exception);
        }
        // The new payload is built from the buffer after all commands have run.
        AnnotatedText state = new AnnotatedText(((EditTextBuffer) ((EditingBuffer) this.secondary).text).toString());
        long orig = Ids.pack(((EditingBuffer) this.secondary).selectionStart, ((EditingBuffer) this.secondary).selectionEnd);
        idealCursor = new Validity(orig);
        // a reversed previous selection keeps its direction
        if (Validity.isReversed(((Payload) this.primary).selection)) {
            idealCursor = null;
        }
        // When the previous selection was reversed, start and end are swapped. Example: buffer
        // selection 2..5 becomes pack(5, 2).
        long selection_ = idealCursor != null ? idealCursor.packedValue : Ids.pack(Validity.getEnd(orig), Validity.getStart(orig));
        Validity composition_ = ((EditingBuffer) this.secondary).getComposition();
        // The result is stored in primary, so the next batch compares its direction against this
        // payload.
        this.primary = new Payload(state, selection_, composition_);
        return (Payload) this.primary;
    }

    public InputMethodManager getInputMethodManager() {
        // secondary is the lazy value set by the View constructor.
        SerializerLazy manager = (SerializerLazy) this.secondary;
        return ((InputMethodManager) manager.getValue());
    }

    /**
     * The whole method runs under the holder's lock, and the session is stored before any branch.
     */
    public FutureWrapper load(GpidStore ts, RequestOptions options, LoadSession session) {
        synchronized (this) {
            this.secondary = session;
            // With a session and caller info in ts.first, the auth helper completes an
            // already-finished future and the cache is not fetched.
            if (session != null) {
                Parser2 callerInfo = (Parser2) ts.first;
                if (callerInfo != null) {
                    AuthHelper auth = session.getAuthHelper();
                    return auth.complete(auth.wrap(MapUtil.immediate(callerInfo)));
                }
            }
            // Otherwise the fetch goes through the CacheConfig in primary while the lock is still
            // held.
            return ((CacheConfig) this.primary).fetch(ts, options, session);
        }
    }

    @Override
    public void populateSections(ArrayList arrayList) {
        GpidStore entry = (GpidStore) secondary;
        SectionLoader nameLoader = (SectionLoader) entry.second;
        MainActivity main = (MainActivity) ((ActivityRef) nameLoader.owner).target;
        // Each activity list is cleared and refilled in place, so the activity keeps its own list
        // objects.
        main.iconPaths.clear();
        main.iconPaths.addAll((ArrayList) entry.first);
        main.cachedIcons.clear();
        main.cachedIcons.addAll((ArrayList) primary);
        main.favoriteApps.clear();
        main.favoriteApps.addAll(arrayList);
        main.fontColorTargetA = new AppSectionedGridAdapter(main.activity, main.getString(R.string.life_at_a_glance), main.iconPaths);
        main.fontColorTargetC = new AppSectionedGridAdapter(main.activity, main.getString(R.string.apps), main.cachedIcons);
        main.fontColorTargetB = new AppSectionedGridAdapter(main.activity, main.getString(R.string.play_and_explore), main.favoriteApps);
        TaskbarController adapter = main.appListAdapter2;
        // The adapter is reset fully before sections are added, so repeated calls do not duplicate
        // sections.
        adapter.sections.clear();
        adapter.headers.clear();
        adapter.items.clear();
        adapter.count = 0;
        // The section order shown is life_at_a_glance, play_and_explore, then apps, which differs
        // from the order the adapters were built.
        main.appListAdapter2.addSection("life_at_a_glance", main.fontColorTargetA);
        main.appListAdapter2.addSection("play_and_explore", main.fontColorTargetB);
        main.appListAdapter2.addSection("apps", main.fontColorTargetC);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_sectioned);
        list.setHasFixedSize(true);
        // Two columns by default; in Aurora Glass mode, 3 columns, or 4 when the screen is at
        // least 600dp wide. Example: 411dp gives 3 and 800dp gives 4.
        int spans = 2;
        if (LauncherPrefs.isAuroraGlass(main.activity)) {
            int screenWidthDp = main.getResources().getConfiguration().screenWidthDp;
            spans = screenWidthDp >= 600 ? 4 : 3;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(main.activity, spans);
        list.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new SectionSpanLookup(this, spans));
        list.setAdapter(main.appListAdapter2);
    }

    /**
     * Logs only when verbose logging is enabled for the tag. A message without "name" is ignored.
     */
    public void onAnalyticsMessage(int what, Bundle args) {
        Locale locale = Locale.US;
        String message = "Analytics listener received message. ID: " + what + ", Extras: " + args;
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        String name = args.getString("name");
        if (name != null) {
            Bundle extras = args.getBundle("params");
            // A missing "params" bundle is replaced by an empty one, so listeners always get a
            // non-null Bundle.
            if (extras == null) {
                extras = new Bundle();
            }
            AnalyticsEventReceiver crashlyticsListener = null;
            String origin = extras.getString("_o");
            // Origin "clx" routes the event to the primary listener and any other origin to the
            // secondary one. A null listener drops the event.
            if ("clx".equals(origin)) {
                crashlyticsListener = (CrashlyticsEventListener) this.primary;
            } else {
                crashlyticsListener = (BreadcrumbListener) this.secondary;
            }
            if (crashlyticsListener != null) {
                crashlyticsListener.onEvent(name, extras);
            }
        }
    }

    @Override
    public void onLoadFailed(LoadError dialogParameter) {
        String a = (String) this.primary;
        String b = dialogParameter.toString();
        int len1 = String.valueOf(a).length();
        int len2 = String.valueOf(b).length();
        // 21 is the 20 characters of "Failed to load URL: " plus one for the newline.
        StringBuilder builder = new StringBuilder(len1 + 21 + len2);
        String value = "Failed to load URL: ";
        String n = "\n";
        String msg = TextConcat.appendAll(builder, value, a, n, b);
        AdLogger.logWarning(msg);
        ResultCallback s = (ResultCallback) this.secondary;
        // The callback always gets null after a failure.
        s.onResult(null);
    }

    @Override
    public void onFailure(Throwable result) {
        ChooseActionViews selector = (ChooseActionViews) this.primary;
        selector.onError(result);
        BatonChain batonChain = (BatonChain) this.secondary;
        ExecutorHolder.shared.execute(new BatonRunnable(batonChain, (byte) 7));
    }

    @Override
    public void notifyValidatorHtmlLoaded(String url, int width, String height, boolean permissionMessage) {
        ValidatorBridge client = (ValidatorBridge) this.primary;
        Map headers = (Map) this.secondary;
        HashMap pendingId = new HashMap();
        pendingId.put("messageType", "validatorHtmlLoaded");
        String permissionMessage_ = (String) headers.get("id");
        pendingId.put("id", permissionMessage_);
        client.channel.postMessage(pendingId);
    }

    /**
     * Appends to a singly linked queue whose head is primary and whose tail is secondary.
     */
    public synchronized void enqueue(PostedItem bundleSize) {
        PostedItem tailerItem = (PostedItem) this.secondary;
        // With a tail present, the item is linked after it and becomes the new tail.
        if (tailerItem != null) {
            tailerItem.next = bundleSize;
            this.secondary = bundleSize;
        } else {
            // An empty tail must mean an empty queue, so a leftover head throws
            // IllegalStateException.
            PostedItem headerItem = (PostedItem) this.primary;
            if (headerItem != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.secondary = bundleSize;
            this.primary = bundleSize;
        }
        // Wakes any threads waiting on this holder's monitor.
        notifyAll();
    }

    /**
     * Builds one entry per rollout in the metadata array, stamped with the payload's fetch time as
     * templateVersion.
     */
    public RolloutSnapshot parseRollouts(ExperimentPayload experimentPayload) throws ConfigException {
        JSONArray rolloutsMetadata = experimentPayload.rolloutMetadata;
        long rolloutMetadataLastFetchTimestamp = experimentPayload.fetchTime;
        HashSet rolloutsState = new HashSet();

        for (int i = 0; i < rolloutsMetadata.length(); i++) {
            try {
                JSONObject jsonObject = rolloutsMetadata.getJSONObject(i);
                String rolloutId = jsonObject.getString("rolloutId");
                JSONArray parameterKeysJson = jsonObject.getJSONArray("affectedParameterKeys");

                // Only the first affected key is used; more than one key logs a warning.
                if (parameterKeysJson.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys."
                            + "Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, parameterKeysJson));
                }

                // optString(0, "") gives "" when the key array is empty.
                String affectedParameterKey = parameterKeysJson.optString(0, "");
                // Storage is reread for every rollout.
                ExperimentPayload firstDefaultsState = ((RemoteConfigStorage) primary).readConfigFromStorage();
                String defaultValue = null;

                String affectedParameterValue = null;
                if (firstDefaultsState != null) {
                    affectedParameterValue = firstDefaultsState.configs.optString(affectedParameterKey, null);
                }

                // Value lookup order is the primary storage, then the secondary storage, then "".
                // Example: key "a" missing from primary but "0" in secondary gives "0".
                if (affectedParameterValue == null) {
                    ExperimentPayload secondDefaultsState = ((RemoteConfigStorage) secondary).readConfigFromStorage();
                    if (secondDefaultsState != null) {
                        defaultValue = secondDefaultsState.configs.optString(affectedParameterKey, null);
                    }

                    affectedParameterValue = (defaultValue != null) ? defaultValue : "";
                }
                RolloutEntryBuilder builder1 = new RolloutEntryBuilder();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder1.rolloutId = rolloutId;

                String variantId = jsonObject.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder1.variantId = variantId;

                if (affectedParameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder1.parameterKey = affectedParameterKey;

                builder1.parameterValue = affectedParameterValue;
                builder1.templateVersion = rolloutMetadataLastFetchTimestamp;
                builder1.setFlags |= 1;

                rolloutsState.add(builder1.build());

            } catch (JSONException jsonException) {
                // Any JSON error aborts the whole parse and wraps the cause in a ConfigException.
                throw new ConfigException("Exception parsing rollouts metadata to create RolloutsState.", jsonException);
            }
        }
        return new RolloutSnapshot(rolloutsState);
    }

    /**
     * primary is the Context. secondary caches the name-to-class map and is null until the first
     * call.
     */
    public CctBackendFactory loadBackendFactory(String backendName) {
        Map<String, String> availableBackends = (Map<String, String>) secondary;
        // The map is built once; later calls reuse it, even when it is the empty map built after a
        // failed metadata read.
        if (availableBackends == null) {
            Context applicationContext = (Context) primary;
            Bundle metadata = null;
            try {
                PackageManager packageManager = applicationContext.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ComponentName componentName = new ComponentName(applicationContext, TransportBackendDiscovery.class);
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, PackageManager.GET_META_DATA);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            // Without metadata, an empty map is cached, so every lookup returns null and the read
            // is not retried.
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                availableBackends = Collections.emptyMap();
            } else {
                HashMap<String, String> availableBackendsBuilder = new HashMap<>();
                for (String backendSpecification : metadata.keySet()) {
                    Object bundleMetaType = metadata.get(backendSpecification);
                    // Only string values under keys starting with "backend:" count. Example:
                    // "backend:com.x.F" with value "cct, cct2" maps both "cct" and "cct2" to
                    // "com.x.F".
                    if (bundleMetaType instanceof String && backendSpecification.startsWith("backend:")) {
                        String backendClass = (String) bundleMetaType;
                        for (String backendName_ : backendClass.split(",", -1)) {
                            backendName_ = backendName_.trim();
                            if (!backendName_.isEmpty()) {
                                // substring(8) removes the 8-character "backend:" prefix. Empty
                                // names from the comma split are skipped.
                                availableBackendsBuilder.put(backendName_, backendSpecification.substring(8));
                            }
                        }
                    }
                }
                availableBackends = availableBackendsBuilder;
            }
            secondary = availableBackends;
        }
        // An unknown backend name returns null without any reflection.
        String backendProviderClassName = availableBackends.get(backendName);
        if (backendProviderClassName == null) {
            return null;
        }
        // Instantiates the class through its no-argument constructor. The listed reflection
        // failures are logged and give null; a class that is not a CctBackendFactory makes
        // asSubclass throw ClassCastException, which is not caught here.
        try {
            Class<? extends CctBackendFactory> backendProviderClass =
                    Class.forName(backendProviderClassName).asSubclass(CctBackendFactory.class);
            Constructor<? extends CctBackendFactory> constructor = backendProviderClass.getDeclaredConstructor();
            return constructor.newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + backendProviderClassName + " is not found.", e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + backendProviderClassName + ".", e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + backendProviderClassName + ".", e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate " + backendProviderClassName, e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate " + backendProviderClassName, e);
        }
        return null;
    }

    /**
     * Removes and returns the head, or null when empty, without waiting. Example: after enqueue A
     * then B, two polls return A then B and leave both slots null.
     */
    public synchronized PostedItem poll() {
        PostedItem headerItem = (PostedItem) this.primary;

        if (headerItem != null) {
            this.primary = headerItem.next;
            // When the last item is removed, the tail is cleared too, so enqueue sees an empty
            // queue.
            if (this.primary == null) {
                this.secondary = null;
            }
        }
        return headerItem;
    }

    /**
     * Runs a SelectionTask built from primary on the executor in secondary, then runs a
     * CacheConfig built from this holder and the callback on the same executor once that task
     * completes.
     */
    public void subscribe(ColumnCallback thisColumn) {
        final SelectionSource previouslySelectedViewSet = (SelectionSource) this.primary;
        SelectionTask task = new SelectionTask(previouslySelectedViewSet, (byte) 8);
        SerialExecutor executor = (SerialExecutor) this.secondary;
        FutureWrapper result = executor.submit(task);
        CacheConfig recommended = new CacheConfig(this, thisColumn, (byte) 2);
        result.addListener(new TaskRunnable2(result, recommended, (byte) 0), executor);
    }

    @Override
    public Object createAdapter(Object listener) {
        ValueWriter callback = (ValueWriter) this.primary;
        AdapterBridge bridge = (AdapterBridge) listener;
        try {
            // keeps the RemoteException handler valid for the calls below
            if (false) {
                throw (RemoteException) null;
            }
            MediationState state = (MediationState) this.secondary;
            state.bridge = bridge;
            callback.onAdLoaded();
        } catch (RemoteException e) {
            AdLogger.logError("", e);
        }
        // The wrapper around the callback is returned whether or not onAdLoaded threw.
        AdapterResult o = new AdapterResult(callback);
        return o;
    }

    @Override
    public void onMediationAdFailed(AdErrorInfo adError) {
        try {
            // keeps the RemoteException handler valid for the calls below
            if (false) {
                throw (RemoteException) null;
            }
            MediationState state = (MediationState) this.secondary;
            String className = state.adapter.getClass().getCanonicalName();
            int errorCode = adError.code;
            String errorMessage = adError.message;
            String domain = adError.domain;
            StringBuilder builder = new StringBuilder();

            int cn_len = String.valueOf(className).length();
            int ec_len = String.valueOf(errorCode).length();
            int em_len = String.valueOf(errorMessage).length();
            int d_len = String.valueOf(domain).length();

            // The constants are the literal lengths: 41 for "failed to load mediation ad:
            // ErrorCode = ", 17 for ". ErrorMessage = " and 16 for ". ErrorDomain = ".
            int capacity = cn_len + 41 + ec_len + 17 + em_len + 16 + d_len;
            builder.ensureCapacity(capacity);
            builder = builder.append(className);
            String part1 = "failed to load mediation ad: ErrorCode = ";
            builder = builder.append(part1);
            builder = builder.append(errorCode);
            String part1p5 = ". ErrorMessage = ";
            builder = builder.append(part1p5);
            builder = builder.append(errorMessage);
            String part2 = ". ErrorDomain = ";
            builder = builder.append(part2);
            builder = builder.append(domain);
            String msg = builder.toString();
            AdLogger.logDebug(msg);

            ValueWriter rewardBridge = (ValueWriter) this.primary;
            rewardBridge.onAdFailedToLoad(adError.toAdError());
            rewardBridge.onAdFailedWithMessage(errorCode, errorMessage);
            rewardBridge.onAdFailedWithCode(errorCode);
        } catch (RemoteException e) {
            AdLogger.logError("", e);
        }
    }

}
