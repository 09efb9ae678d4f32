package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.profileinstaller.ProfileInstallReceiver
import com.calroro.w10launcher.activity.MainActivity
import com.real.launcher.wp.ten.R
import com.skydoves.colorpickerview.ColorPickerView
import java.util.ArrayList

class DelegateHolder(@JvmField var delegate: Any?, @JvmField val type: Byte) : MenuPresenterCallback, ContextProvider, EventListener, InstallResultCallback, AppListListener, ZoomListener, ProgressListener, IconCallback, PositionListener, VendorIdCleaner {
	companion object {
		@JvmField
		var instance: DelegateHolder? = null

		@JvmField
		var prefsHolder: DelegateHolder? = null

		@JvmStatic
		fun getPreferences(context: Context): DelegateHolder {
			var holder = prefsHolder
			if (holder == null) {
				holder = DelegateHolder(3, false)
				holder.delegate = context.getSharedPreferences(context.packageName, 0)
				prefsHolder = holder
			}
			return holder
		}

		@JvmStatic
		fun getInstance(context: Context): DelegateHolder {
			// The class lock is shared with clearVendorIds, so creating the instance and clearing
			// vendor keys never interleave.
			return synchronized(DelegateHolder::class.java) {
				var holder = instance
				if (holder == null) {
					holder = DelegateHolder(context, 0)
					instance = holder
				}
				holder
			}
		}
	}

	/**
	 * The flag is ignored; this only records the kind with no delegate yet.
	 */
	constructor(kind: Byte, flag: Boolean) : this(null, kind)

	constructor(handler: Handler) : this(null, 29) {
		delegate = ResponseDelivery(this, handler)
	}

	constructor(view: View?) : this(null, 22) {
		// From API 30 the helper also gets the view as its target; older releases use the legacy
		// helper.
		if (Build.VERSION.SDK_INT >= 30) {
			val helper = WindowInsetsHelper(view, 21)
			helper.target = view
			delegate = helper
		} else {
			delegate = LegacyInsetsHelper(view, 21)
		}
	}

	constructor(text: EditText) : this(GpidStore(text), 7)

	constructor(kind: Byte) : this(null, kind) {
		when (kind.toInt()) {
			26 -> {
				val availability = ApiAvailability.defaultInstance
				delegate = SparseIntArray()
			}

			else -> delegate = null
		}
	}

	constructor(size: Int) : this(IntArrayHolder.of(IntArray(size)), 18)

	constructor(context: Context, kind: Byte) : this(null, kind) {
		when (kind.toInt()) {
			13 -> {
				val builder = StringBuffers.shared
				val systemService = context.getSystemService("activity") as ActivityManager
				// a seventh of the app's memory class, in bytes; large heap apps use the larger class
				val cacheSize = ((if ((context.applicationInfo.flags and 0x100000) != 0)
					systemService.largeMemoryClass else systemService.memoryClass) * 1048576L / 7L).toInt()
				// For example, a 256 MB memory class gives 268435456 / 7 = 38347922 bytes.
				delegate = MemoryCache(cacheSize, 4)
			}

			else -> {
				var store = GpidStore.instance
				if (store == null) {
					store = GpidStore(context, 27)
					GpidStore.instance = store
				}
				delegate = store
				LegacyInsetsHelper.initialize(context)
			}
		}
	}

	override fun onCloseMenu(menu: MenuBase, allMenusClosing: Boolean) {
		val presenter = delegate as MenuPresenter
		val root = menu.rootMenu()
		// A submenu is matched to its panel through its root menu.
		val startMenu: MenuBase = if (root !== menu) root else menu
		val opened = startMenu !== menu
		var entry: MenuEntry? = null
		val items = presenter.panels
		val count = items?.size ?: 0
		for (i in 0 until count) {
			val candidate = items!![i]
			if (candidate != null && candidate.menu === startMenu) {
				entry = candidate
				break
			}
		}
		if (entry != null) {
			// When a submenu closes, the root's panel gets the closed callback and is fully
			// closed, whatever allMenusClosing says.
			if (opened) {
				presenter.callOnPanelClosed(entry.featureId, entry, root)
				presenter.closePanel(entry, true)
			} else {
				presenter.closePanel(entry, allMenusClosing)
			}
		}
	}

	override fun onDone() {
		when (type) {
			6.toByte() -> {
				val menu = delegate as LongPressMenu
				val activity = menu.owner as MainActivity?
				val executor = DesktopUtils.executor
				// The worker starts only while the activity is alive and its pager exists.
				if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
					val viewPager = activity.pager
					if (viewPager != null) {
						val activeIndex = viewPager.currentItem
						val shouldAutoRotate = LauncherUtils.isRotationOn(activity)

						val frames = ShortcutArgs(activity, activeIndex, shouldAutoRotate, 0)
						val worker = Thread(frames)
						worker.start()
					}
				}
			}

			16.toByte() -> {
				val holderWrapper = delegate as HolderWrapper
				val pinHolder = holderWrapper.target as PinHolder
				val screen = pinHolder.activity
				val context = screen.activity
				val onPinSet = screen.pendingItems
				val targetIndex = screen.pager.currentItem

				val confirm = LegacyInsetsHelper(this, 15)
				val executor = DesktopUtils.executor

				val task = LoaderTask(context, confirm, targetIndex, onPinSet, 17)
				val nameWatcher = Thread(task)
				nameWatcher.start()
			}

			12.toByte() -> {
				val settings = (delegate as SettingsHolder).activity
				val pin = LauncherPrefs.getHideAppPin(settings.activityContext)
				// The label changes only once a PIN has been stored.
				if (pin.isNotEmpty()) {
					settings.pinLabel?.text = settings.getString(R.string.change_pin)
				}
			}

			else -> {
				val args = (delegate as ShortcutHolder).args
				if (args.mode == 2) {
					val folders = (args.activity as MainActivity).folderAdapter
					// In mode 2 with exactly three folder items, home screen 1 is rebuilt instead
					// of showing the page.
					if ((if (folders != null) folders.items.size else 0) == 3) {
						val folderContainer = (args.activity as MainActivity).getHomeScreen(1)
						if (folderContainer != null) {
							folderContainer.removeAllViews()
							folderContainer.reload(LegacyInsetsHelper(this, 22))
						}
						return
					}
				}
				DesktopUtils.showPage(args.activity as Activity, args.position, args.mode)
			}
		}
	}

	override fun onOpenSubMenu(menu: MenuBase): Boolean {
		val presenter = delegate as MenuPresenter
		// Only the root menu of a window with an action bar notifies the window callback; the
		// result is always true.
		if (menu === menu.rootMenu() && presenter.hasActionBar) {
			val cb: Window.Callback? = presenter.window.callback
			if (cb != null && !presenter.destroyed) {
				cb.onMenuOpened(108, menu)
			}
		}
		return true
	}

	override fun onListUpdated(list: ArrayList<*>) {
		when (type) {
			14.toByte() -> {
				val installer = delegate as DeferredTask
				val activity = installer.target as MainActivity
				// The list replaces the previous contents rather than being merged.
				activity.iconPaths.clear()
				activity.iconPaths.addAll(list)
				activity.refreshUi()
			}

			17.toByte() -> {
				val headerHolder = delegate as ListHolder
				val activity = headerHolder.target
				activity.favoriteApps.clear()
				activity.favoriteApps.addAll(list)
				activity.refreshUi()
			}

			else -> {
				val menu = delegate as HomeItemContextMenu
				val activity = menu.activity
				// An empty list only shows a message, and only while the activity is alive.
				if (list.isEmpty()) {
					if (!activity.isFinishing && !activity.isDestroyed) {
						MiscUtils.makeText(activity, R.string.locked_apps_not_found, 1).show()
					}
				} else {
					PinDialog(activity).open()
				}
			}
		}
	}

	override fun getTopSpace(view: View): Int {
		val params: ViewGroup.MarginLayoutParams = view.layoutParams as MarginParams
		// For example, a decorated top of 40 with a top margin of 8 gives 32.
		return LayoutManager.getDecoratedTop(view) - params.topMargin
	}

	fun runSuspending(collector: CoroutineCallee, continuation: ContinuationHandle) {
		var continuation2: InvokeContinuation? = null
		// reuse the continuation when it comes back with its resume flag set
		if (continuation is InvokeContinuation) {
			val flags = continuation.label
			// Clearing the high bit keeps the stored label, e.g. 0x80000001 becomes 1.
			if ((flags and Int.MIN_VALUE) != 0) {
				continuation.label = flags - Int.MIN_VALUE
				continuation2 = continuation
			}
		}
		if (continuation2 == null) {
			continuation2 = InvokeContinuation(this, continuation)
		}
		val result = continuation2.result
		val label = continuation2.label
		when (label) {
			0 -> {
				ResultUtils.throwOnFailure(result)
				val source = delegate as SuspendSource
				// The label is set before collect so a resume lands in branch 1.
				continuation2.label = 1
				source.collect(collector, continuation2)
				return
			}

			1 -> {
				ResultUtils.throwOnFailure(result)
				// collect is not expected to resume normally, so reaching this branch is treated
				// as unreachable.
				CoroutineErrors.unreachable()
			}

			else -> AppLog.error("call to 'resume' before 'invoke' with coroutine")
		}
	}

	override fun onEvent(event: Any) {
		val launcherEvent = event as LauncherEvent
		val main = delegate as MainActivity
		// Both checks run, so one event can trigger both calls.
		if (launcherEvent.category == 11) {
			val y6 = MainActivity.adsRemoved
			main.notificationManager()
		}
		if (launcherEvent.action == 3) {
			val y6 = MainActivity.adsRemoved
			main.launchBillingFlow(launcherEvent)
		}
	}

	override fun setZoom(zoom: Float) {
		val scaler = delegate as LauncherScaler
		val controller = scaler.zoomController
		val state = controller.zoomState
		// The zoom state updates only on a real change, but the scaler state is applied every
		// time.
		if (state.zoom != zoom) {
			state.zoom = zoom
			state.update(false)
		}
		scaler.applyState(scaler.currentState)
	}

	override fun get(): Any? {
		when (type) {
			4.toByte() -> {
				val context = (delegate as DelegateHolder).delegate as Context
				val timeSource = TimeSource(6)
				val elapsedTimeSource = ElapsedTimeSource(5)
				return ContextBundle(context, timeSource, elapsedTimeSource, 2)
			}

			// Kind 11 hands back the delegate as it is.
			11.toByte() -> return delegate

			else -> {
				val context = (delegate as ContextProvider).get() as Context
				val intValue: Int = Integer.valueOf(EventStoreHelper.SCHEMA_VERSION)
				return EventStoreHelper(context, "com.google.android.datatransport.events", intValue)
			}
		}
	}

	override fun onStateChanged(value: Int) {}

	override fun getItemCount(): Int {
		return (delegate as LayoutManager).getPaddingTop()
	}

	override fun onDiagnosticCompressed() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
	}

	override fun onResult(code: Int, data: Any?) {
		// Code 9 and unknown codes log an empty string.
		var resultCodeString = ""
		when (code) {
			1 -> resultCodeString = "RESULT_INSTALL_SUCCESS"
			2 -> resultCodeString = "RESULT_ALREADY_INSTALLED"
			3 -> resultCodeString = "RESULT_UNSUPPORTED_ART_VERSION"
			4 -> resultCodeString = "RESULT_NOT_WRITABLE"
			5 -> resultCodeString = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
			6 -> resultCodeString = "RESULT_BASELINE_PROFILE_NOT_FOUND"
			7 -> resultCodeString = "RESULT_IO_EXCEPTION"
			8 -> resultCodeString = "RESULT_PARSE_EXCEPTION"
			10 -> resultCodeString = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
			11 -> resultCodeString = "RESULT_DELETE_SKIP_FILE_SUCCESS"
		}

		// Codes 6 to 8 are failures and log the Throwable passed in data.
		if (code == 6 || code == 7 || code == 8) {
			Log.e("ProfileInstaller", resultCodeString, data as Throwable?)
		} else {
			Log.d("ProfileInstaller", resultCodeString)
		}
		(delegate as ProfileInstallReceiver).setResultCode(code)
	}

	fun loadSelectorPoint(key: String, point: Point): Point {
		val prefs = delegate as SharedPreferences
		val defaultX = point.x
		val defaultY = point.y
		// A missing key falls back to the given point's coordinates.
		val xPos = prefs.getInt(key + "_SELECTOR_X", defaultX)
		val yPos = prefs.getInt(key + "_SELECTOR_Y", defaultY)
		return Point(xPos, yPos)
	}

	override fun onPositionChanged(position: Int) {
		val selector = delegate as ItemSelector
		if (position != selector.current.position) {
			val copy = selector.copyState()
			// Set the new position
			copy.position = position
			// Update the selector with the new position
			selector.applyState(copy)
		}
	}

	override fun getRange(): Int {
		val lm = delegate as LayoutManager
		return lm.height - lm.getPaddingBottom()
	}

	override fun getChildAt(index: Int): View {
		return (delegate as LayoutManager).getChildAt(index)
	}

	override fun getBottomSpace(view: View): Int {
		val params: ViewGroup.MarginLayoutParams = view.layoutParams as MarginParams
		// For example, a decorated bottom of 120 with a bottom margin of 8 gives 128.
		return LayoutManager.getDecoratedBottom(view) + params.bottomMargin
	}

	fun saveColorPickerState(view: ColorPickerView?) {
		val prefs = delegate as SharedPreferences
		// A missing view or preference name saves nothing.
		if (view != null && view.preferenceName != null) {
			val preferenceName = view.preferenceName
			val color = view.color
			prefs.edit().putInt("${preferenceName}_COLOR", color).apply()

			val savedPoint = view.selectedPoint
			if (savedPoint != null) {
				prefs.edit().putInt(MathUtils.join(preferenceName, "_SELECTOR_X"), savedPoint.x).apply()
				prefs.edit().putInt(MathUtils.join(preferenceName, "_SELECTOR_Y"), savedPoint.y).apply()
			}

			if (view.alphaSlideBar != null) {
				val alpha = view.alphaSlideBar.selectedX
				prefs.edit().putInt("${preferenceName}_SLIDER_ALPHA", alpha).apply()
			}

			if (view.brightnessSlider != null) {
				val brightness = view.brightnessSlider.selectedX
				prefs.edit().putInt("${preferenceName}_SLIDER_BRIGHTNESS", brightness).apply()
			}
		}
	}

	fun lookupCachedId(context: Context, broker: ClientBroker): Int {
		ViewPreconditions.checkNotNull(context)
		ViewPreconditions.checkNotNull(broker)
		val packageKey = broker.getMinVersion()

		val cache = delegate as SparseIntArray
		val cachedValue = synchronized(cache) {
			cache.get(packageKey, -1)
		}
		// -1 means not cached; any stored value, including 0, is returned directly.
		if (cachedValue != -1) {
			return cachedValue
		}

		val array = delegate as SparseIntArray
		synchronized(array) {
			// a higher version already known to be available means this one is too
			var resolvedValue = -1
			for (i in 0 until array.size()) {
				val key = array.keyAt(i)
				// For example, with 12000000 cached as 0, a query for 11000000 resolves to 0
				// without a check.
				if (key > packageKey && array.get(key) == 0) {
					resolvedValue = 0
					break
				}
			}

			if (resolvedValue == -1) {
				resolvedValue = ApiAvailability.instance.checkAvailability(context, packageKey)
			}

			// The result is cached whether it was inferred or checked.
			array.put(packageKey, resolvedValue)
			return resolvedValue
		}
	}

	fun postResponse(request: Request2, response: TypedHolder, error: ErrorInfo2?) {
		synchronized(request.lock) {
			// The request is marked delivered under its own lock before the response is posted.
			request.delivered = true
		}
		request.addMarker("post-response")
		val task = DispatchTask3(request, response, error, 15)
		(delegate as ResponseDelivery).poster.post(task)
	}

	fun clearVendorIds() {
		synchronized(DelegateHolder::class.java) {
			(delegate as GpidStore).apply {
				// Both keys are removed under the class lock, so other code holding that lock
				// never sees only one of them gone.
				removeKey("vendor_scoped_gpid_v2_id")
				removeKey("vendor_scoped_gpid_v2_creation_time")
			}
		}
	}
}
