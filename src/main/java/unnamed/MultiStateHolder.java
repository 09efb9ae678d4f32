package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.panel.PanelTileView;
import com.google.android.play.core.hsdp.service.HsdpShimActivity;

import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merges several unrelated behaviours in one class; what payload, extra, cache and reference hold
 * depends on kind and on which constructor ran. Every method casts those fields to the types its
 * own constructor stored, so calling a method on an instance of another kind throws
 * ClassCastException.
 */
public class MultiStateHolder
        implements InstanceSource,
                ThrowingFunction,
                PromiseCallback,
                RequestPopulator,
                ResultCallback,
                ShimUiCallback {
    // Selects which of the merged behaviours this instance carries.
    public final byte kind;
    public Object payload;
    public Object extra;
    public Object cache;
    public Object reference;

    public static MultiStateHolder instance;

    @Override
    public Object invokeBuilder(Object obj) throws LoaderException, AdapterException {
          // obj is only cast to Void; holder.loader must be an RtbLoaderFactory.
          LoaderHolder holder = (LoaderHolder)payload;
          SourcePair sourcePair = (SourcePair)extra;
          LoadOptions loadOptions = (LoadOptions)cache;
          RtbCallbackListener rtbCallbackListener = (RtbCallbackListener)reference;
          Void v = (Void)obj;
          return ((RtbLoaderFactory)holder.loader).create(sourcePair, loadOptions, rtbCallbackListener);
          }

    public MultiStateHolder(View view, OverlayController overlayController, ImpressionTracker impressionTracker, ViewabilityMonitor viewabilityMonitor) {
          this.kind = 0xF;
          this.extra = view;
          this.reference = overlayController;
          this.payload = impressionTracker;
          this.cache = viewabilityMonitor;
          }

    public MultiStateHolder(Object obj, byte kind) {
          this.kind = kind;
          this.payload = obj;
          }

    public MultiStateHolder(Object obj, Object obj2, Object obj3, Object obj4, byte kind) {
          this.kind = kind;
          this.payload = obj;
          this.extra = obj2;
          this.cache = obj3;
          this.reference = obj4;
          }

    /**
     * Stores exactly what populateRequest reads: client kind in extra, event name in payload,
     * event kind in cache and request id in reference.
     */
    public MultiStateHolder(ClientKind clientKind, String str, EventKind eventKind, String str2) {
          this.kind = 0x10;
          this.extra = clientKind;
          this.payload = str;
          this.cache = eventKind;
          this.reference = str2;
          }

    /**
     * Leaves every field null. The byte constructor with kind 7 is the one that fills in the
     * request defaults.
     */
    public MultiStateHolder(boolean unused) {
          this.kind = 7;
          }

    public MultiStateHolder(ComponentGraph graph) {
          this.kind = 0x14;
          this.extra = this;
          this.payload = graph;
          CachedProvider baseProvider = CachedProvider.of(BaseBindings.INSTANCE);
          FixedProvider appProvider = (FixedProvider) graph.appProvider;
          FixedProvider contextProvider = (FixedProvider) graph.contextProvider;
          CachedProvider storageProvider = (CachedProvider) graph.storageProvider;
          CachedProvider loggerProvider = (CachedProvider) graph.loggerProvider;
          CachedProvider clockProvider = (CachedProvider) graph.clockProvider;
          FixedProvider executorProvider = (FixedProvider) graph.executorProvider;
          // firstService has to be in cache before the second factory is built, because that
          // factory takes it as an input.
          CachedProvider firstService = CachedProvider.of(new ServiceFactory(appProvider, contextProvider, storageProvider, baseProvider, loggerProvider, clockProvider, executorProvider));
          this.cache = firstService;
          CachedProvider staticProvider = CachedProvider.of(StaticBindings.INSTANCE);
          // SelfProvider gets this while reference is still null and cache already holds
          // firstService. Anything resolved through it during construction would see that
          // half-built state.
          SelfProvider selfProvider = new SelfProvider(this, (byte) 3);
          FixedProvider contextProvider2 = (FixedProvider) graph.contextProvider;
          CachedProvider storageProvider2 = (CachedProvider) graph.storageProvider;
          CachedProvider configProvider = (CachedProvider) graph.configProvider;
          FixedProvider executorProvider2 = (FixedProvider) graph.executorProvider;
          ServiceFactory serviceFactory = new ServiceFactory(contextProvider2, firstService, storageProvider2, configProvider, staticProvider, selfProvider, executorProvider2);
          this.reference = CachedProvider.of(serviceFactory);
          }

    public MultiStateHolder(AudioTrack audioTrack, AudioRoutingCallback routingCallback) {
          this.kind = 0x18;
          this.payload = audioTrack;
          this.extra = routingCallback;
          Handler handler = ArrayUtil.newHandler();
          this.cache = handler;
          RoutingChangeListener listener = new RoutingChangeListener(this);
          this.reference = listener;
          // The listener and the handler are kept in reference and cache, and routing callbacks
          // run on that handler.
          audioTrack.addOnRoutingChangedListener(listener, handler);
          }

    public MultiStateHolder(IntentExtras extras, LinkOpener linkOpener, Bundle bundle, Context context, Uri uri) {
          this.kind = 0x17;
          this.payload = linkOpener;
          this.extra = bundle;
          this.cache = context;
          this.reference = uri;
          }

    public MultiStateHolder(ScopeHolder scopeHolder, ChannelOwner owner, SuspendTask suspendTask) {
          this.kind = 8;
          this.payload = scopeHolder;
          this.extra = suspendTask;
          // Capacity is Integer.MAX_VALUE.
          this.cache = ChannelFactory.create(Integer.MAX_VALUE, 6, null);
          this.reference = new LockState((byte) 3);
          CancellableJob job = (CancellableJob) scopeHolder.context().lookup(JobKeys.JOB);
          // Without a job in the scope context, no completion handler is installed.
          if (job != null) {
              CloseHandler handler = new CloseHandler(owner, this, (byte) 3);
              job.onCompletion(handler);
          }

          }

    public MultiStateHolder(GateOwner gateOwner) {
          this.kind = 2;
          this.payload = gateOwner;
          this.extra = new AtomicInteger(0);
          this.cache = new AtomicBoolean(false);
          this.reference = new AtomicBoolean(false);
          }

    public MultiStateHolder(Activity activity, ViewGroup viewGroup, AuroraListener listener) {
          this.kind = 6;
          this.cache = new LinkedHashMap();
          this.payload = activity;
          this.extra = listener;

          // Builds one tile for each of the first five keys, so extraTileKeys must hold at least
          // five entries. payload and cache are set before the loop because dpToPx and the map put
          // depend on them.
          for (int i = 0; i < 5; i++) {
              String str = QuickTileUtils.extraTileKeys[i];
              Activity context = (Activity) this.payload;
              
              PanelTileView panelTileView = new PanelTileView(context, 0);
              // -1 is MATCH_PARENT, giving a full-width tile 55 dp tall.
              panelTileView.setLayoutParams(new ViewGroup.LayoutParams(-1, dpToPx(55.0f)));

              String string = context.getString(QuickTileUtils.getTileLabelRes(str));
              panelTileView.setContentDescription(string);

              ImageView imageView = new ImageView(context);
              imageView.setImageResource(QuickTileUtils.getTileIconRes(str));
              PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
              // -1 is opaque white, and SRC_IN tints every drawn pixel of the icon white.
              imageView.setColorFilter(-1, mode);
              // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO. The tile's content description already
              // carries the label, so the children stay silent.
              imageView.setImportantForAccessibility(2);
              panelTileView.addView(imageView, new LinearLayout.LayoutParams(dpToPx(25.0f), dpToPx(25.0f)));

              TextView label = new TextView(context);
              label.setText(string);
              label.setTextColor(-1);
              label.setMaxLines(1);
              // 17 is Gravity.CENTER.
              label.setGravity(17);
              label.setPadding(dpToPx(5.0f), dpToPx(5.0f), dpToPx(5.0f), dpToPx(5.0f));
              label.setImportantForAccessibility(2);

              int version = Build.VERSION.SDK_INT;
              if (version >= 27) {
                  // Text sizes range from 8 to 11 in steps of 1, and unit 2 is
                  // TypedValue.COMPLEX_UNIT_SP.
                  label.setAutoSizeTextTypeUniformWithConfiguration(8, 11, 1, 2);
              } else if (label instanceof AutoSizeText) {
                  AutoSizeText autoSizeText = (AutoSizeText) label;
                  autoSizeText.setAutoSizeTextTypeUniformWithConfiguration(8, 11, 1, 2);
              }

              panelTileView.addView(label, new LinearLayout.LayoutParams(-1, -2));
              panelTileView.setBackground(LauncherUtils.getRippleOffDrawable(context));
              panelTileView.setOnClickListener(new ActionClickListener5(this, str, (byte) 9));
              viewGroup.addView(panelTileView);

              ((LinkedHashMap)this.cache).put(str, panelTileView);
          }
          // Runs after every tile is in the map so that all state flags can be applied.
          this.refreshTiles();
    }

    /**
     * Unlike the five-argument constructor, the first object goes into reference and the rest
     * shift down by one field. The boolean only tells the two signatures apart.
     */
    public MultiStateHolder(byte kind, Object obj, Object obj2, Object obj3, Object obj4, boolean unused) {
          this.kind = kind;
          this.payload = obj2;
          this.extra = obj3;
          this.cache = obj4;
          this.reference = obj;
          }

    public MultiStateHolder(byte kind) {
          this.kind = kind;
          switch (kind) {
            case 1:
                {
                    // Kind 1 keeps the key map in extra, the reference queue in cache and the
                    // drain executor in payload.
                    Executor executor = Executors.newSingleThreadExecutor(new NamedThreadFactory((byte) 0));
                    this.extra = new HashMap();
                    this.cache = new ReferenceQueue<CleanableReference>();
                    this.payload = executor;
                    // extra and cache are assigned before the drain task starts, so the drainer
                    // sees both the map and the queue it works on.
                    executor.execute(new QueueDrainer(this, (byte) 0));
                    return;
                }
            case 7:
                // Kind 7 request defaults are method GET and an empty header list, with no URL
                // until setUrl runs.
                this.reference = RequestDefaults.NO_TAGS;
                this.payload = "GET";
                this.cache = new HeaderList();
                return;
            case 9:
                this.payload = new IndexedMap(0);
                this.extra = new SparseArray();
                this.cache = new LinkedRegistry(null);
                this.reference = new IndexedMap(0);
                return;
            case 0x15:
                this.payload = null;
                this.extra = null;
                this.cache = null;
                // For kinds 0x15 and 0x16 the sizes stay null until they are set, and reference
                // holds the variant passed on by the parameter builders.
                this.reference = OutputVariant.PRIMARY;
                return;
            case 0x16:
                this.payload = null;
                this.extra = null;
                this.cache = null;
                this.reference = OutputVariant.ALTERNATE;
                return;
            default:
                this.payload = null;
                this.extra = null;
                this.cache = null;
                // This branch also covers kind 0 from getInstance.
                this.reference = new ArrayDeque();
                return;
            }
          }

    public MultiStateHolder(Typeface typeface, GlyphTable table) {
          this.kind = 5;
          this.reference = typeface;
          this.payload = table;
          this.cache = new GlyphTrie(0x400);
          char[] chars;
          {
              // offset(6) returns 0 when the field is absent, giving zero entries. Otherwise the
              // int at position+offset is a relative jump to the list, and the first int there is
              // the entry count.
              int listOffset = table.offset(6);
              int count;
              if (listOffset != 0) {
                  count = listOffset + table.position;
                  count += ((ByteBuffer) table.buffer).getInt(count);
                  count = ((ByteBuffer) table.buffer).getInt(count);
              } else {
                  count = 0;
              }

              // The count is read again below in the same way, so both reads must stay in step.
              chars = new char[count * 2];
          }
          this.extra = chars;
          {
              int entryCount;
              int listOffset = table.offset(6);
              if (listOffset != 0) {
                  entryCount = listOffset + table.position;
                  entryCount += ((ByteBuffer) table.buffer).getInt(entryCount);
                  entryCount = ((ByteBuffer) table.buffer).getInt(entryCount);
              } else {
                  entryCount = 0;
              }

              for (int j = 0; j < entryCount; j++) {
                  GlyphEntry entry = new GlyphEntry(this, j);
                  GlyphItem item = entry.getItem();
                  int codepointOffset = item.offset(4);
                  // Each entry owns two chars because any code point fits in at most two UTF-16
                  // units. A BMP code point fills slot 2j and leaves 2j+1 as '\0'; for example
                  // U+1F600 fills both slots with a surrogate pair. A missing code point field
                  // writes 0, and a value that is not a valid code point makes Character.toChars
                  // throw IllegalArgumentException.
                  Character.toChars(codepointOffset != 0 ? ((ByteBuffer) item.buffer).getInt(codepointOffset + item.position) : 0, (char[]) this.extra, j * 2);

                  GlyphItem lengthItem = entry.getItem();
                  int lengthOffset = lengthItem.offset(16);

                  int length = 0;
                  if (lengthOffset != 0) {
                      length = lengthOffset + lengthItem.position;
                      length += ((ByteBuffer) lengthItem.buffer).getInt(length);
                      length = ((ByteBuffer) lengthItem.buffer).getInt(length);
                  }

                  // The double negation is the same as length > 0. Entries with an empty code
                  // point sequence go to the failure below, and the trie gets the inclusive last
                  // index length - 1.
                  if (!((length > 0) ^ true)) {
                      GlyphItem insertItem = entry.getItem();
                      int insertOffset = insertItem.offset(16);

                      length = 0;
                      if (insertOffset != 0) {
                          length = insertOffset + insertItem.position;
                          length += ((ByteBuffer) insertItem.buffer).getInt(length);
                          length = ((ByteBuffer) insertItem.buffer).getInt(length);
                      }

                      ((GlyphTrie) this.cache).insert(entry, 0, length - 1);
                      continue;
                  }

                  ContinuationChecker.fail("invalid metadata codepoint length");
                  // If fail returns, this still raises NullPointerException, so an invalid entry
                  // never lets the loop continue.
                  throw null;
              }
          }

          }

    /**
     * Created lazily under the class lock as kind 0.
     */
    public static synchronized MultiStateHolder getInstance() {
          MultiStateHolder holder = instance;
          if (holder == null) {
              holder = new MultiStateHolder((byte) 0);
              instance = holder;
          }

          return holder;
          }

    /**
     * Key, IV and tag sizes must all be set; each missing one is reported and yields null.
     */
    public AesKeyParameters buildAesParams() {
          Integer write = (Integer)this.payload;
          if (write == null) {
              ParamErrors.report("Key size is not set");
              return null;
          }

          Integer keyLen = (Integer)this.extra;
          if (keyLen == null) {
              ParamErrors.report("IV size is not set");
              return null;
          }

          Integer tagSize = (Integer)this.cache;
          if (tagSize == null) {
              ParamErrors.report("Tag size is not set");
              return null;
          }

          return new AesKeyParameters(write, keyLen, (OutputVariant)this.reference);
          }

    public EcdsaKeyParameters buildEcdsaParams() {
          HashType sha512 = HashType.SHA512;
          SignatureEncoding encoding = (SignatureEncoding)this.payload;
          if (encoding == null) {
              ParamErrors.report("signature encoding is not set");
              return null;
          }

          CurveType curve = (CurveType)this.extra;
          if (curve == null) {
              ParamErrors.report("EC curve type is not set");
              return null;
          }

          HashType hash = (HashType)this.cache;
          if (hash == null) {
              ParamErrors.report("hash type is not set");
              return null;
          }

          OutputVariant parameterVariant = (OutputVariant)this.reference;
          // Curve and hash must pair up: P256 needs SHA256, P384 needs SHA384 or SHA512, and P521
          // needs SHA512. Other curves are not checked here.
          if (curve == CurveType.NIST_P256 && hash != HashType.SHA256) {
              ParamErrors.report("NIST_P256 requires SHA256");
              return null;
          }

          if (curve == CurveType.NIST_P384 && hash != HashType.SHA384 && hash != sha512) {
              ParamErrors.report("NIST_P384 requires SHA384 or SHA512");
              return null;
          }

          if (curve == CurveType.NIST_P521 && hash != sha512) {
              ParamErrors.report("NIST_P521 requires SHA512");
              return null;
          }

          return new EcdsaKeyParameters(encoding, curve, hash, parameterVariant);
          }

    @Override
    public void onShimDismissed(Bundle bundle) {
          HsdpShimActivity activity = (HsdpShimActivity) this.reference;
          if (Log.isLoggable("HsdpShimActivity", 4)) {
              Log.i("HsdpShimActivity", "HSDP service based UI dismissed. hasBeenShown=" + activity.A);
          }

          boolean redirect = bundle.getBoolean("dldpRedirect", false);
          // The activity finishes only when A is already true or the bundle carries
          // dldpRedirect=true; any other dismiss is only logged.
          if (!activity.A && !redirect) {
              Log.i("HsdpShimActivity", "Ignore dismiss before shown (likely temporary reuse cleanup)");
          } else {
              Log.i("HsdpShimActivity", "Finish the shim activity.");
              activity.z = null;
              activity.finish();
          }

          }

    @Override
    public void onShimError(Bundle bundle) {
          Log.e("HsdpShimActivity", "HSDP service based UI error: " + bundle + ". Finish the shim activity.");
          String str = (String)this.payload;
          String str2 = (String)this.extra;
          Map map = (Map) this.cache;
          HsdpShimActivity activity = (HsdpShimActivity) this.reference;
          // The replacement intent is started with request code 0 before the shim finishes. z and
          // A are reset as well.
          activity.startActivityForResult(ShimIntents.create(str, str2, map), 0);
          activity.z = null;
          activity.A = false;
          activity.finish();
          }

    @Override
    public void onShimShown(Bundle bundle) {
          Log.i("HsdpShimActivity", "HSDP service based UI shown");
          ((HsdpShimActivity) this.reference).A = true;
          }

    public synchronized void register(CacheKey key, CachedResource resource) {
          CleanableReference ref = new CleanableReference(key, resource, (ReferenceQueue) this.cache);
          CleanableReference previous = (CleanableReference) ((HashMap) this.extra).put(key, ref);

          if (previous != null) {
              // The value is cleared before the reference, so an old reference that is already
              // queued reaches onReferenceCleared with a null value and is not handed to the
              // releaser. Reference.clear() does not enqueue the reference itself.
              previous.value = null;
              previous.clear();
          }

          }

    /**
     * Fails once the cache flag is true; otherwise it counts one holder in extra. Each true result
     * must be paired with one release call.
     */
    public boolean tryAcquire() {
          synchronized (this) {
              if (((AtomicBoolean) this.cache).get()) {
                  return false;
              } else {
                  ((AtomicInteger) this.extra).incrementAndGet();
                  return true;
              }
          }
          }

    @Override
    public void invokeJavascript(Object obj) {
          JsEngine jsEngine = (JsEngine) obj;
          
            AdLogger.debug("callJs > getEngine: Promise fulfilled");

            Object method = (Object)this.extra;
            PendingResult future = (PendingResult)this.cache;
            JsCall engine = (JsCall)this.reference;
            EngineLease result = (EngineLease)this.payload;

            try {
                IntentExtras extras = Analytics.instance.intentExtras;
                
                String newId = UUID.randomUUID().toString();
                // The handler is registered under the new id before the script runs, so a reply
                // always finds it. On success the lease goes to JsResponseHandler and is not
                // released here.
                CallbackRegistry.INSTANCE.register(newId, new JsResponseHandler(engine, result, future));

                JSONObject message = new JSONObject();
                message.put("id", newId);
                message.put("args", ((ArgSerializer) engine.serializer).toJson(method));

                String str = (String)engine.functionName;
                WebJsEngine webJsEngine = (WebJsEngine)jsEngine;
                webJsEngine.evaluate(str, message.toString());

            } catch (Exception e) {
                try {
                    future.fail(e);
                    int level = AdLogger.logLevel;
                    AdLogger.error("Unable to invokeJavascript", e);
                } finally {
                    // On failure the future is failed first, and the lease is released even if
                    // logging throws.
                    result.release();
                }
            }

          }

    @Override
    public void populateRequest(AdRequestProtoBuilder requestBuilder) {
          // Each nested message is read, copied into a builder, changed and set back. Every write
          // to a builder's instance is preceded by ensureMutable.
          ClientInfoProtoBuilder clientBuilder = (ClientInfoProtoBuilder) ((AdRequestProto) requestBuilder.instance).getClientInfo().toBuilder();
          ClientKind clientKind = (ClientKind) this.extra;
          clientBuilder.ensureMutable();
          ((ClientInfoProto) clientBuilder.instance).setClientKind(clientKind);
          requestBuilder.ensureMutable();
          ((AdRequestProto) requestBuilder.instance).setClientInfo((ClientInfoProto) clientBuilder.build());

          EventInfoProtoBuilder eventBuilder = (EventInfoProtoBuilder) ((AdRequestProto) requestBuilder.instance).getEventInfo().toBuilder();
          String str = (String)payload;

          eventBuilder.ensureMutable();
          ((EventInfoProto) eventBuilder.instance).setName(str);

          EventKind eventKind = (EventKind) cache;

          eventBuilder.ensureMutable();
          ((EventInfoProto) eventBuilder.instance).setEventKind(eventKind);

          requestBuilder.ensureMutable();
          ((AdRequestProto) requestBuilder.instance).setEventInfo((EventInfoProto) eventBuilder.build());

          String str2 = (String)reference;

          requestBuilder.ensureMutable();
          ((AdRequestProto) requestBuilder.instance).setRequestId(str2);

          }

    public void setCacheControl(CachePolicy cachePolicy) {
          cachePolicy.getClass();
          String s = cachePolicy.toString();
          // An empty policy string removes the header instead of sending an empty value.
          if (s.length() == 0) {
              ((HeaderList) this.cache).removeAll("Cache-Control");
          } else {
              setHeader("Cache-Control", s);
          }

          }

    public void onReferenceCleared(CleanableReference ref) {
          ResourceValue value;
          // The map update and the value read share the lock with register. The releaser is called
          // after the lock is dropped, so threads calling register are not blocked while it runs.
          synchronized (this) {
              ((HashMap) this.extra).remove(ref.key);
              if (!ref.cacheable) {
                  return;
              }

              value = ref.value;
              if (value == null) {
                  return;
              }
          }

          CachedResource resource = new CachedResource(value, true, false, ref.key, (ResourceReleaser) this.reference);
          ((ResourceReleaser) this.reference).onResourceReleased(ref.key, resource);
          }

    /**
     * Unit 1 is COMPLEX_UNIT_DIP; for example 55 dp at density 2.0 gives 110 px after rounding.
     */
    public int dpToPx(float f) {
          return Math.round(TypedValue.applyDimension(1, f, ((Activity) this.payload).getResources().getDisplayMetrics()));
          }

    /**
     * Creates a new reporter on every call. The other three inputs are fetched through their
     * sources each time, while the manager is read straight from payload.
     */
    @Override
    public Object get() {
          AnalyticsManager analyticsManager = (AnalyticsManager) ((ValueHolder) this.payload).value;
          ConfigSource configSource = (ConfigSource) ((InstanceSource) this.extra).get();
          SessionStore sessionStore = (SessionStore) ((InstanceSource) this.cache).get();
          EventQueue eventQueue = (EventQueue) ((InstanceSource) this.reference).get();
          AnalyticsReporter reporter = new AnalyticsReporter(analyticsManager, configSource, sessionStore, eventQueue);
          return reporter;
          }

    public void useGetMethod() {
          setMethod("GET");
          }

    @Override
    public void onLoadResult(Object obj) {
          switch (this.kind) {
            case 18:
                {
                    LoadedAd ad = (BannerAd) obj;
                    BannerAdLoader loader = (BannerAdLoader) this.reference;
                    synchronized (loader) {
                        if (ad != null) {
                            ad.markLoaded();
                        }

                        if (loader.refreshing) {
                            loader.completeRefresh();
                        }

                        EventBatch batch = (EventBatch) this.payload;
                        
                        // The batch path is taken only when the flag is on and a batch was
                        // supplied; otherwise the record is built and reported on its own. Both
                        // paths run under the loader lock.
                        if (((Boolean) FeatureFlags.BATCH_EVENTS.value()).booleanValue() && batch != null) {
                            batch.setRequestId(ad.request.requestId);
                            batch.setResponseId(ad.response.responseId);
                            EventRecord record = (EventRecord) this.extra;
                            record.setSuccess(true);
                            batch.add(record);
                            batch.flush();
                        } else {
                            EventReporter reporter = loader.eventReporter;
                            EventRecord record = (EventRecord) this.extra;
                            record.setRequestId(ad.request.requestId);
                            record.setResponseId(ad.response.responseId);
                            record.setSuccess(true);
                            reporter.report(record.build());
                        }

                    }

                    return;
                }
            default:
                {
                    EventRecord record = (EventRecord) this.payload;
                    AdRequestTask task = (AdRequestTask) this.reference;
                    ResultStatus status = (ResultStatus) obj;
                    if (record != null) {
                        record.setSuccess(status == ResultStatus.SUCCESS ? true : false);
                        EventBatch batch = (EventBatch) this.extra;
                        if (batch == null) {
                            Event event = record.build();
                            task.eventReporter.report(event);
                        } else {
                            batch.add(record);
                            batch.flush();
                        }
                    }

                    PaidEventListener listener = (PaidEventListener) this.cache;
                    if (listener != null) {
                        String str = task.adResponse.adValueJson;
                        if (!TextUtils.isEmpty(str)) {
                            JSONException jsonException;
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                String type = jsonObject.optString("type");
                                String precision = jsonObject.optString("precision");
                                String currency = jsonObject.optString("currency");
                                long value = jsonObject.optLong("value", 0);

                                int valueType;
                                // Type codes: CPC 2, CPM 1, ONE_PIXEL 3, anything else 0.
                                // Precision codes below: PRECISE 3, ESTIMATED 1,
                                // PUBLISHER_PROVIDED 2, anything else 0.
                                if (type.equals("CPC")) {
                                    valueType = 2;
                                } else if (type.equals("CPM")) {
                                    valueType = 1;
                                } else if (type.equals("ONE_PIXEL")) {
                                    // ONE_PIXEL values are divided by 1000 with truncation; for
                                    // example 5000 becomes 5 and 1999 becomes 1.
                                    value /= 1000L;
                                    valueType = 3;
                                } else {
                                    valueType = 0;
                                }

                                int precisionType;
                                if (precision.equals("PRECISE")) {
                                    precisionType = 3;
                                } else if (precision.equals("ESTIMATED")) {
                                    precisionType = 1;
                                } else if (precision.equals("PUBLISHER_PROVIDED")) {
                                    precisionType = 2;
                                } else {
                                    precisionType = 0;
                                }

                                AdValue adValue = new AdValue(valueType, precisionType, value, currency);

                                // Dispatches at most once per listener, because compareAndSet lets
                                // only the first caller through. It is skipped when the format
                                // type is 1 or paid events are disabled.
                                if (!(FormatUtil.typeOf((AdFormat) listener.config.source.format) == 1) && listener.adConfig.paidEventsEnabled && listener.paidEventSent.compareAndSet(false, true)) {
                                    listener.dispatch(new ListenerEvent(adValue, (byte) 5));
                                }

                                // A successful parse returns here, so only a JSONException reaches
                                // the error report below.
                                return;

                            } catch (JSONException e) {
                                jsonException = e;
                            }

                            Analytics.instance.errorReporter.report("UrlPinger.pingUrl", jsonException);
                        }

                    }

                    return;
                }

            }

          }

    public AnimVector stepSpringPosition(AnimVector initialValue, AnimVector initialVelocity) {
          // The target vector is created once, sized like initialValue, and reused, so each call
          // overwrites the vector returned by the previous call.
          AnimVector vector = (AnimVector) this.reference;
          if (vector == null) {
              vector = initialValue.newInstance();
              this.reference = vector;
          }

          int size = vector.size();
          int index = 0;
          while (index < size) {
              AnimVector target = (AnimVector) this.reference;
              if (target == null) {
                  ObjectsUtil.throwUninitialized("targetVector");
                  throw null;
              }

              TaskWidgetHolder holder = (TaskWidgetHolder) this.payload;
              AnimVector values = initialValue;
              float value = values.get(index);
              float velocity = initialVelocity.get(index);

              DecaySpec spec = (DecaySpec) holder.spec;
              double exponent = (double) spec.decayExponent(velocity);
              double rate = FlingMath.DECAY_RATE;
              float scale = spec.friction * spec.magnitude;
              // distance = scale * exp(rate / (rate - 1) * exponent). It is added in the direction
              // of the velocity, so zero velocity leaves the target equal to the start value.
              float distance = (float) (Math.exp((rate / (rate - (double) 1.0F)) * exponent) * (double) scale);
              float sign = Math.signum(velocity);
              target.set((sign * distance) + value, index);
              index++;
          }

          AnimVector result = (AnimVector) this.reference;
          if (result == null) {
              ObjectsUtil.throwUninitialized("targetVector");
              throw null;
          }

          return result;
          }

    public AnimVector updateVelocity(long playTimeNanos, AnimVector initialValue, AnimVector initialVelocity) {
          AnimVector vector = (AnimVector) this.cache;
          if (vector == null) {
              vector = initialValue.newInstance();
              this.cache = vector;
          }

          int size = vector.size();
          int index = 0;
          while (index < size) {
              AnimVector velocities = (AnimVector) this.cache;
              if (velocities == null) {
                  ObjectsUtil.throwUninitialized("velocityVector");
                  throw null;
              }

              TaskWidgetHolder holder = (TaskWidgetHolder) this.payload;
              initialValue.getClass();
              float velocity = initialVelocity.get(index);
              // Nanoseconds are truncated to whole milliseconds; for example 1,999,999 ns becomes
              // 1 ms.
              long playTimeMillis = playTimeNanos / 1000000;

              DecaySpec spec = (DecaySpec) holder.spec;
              FlingInfo info = spec.flingInfo(velocity);
              long duration = info.duration;
              // Example: 250 ms into a 1000 ms fling gives progress 0.25, and a non-positive
              // duration counts as finished.
              float progress = duration > 0 ? (float) playTimeMillis / duration : 1.0F;
              float fraction = Easing.evaluate(progress).value;

              // The distance per millisecond is multiplied by 1000, giving units per second.
              velocities.set(Math.signum(info.initialVelocity) * fraction * info.distance / duration * 1000.0F, index);
              index++;
          }

          AnimVector result = (AnimVector) this.cache;
          if (result == null) {
              ObjectsUtil.throwUninitialized("velocityVector");
              throw null;
          }

          return result;
          }

    public boolean hasNetworkStatePermission(Context context) {
          if (((Boolean) this.cache) == null) {
              int permission = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");
              boolean granted = permission == 0;
              // The check runs only once; the first result is cached in cache for the life of this
              // instance. 0 is PERMISSION_GRANTED.
              this.cache = granted;
          }

          // While the permission is missing, the debug message is logged on every call.
          if (!((Boolean) this.cache) && Log.isLoggable("FirebaseMessaging", 3)) {
              Log.d("FirebaseMessaging", "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
          }

          return (Boolean) this.cache;
          }

    @Override
    public void onLoadFailed(Throwable th) {
          switch (this.kind) {
            case 18:
                {
                    ConfigKey2 key = ConfigKeys2.LOG_BANNER_FAILURES;
                    if (((Boolean) FlagProvider.instance.store.read(key)).booleanValue()) {
                        AdLogger.warn("Banner ad failed to load", th);
                    }

                    BannerAdLoader loader = (BannerAdLoader) this.reference;
                    synchronized (loader) {
                        BannerComponents components = (BannerComponents) this.cache;
                        Object adUnitConfig = components.adUnitConfig.resolve();
                        String adUnitId = ((AdUnitConfig) adUnitConfig).adUnitId;
                        AdSizeParcel error = ErrorMapper.fromThrowable(th, adUnitId);
                        // The error is stored on the loader before the listener is called, and the
                        // same value is then recorded and reported.
                        loader.lastError = error;
                        Object errorListener = components.errorListener.resolve();
                        AdErrorListener listener = (AdErrorListener) errorListener;
                        AdSizeParcel adSizeParcel = loader.lastError;
                        listener.onAdFailed(adSizeParcel);
                        PointListFactory.record(adSizeParcel.code, "BannerAdLoader.onFailure", th);
                        if (loader.refreshing) {
                            loader.failRefresh();
                            LoaderListener loaderListener = loader.loaderListener;
                            AttemptCounter counter = loader.attemptCounter;
                            int attempts = 0;
                            // The attempt count is read under the counter's own lock, and the
                            // callback runs after that lock is released.
                            synchronized (counter) {
                                attempts = counter.count;
                            }

                            loaderListener.onAttemptsFailed(attempts);
                        }

                        EventBatch batch = (EventBatch) this.payload;
                        if (((Boolean) FeatureFlags.BATCH_EVENTS.value()).booleanValue() && batch != null) {
                            AdSizeParcel adSizeParcel2 = loader.lastError;
                            batch.setFailure(adSizeParcel2);
                            EventRecord record = (EventRecord) this.extra;
                            record.setError(th);
                            record.setSuccess(false);
                            batch.add(record);
                            batch.flush();
                        } else {
                            EventReporter reporter = loader.eventReporter;
                            EventRecord record = (EventRecord) this.extra;
                            record.setFailure(loader.lastError);
                            record.setError(th);
                            record.setSuccess(false);
                            reporter.report(record.build());
                        }

                    }

                    return;
                }
            default:
                {
                    EventRecord record = (EventRecord) this.payload;
                    // Without a record nothing is reported.
                    if (record != null) {
                        record.setSuccess(false);
                        EventBatch batch = (EventBatch) this.extra;
                        if (batch == null) {
                            AdRequestTask task = (AdRequestTask) this.reference;
                            Event event = record.build();
                            task.eventReporter.report(event);
                        } else {
                            batch.add(record);
                            batch.flush();
                        }
                    }

                    return;
                }

            }

          }

    public boolean hasWakeLockPermission(Context context) {
          Boolean granted = (Boolean) this.extra;
          if (granted == null) {
              int permission = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK");
              granted = permission == 0;
              // The same one-time cached check as above, stored in extra.
              this.extra = granted;
          }

          if (!((Boolean) this.extra) && Log.isLoggable("FirebaseMessaging", 3)) {
              Log.d("FirebaseMessaging", "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
          }

          return (Boolean) this.extra;
          }

    public void setHeader(String str, String str2) {
          str2.getClass();
          HeaderList headers = (HeaderList) this.cache;
          headers.getClass();
          HeaderChecks.checkName(str);
          // The name and value are validated before any existing values are removed, so a rejected
          // header leaves the list unchanged. Valid input replaces every value under that name.
          HeaderChecks.checkValue(str2, str);
          headers.removeAll(str);
          HeaderChecks.addLenient(headers, str, str2);
          }

    public void registerPowerReceiver(boolean register) {
          Activity activity = (Activity) this.payload;
        // Registering again while a receiver exists does nothing. The same application context is
        // used both for registering and for unregistering.
        if (register && ((BatteryReceiver) this.reference) == null) {
            this.reference = new BatteryReceiver(this, (byte) 6);
            IntentFilter intentFilter = new IntentFilter("android.os.action.POWER_SAVE_MODE_CHANGED");
            intentFilter.addAction("android.app.action.INTERRUPTION_FILTER_CHANGED");
            PermissionUtil.registerReceiverCompat(activity.getApplicationContext(), (BatteryReceiver) this.reference, intentFilter, 4);
            return;
        }

        if (!register && ((BatteryReceiver) this.reference) != null) {
            // The IllegalArgumentException thrown for a receiver that is not registered is
            // ignored, and the field is cleared either way.
            try {
                activity.getApplicationContext().unregisterReceiver((BatteryReceiver) this.reference);
            } catch (IllegalArgumentException ignored) {
            }

            this.reference = null;
        }

          }

    public void setMethod(String str) {
          str.getClass();
          if (str.length() <= 0) {
              ContinuationChecker.fail("method.isEmpty() == true");
              return;
          }

          // Methods that need a request body are rejected, and so is an empty method; payload
          // stays unchanged in both cases.
          if (str.equals("POST") || str.equals("PUT") || str.equals("PATCH") || str.equals("PROPPATCH") || str.equals("QUERY") || str.equals("REPORT")) {
              String message = TextUtil.concat("method ", str, " must have a request body.");
              ContinuationChecker.reject(message);
              return;
          }

          this.payload = str;
          }

    public void setTileActive(String str, boolean z) {
        PanelTileView panelTileView = (PanelTileView)((LinkedHashMap)cache).get(str);
        // Keys without a tile are ignored.
        if (panelTileView == null) {
            return;
        }

        Activity activity = (Activity) payload;

        panelTileView.setBackground(z ? LauncherUtils.getRippleOnDrawable(activity) : LauncherUtils.getRippleOffDrawable(activity));
          }

    public void refreshTiles() {
          Activity activity = (Activity) this.payload;
          try {
              NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
              PowerManager powerManager = activity.getSystemService(PowerManager.class);
              setTileActive("dark_mode", AppearanceUtils.isDarkMode(activity));
              boolean dndActive;
              if (notificationManager != null) {
                  int filter = notificationManager.getCurrentInterruptionFilter();
                  // Filter 1 is INTERRUPTION_FILTER_ALL and 0 is INTERRUPTION_FILTER_UNKNOWN. Any
                  // other filter marks the do-not-disturb tile active.
                  dndActive = filter != 1 && filter != 0;
              } else {
                dndActive = false;
              }

              setTileActive("dnd", dndActive);
              setTileActive("battery_saver", (powerManager != null && powerManager.isPowerSaveMode()));
              setTileActive("cast", false);
              setTileActive("scan_qr", false);

          } catch(RuntimeException e) {
            Logger.logError("PanelExtraTiles", e);
          }

          }

    public void release() {
          synchronized (this) {
              ((AtomicInteger) this.extra).decrementAndGet();
              // The decrement has already happened when this throws, so the count stays negative
              // after an unbalanced call.
              if (((AtomicInteger) this.extra).get() < 0) {
                  throw new IllegalStateException("Unbalanced call to unblock() detected.");
              }

          }
          }

    public void setUrl(String str) {
          str.getClass();
          if (TextMatch.startsWith(str, "ws:", true)) {
              str = "http:".concat(str.substring(3));
          } else if (TextMatch.startsWith(str, "wss:", true)) {
              str = "https:".concat(str.substring(4));
          }

          UrlBuilder builder = new UrlBuilder((byte) 1);
          builder.parse((String)null, str);
          this.extra = builder.build();
          }

    public void setKeySize(int size) throws InvalidAlgorithmParameterException {
          // 16, 24 and 32 bytes are the only sizes accepted.
          if (size != 16 && size != 24 && size != 32) {
              throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
          } else {
              this.payload = size;
              return;
          }
          }

    public void setIvSize(int size) throws GeneralSecurityException {
          // Only 12 or 16 bytes are accepted.
          if (size != 12 && size != 16) {
              throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(size)));
          } else {
              this.extra = size;
              return;
          }
          }

    public void setDefaultTagSize() {
          // The tag size is fixed at 16 bytes.
          this.cache = 16;
          }

    public WrappedSet wrapSet(Set set) {
          return new WrappedSet(set);
          }
}
