/*
 * Wraps exactly one object per role in a single class: `kind` is a numeric tag and `value` is the
 * wrapped object, and each constructor picks both, sometimes choosing the object's class by API
 * level. Every method casts `value` to the type its role needs, so calling a method on a wrapper
 * built for another role fails with a cast exception. The largest group reads push-notification
 * parameters from a copied Bundle, where getRawString resolves keys and getBoolean, getInteger,
 * getJsonArray and getLocalizedBody build on it. Other roles drive Binder transactions for map
 * markers and sign-in, handle activity results and menus, and bump shared counters with a
 * compare-and-set loop.
 */
package app.booking

import activityresult.ActivityResultHandler
import appbar.BaseActivityHolder
import app.bridge.BaseActivity
import cache.CacheStore
import app.di.ChangedKeysCollector
import events.EventDispatcher
import events.EventHandler
import events.EventKey
import flow.ChannelFactory
import flow.MutableTabState
import gmsapi.AnnotationKind
import gmsclient.Checks
import identity.AuthClient
import identity.ResultCallbackStub
import identity.SignInApiClient
import identity.SignInCodec
import identity.SignInService
import androidx.core.view.inputmethod.InputContentInfoCompat as SlotHolder
import inputcontent.UriDescriptor
import mapsdelegate.MapsMarkerDelegate
import mapsinternal.MarkerCodec
import mapsinternal.MarkerDelegate
import mapsinternal.MarkerDelegateStub
import mapsinternal.MarkerProxy
import mapsmodel.MapMarker
import mapsupdate.MarkerCallback
import menu.MenuCallback
import menu.OptionsMenu
import payload.EventPayload
import platform.Api28Helper
import app.ui.menu.ProfileMenuFragment
import provider.DefaultProvider
import render.EventRenderer
import repository.ClientIdRepository
import repository.VkpnsTopicRepository
import support.LegacyHelper
import tasks.CompletionSource
import viewcompat.ViewAttachListenerImpl
import viewcompat.ViewEventListener
import viewhelper.ViewHelper
import work.TaskHandle
import cloud.mindbox.mobile_sdk.inapp.data.repositories.InAppRepositoryImpl
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.yandex.metrica.impl.interact.CellularNetworkInfo
import com.yandex.metrica.impl.ob.s10
import com.yandex.metrica.impl.ob.t10
import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.activity.result.ActivityResult
import org.json.JSONArray
import org.json.JSONException
import java.util.MissingFormatArgumentException
import java.util.concurrent.CopyOnWriteArrayList
import ru.zalrorio.app.modules.main.activities.MainActivity

// kind selects the role this wrapper plays; value holds the wrapped object for that role.
class MultiTypeWrapper : ActivityResultHandler, ViewEventListener, t10, AnnotationKind,
    com.yandex.metrica.e_2, CacheStore, EventDispatcher, MenuCallback {
    /**
     * Only onActivityResult (0 versus any other) and toString (4) read this tag; the methods that
     * cast `value` do not check it.
     */
    val kind: Int
    /**
     * Stays null after the (Char, Int) constructor, so any cast-based method called on that
     * wrapper fails.
     */
    var value: Any?

    constructor(itemKinds: Char, dataSets: Int) {
        this.kind = dataSets
        this.value = null
    }

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * Stores the request, not the client; requestSignIn later writes this request into its
     * transaction.
     */
    constructor(source: SignInApiClient, entries: BeginSignInRequest) : this(11, entries)

    constructor(source: ClientIdRepository) : this(15, source)

    constructor(source: VkpnsTopicRepository) : this(16, source)

    /**
     * The null check runs before the delegate is stored, so addMarker and sendParams never find a
     * null here.
     */
    constructor(source: MapsMarkerDelegate) {
        this.kind = 28
        Checks.checkNotNull(source)
        this.value = source
    }

    constructor(source: InAppRepositoryImpl) : this(7, source)

    /**
     * From API 30 the view goes into a ViewAttachListenerImpl whose view field is also set; older
     * releases get a ViewHelper.
     */
    constructor(source: View) {
        this.kind = 5
        if (Build.VERSION.SDK_INT >= 30) {
            val delegate = ViewAttachListenerImpl(source)
            delegate.view = source
            this.value = delegate
        } else {
            this.value = ViewHelper(source)
        }
    }

    /**
     * Copies the Bundle, so later puts or removes on the caller's Bundle are not seen by the
     * notification readers below.
     */
    constructor(source: Bundle) : this(12, Bundle(source))

    /**
     * The Byte argument is ignored; tag 25 gets an API-specific helper built with 5, and every
     * other tag gets an empty CopyOnWriteArrayList.
     */
    constructor(prefetchCap: Int, value: Byte) {
        this.kind = prefetchCap
        when (prefetchCap) {
            25 -> this.value = if (Build.VERSION.SDK_INT >= 28) Api28Helper(5) else LegacyHelper(5)
            else -> this.value = CopyOnWriteArrayList<Any>()
        }
    }

    /**
     * This accessor and the three after it expect the ContentInfo stored by the tag-4 constructor.
     */
    override fun getSource2(): Int {
        return (value as ContentInfo).source
    }

    override fun getClip2(): ClipData {
        return (this.value as ContentInfo).clip
    }

    override fun getFlags2(): Int {
        return (this.value as ContentInfo).flags
    }

    override fun getContentInfo(): ContentInfo {
        return this.value as ContentInfo
    }

    /**
     * Tag 10; from API 25 the values go into a UriDescriptor, and on older releases into an
     * InputContentInfoCompat.
     */
    constructor(uri: Uri, description: ClipDescription, clip: Uri?) {
        this.kind = 10
        if (Build.VERSION.SDK_INT >= 25) {
            this.value = UriDescriptor(uri, description, clip)
        } else {
            this.value = SlotHolder(uri, description, clip)
        }
    }

    constructor(source: ContentInfo) {
        this.kind = 4
        this.value = source
    }

    /**
     * Tag 19 holds i counters starting at zero; incrementTableIds later reads this value as a
     * MutableTabState that holds an IntArray.
     */
    constructor(i: Int) : this(19, ChannelFactory.create(IntArray(i)))

    /**
     * Nothing is written when s10.b() returns null. Otherwise, the non-empty values are joined as
     * key=value pairs separated by "&" and stored in the wrapped CellularNetworkInfo. For example,
     * if only network_type "x" and lac 7 are present, the result is "network_type=x&lac=7" or
     * "lac=7&network_type=x", depending on map order.
     */
    override fun a(s10: s10) {
        val n = s10.b()
        n?.let {
            val networkType = it.m()
            val operatorName = it.n()
            val operatorId = it.l()
            val countryIso = it.k()
            val cellId = it.b()
            val lac = it.e()
            val signalStrength = n.p()
            // A HashMap, so pairs come out in its iteration order, not in the order they were put.
            val params: MutableMap<String, String?> = HashMap()

            params["network_type"] = networkType
            params["operator_name"] = operatorName
            params["country_code"] = countryIso?.toString()
            params["operator_id"] = operatorId?.toString()
            params["cell_id"] = cellId?.toString()
            params["lac"] = lac?.toString()
            params["signal_strength"] = signalStrength?.toString()

            val sb = StringBuilder()
            // Empty until the first kept pair, so the string never starts with "&"; null and empty
            // values are skipped by TextUtils.isEmpty.
            var separator = ""

            for ((key, value) in params) {
                if (!TextUtils.isEmpty(value)) {
                    sb.append(separator)
                    sb.append(key)
                    sb.append("=")
                    sb.append(value)
                    separator = "&"
                }
            }

            (this.value as CellularNetworkInfo).a = sb.toString()
        }
    }

    /**
     * Suspends on the wrapped VkpnsTopicRepository from the tag-16 constructor.
     */
    suspend fun requestValue(request: String): Result<Any?> {
        return (this.value as VkpnsTopicRepository).requestTopic(request)
    }

    override fun transformValue(rawValue: Float): Float {
        return (value as DefaultProvider).transformValue(rawValue)
    }

    /**
     * Returns 0 whatever the inputs.
     */
    override fun scaleValue(rawValue: Float, userValue: Float): Float {
        return 0.0f
    }

    /**
     * Forwards unchanged to the wrapped EventRenderer, while isSupported and findHandler below
     * answer false and null for every key.
     */
    override fun dispatchEvent(
        eventType: EventKey,
        eventPayload: EventPayload?,
        context: Map<*, *>?,
        rendererContext: Long
    ) {
        (value as EventRenderer).dispatchEvent(eventType, eventPayload, context, rendererContext)
    }

    override fun isSupported(eventType: EventKey): Boolean {
        return false
    }

    override fun findHandler(eventType: EventKey): EventHandler? {
        return null
    }

    /**
     * Tag 0 treats `value` as a Navigator, and every other tag treats it as a ProfileMenuFragment;
     * both branches act only on success, because Activity.RESULT_OK is -1.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (this.kind) {
            0 -> {
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    val navigator = value as Navigator
                    if (navigator.fragment.activity != null) {
                        // Dismisses any dialog tagged "Actualisation" first;
                        // showCheckPaymentDialog still runs when the activity is gone.
                        if ((navigator.fragment.activity as BaseActivity).supportFragmentManager != null) {
                            val fragment = (navigator.fragment.activity as BaseActivity).supportFragmentManager.findFragmentByTag(
                                "Actualisation"
                            )
                            if (fragment != null) {
                                (fragment as androidx.fragment.app.DialogFragment).dismiss()
                            }
                        }
                    }

                    navigator.showCheckPaymentDialog()
                }
            }

            else -> {
                val result = result as ActivityResult
                if (result.resultCode == -1) {
                    // Missing result data or extras throw here. A missing "CODE" reads as 0, and
                    // like any value other than 1 (home) or 2 (back), it changes nothing.
                    val intExtra = result.data!!.extras!!.getInt("CODE")
                    val fragment = value as ProfileMenuFragment
                    when (intExtra) {
                        1 -> (fragment.activity as MainActivity).showHomeFragment()

                        2 -> (fragment.activity as MainActivity).navigateBackInStack()
                    }
                }
            }
        }
    }

    /**
     * Only tag 4 prints the wrapped ContentInfo; all other tags use the default Object text.
     */
    override fun toString(): String = when (this.kind) {
        4 -> "ContentInfoCompat{${this.value}}"
        else -> super.toString()
    }

    /**
     * Requires authClient to be an AuthClient and httpClient a CompletionSource. The parcel
     * carries the callback binder first and then the request, sent one-way with code 1, so no
     * reply is read here.
     */
    override fun requestSignIn(
        authClient: Any?,
        httpClient: Any?,
    ) {
        val client = authClient as AuthClient
        val callback = ResultCallbackStub(httpClient as CompletionSource, 1)
        val service = client.getRemoteService() as SignInService
        val request = this.value as BeginSignInRequest
        val data = service.newParcel()
        val codecVersion = SignInCodec.version
        data.writeStrongBinder(callback)
        SignInCodec.writeRequest(data, request)
        service.transactOneWay(1, data)
    }

    override fun onMenuItemSelected(menu: OptionsMenu, item: MenuItem): Boolean {
        return false
    }

    /**
     * If the overflow menu is showing, the panel is closed; otherwise it opens only when
     * onPreparePanel(0, null, menu) returns true.
     */
    override fun toggleOverflowMenu(menu: OptionsMenu?) {

        val menuBuilder = menu

        (value as BaseActivityHolder).apply {
            val windowDecorActionBar = this.toolbarWrapper
            val layoutDirection = windowCallback

            if (windowDecorActionBar.toolbar.isOverflowMenuShowing) {
                layoutDirection.onPanelClosed(108, menuBuilder)
            } else if (layoutDirection.onPreparePanel(0, null, menuBuilder)) {
                layoutDirection.onMenuOpened(108, menuBuilder)
            }
        }

    }

    /**
     * This method, getSize and setTimestamp keep no state, so size always reports 0.
     */
    override fun clear() {
    }

    /**
     * The return type Nothing means this only ends by throwing or by cancellation of the caller.
     */
    suspend fun collectFlow(collector: ChangedKeysCollector): Nothing {
        (value as MutableTabState).collect(collector)
    }

    override fun getSize(): Long {
        return 0
    }

    override fun setTimestamp(timestamp: Long) {
    }

    fun resetState() {
        (value as TaskHandle).javaClass
    }

    /**
     * Returns a copy holding only keys that start with "google.c.a." plus "from". For example,
     * {google.c.a.e, from, gcm.n.title} keeps the first two. Keys are read from the source while
     * removals hit the copy, so the loop never changes the set it iterates.
     */
    fun toAnalyticsBundle(): Bundle {
        val source = value as Bundle
        return Bundle(source).apply {
            for (key in source.keySet()) {
                if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                    remove(key)
                }
            }
        }
    }

    /**
     * Writes the options, makes transaction 11 with a reply and reads back a binder. A null binder
     * gives a null marker. A same-process MarkerDelegate is used directly, and any other binder is
     * wrapped in a MarkerProxy. A RemoteException is rethrown unchecked as RuntimeRemoteException.
     */
    fun addMarker(mici: MarkerOptions?): MapMarker? {
        try {
            val mapDelegate = value as MapsMarkerDelegate
            var obtain = mapDelegate.obtainRequest()
            MarkerCodec.writeParcelable(obtain, mici)
            obtain = mapDelegate.transactWithReply(
                11,
                obtain
            )
            val readStrongBinder = obtain.readStrongBinder()
            val stubVersion = MarkerDelegateStub.interfaceVersion
            val delegate: MarkerDelegate?
            if (readStrongBinder == null) {
                delegate = null
            } else {
                val queryLocalInterface =
                    readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate")
                if (queryLocalInterface is MarkerDelegate) {
                    delegate = queryLocalInterface
                } else {
                    delegate = MarkerProxy(
                        readStrongBinder,
                        "com.google.android.gms.maps.model.internal.IMarkerDelegate",
                        4
                    )
                }
            }
            // The reply parcel is released only after the binder has been read from it.
            obtain.recycle()
            return if (delegate != null) MapMarker(delegate) else null
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Sends the callback's binder as one-way transaction 4, so no reply parcel is read or
     * recycled.
     */
    fun sendParams(cap: MarkerCallback) {
        try {
            val mapDelegate = value as MapsMarkerDelegate
            val localIBinder = cap.wrapped
            val obtain = mapDelegate.obtainRequest()
            MarkerCodec.writeBinder(obtain, localIBinder)
            mapDelegate.transactNoReply(4, obtain)
            return
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Tries the key as given. If it is absent and starts with "gcm.n.", it tries the long form
     * instead, e.g. "gcm.n.title" becomes "gcm.notification.title". Returns null when neither key
     * is present.
     */
    fun getRawString(s: String): String? {
        return (value as Bundle).let {
            var semString = s
            if (!it.containsKey(s) && s.startsWith("gcm.n.")) {
                val oldStyleKey =
                    if (!s.startsWith("gcm.n.")) s else s.replace("gcm.n.", "gcm.notification.")
                if (it.containsKey(oldStyleKey)) {
                    semString = oldStyleKey;
                }
            }
            return@let it.getString(semString)
        }
    }

    /**
     * True for "1" or any case of "true"; a missing key gives null, which parseBoolean reads as
     * false.
     */
    fun getBoolean(s: String): Boolean {
        val rawString = getRawString(s);
        return "1" == rawString || java.lang.Boolean.parseBoolean(rawString);
    }

    /**
     * Resolution order: the literal value under key, then a string resource named by
     * key+"_loc_key". If the resource is missing, the result is null. Otherwise it is formatted
     * with key+"_loc_args" when present. For key "gcm.n.body", the lookups are
     * "gcm.n.body_loc_key" and "gcm.n.body_loc_args".
     */
    fun getLocalizedBody(res: Resources, pkg: String, key: String): String? {
        val messageBody = getRawString(key);
        if (!TextUtils.isEmpty(messageBody)) {
            return messageBody;
        }

        val messageBodyLocKey = getRawString(key + "_loc_key");
        if (TextUtils.isEmpty(messageBodyLocKey)) {
            return null;
        }

        val id = res.getIdentifier(messageBodyLocKey, "string", pkg);
        if (id == 0) {
            Log.w("NotificationParams",
                stripGcmPrefix(key + "_loc_key") + " resource not found: " + key +
                        " Default value will be used.");
            return null;
        }

        // Missing or malformed args make jsonArray null, and the resource is then returned
        // unformatted.
        val jsonArray = getJsonArray(key + "_loc_args");
        val args = jsonArray?.let {
            val len = it.length();
            val result = arrayOfNulls<String>(len);
            for (i in 0 until len) {
                result[i] = it.optString(i);
            }
            return@let result
        }

        if (args == null) {
            return res.getString(id);
        }

        try {
            // Too few arguments for the format makes this throw, and the method then logs and
            // returns null.
            return res.getString(id, *args);
        } catch (e: MissingFormatArgumentException) {
            Log.w("NotificationParams", "Missing format argument for ${stripGcmPrefix(key)}: ${args.contentToString()}" +
                    " Default value will be used.", e);
        }
        return null;
    }

    /**
     * Missing or empty returns null without logging; only text that fails to parse as a JSON array
     * is logged.
     */
    fun getJsonArray(s: String): JSONArray? {
        val r = getRawString(s)
        return if (TextUtils.isEmpty(r)) {
            null
        } else try {
            JSONArray(r)
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "Malformed JSON for key " + stripGcmPrefix(s) + ": " + r + ", falling back to default"
            )
            null
        }
    }

    /**
     * "42" gives 42, "4x" logs a warning and gives null, and missing or empty gives null silently.
     */
    fun getInteger(s: String): Int? {
        val r = getRawString(s)
        return if (!TextUtils.isEmpty(r)) {
            try {
                r?.toInt()
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(s) + "(" + r + ") into an int")
                null
            }
        } else {
            null
        }
    }

    /**
     * Lock-free update: it snapshots the array, builds a new one with +1 at each index present in
     * tableIds, and swaps it in only if the snapshot is still current; otherwise it retries. For
     * example, [0,3,1] with ids {1,2} becomes [0,4,2]. Ids outside the array are ignored, and the
     * current array is never modified in place.
     */
    fun incrementTableIds(tableIds: Set<*>) {
        if (!tableIds.isEmpty()) {
            // retry until the counters are swapped in atomically
            do {
                val state: MutableTabState = value as MutableTabState
                val current = state.value as IntArray
                val length = current.size
                val updated = IntArray(length)
                var i = 0
                while (i < length) {
                    updated[i] = if (tableIds.contains(i)) current[i] + 1 else current[i]
                    i++
                }
                if (state.compareAndSet(current, updated)) {
                    return
                }
                continue
            } while (true)
        }
    }

    companion object {
        /**
         * "gcm.n.title" becomes "title"; other keys are returned unchanged.
         */
        fun stripGcmPrefix(key: String): String {
            return if (key.startsWith("gcm.n.")) key.substring("gcm.n.".length) else key;
        }

        /**
         * True when either the short key "gcm.n.e" or its long form "gcm.notification.e" holds
         * exactly "1".
         */
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString(
                "gcm.n.e".replace("gcm.n.", "gcm.notification.")
            )
        }

        /**
         * Tag 6; CollectionInfo.obtain takes hierarchical before selectionMode, so the last two
         * arguments are passed in the reverse of this function's order.
         */
        fun collectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int,
            hierarchical: Boolean,
        ): MultiTypeWrapper =
            MultiTypeWrapper(
                6,
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount, columnCount, hierarchical, selectionMode
                )
            )
    }

}
