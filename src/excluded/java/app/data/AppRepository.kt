/*
 * Gathers unrelated roles into one class: each constructor sets kind and stores that role's object
 * in target, and each method casts target to the type it needs, so a method called on an instance
 * built for another role fails at that cast. The roles are Glide loader, fetcher and
 * stream-to-file encoder factories, sending chosen upsells through a use case, reading cached
 * settings JSON, reducing package names to prefixes, wiring an EditText and holding a thread pool.
 */
package app.data

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.util.Log
import android.widget.EditText
import app.model.BaggageOption
import app.order.BaggageUpsellItem
import app.order.ServiceUpsellItem
import app.order.UpsellItem
import app.repository.GetStringByIdRepository
import app.request.OperationResult
import app.upsell.BaggageUpsell
import app.upsell.Upsell
import app.usecase.AddUpsellsUseCase
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.TreeSet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppRepository :
    ModelLoaderFactory<Any, Any>,
    AssetUriLoader.AssetFetcherFactory<Any>,
    Encoder<Any>,
    UriLoader.LocalUriFetcherFactory<Any> {

    // Selects which of the roles below this instance serves; target holds that role's state.
    val kind: Int
    val target: Any

    override fun build(uri: Uri): DataFetcher<Any> =
        com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1) as DataFetcher<Any>

    override fun buildFetcher(assetManager: AssetManager, assetPath: String): DataFetcher<Any> =
        com.bumptech.glide.load.data.j_2(assetManager, assetPath, 0) as DataFetcher<Any>

    /**
     * Needs the AddUpsellsUseCase constructor. The upsells become order items, which are sent in
     * one use-case call on the IO dispatcher, and one callback then runs on the main dispatcher;
     * any exception from that call, a failed cast of target included, goes to onError.
     */
    suspend fun addUpsells(
        orderId: String,
        upsells: ArrayList<Upsell>,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val items = ArrayList<UpsellItem>()
        for (upsell in upsells) {
            // Ordinal 0 builds a baggage item, or null (left out of the list) if the upsell is not
            // a BaggageUpsell; 1 builds a service item; any other ordinal throws before the try
            // block, so it reaches the caller and neither callback runs.
            val item: UpsellItem? = when (upsell.type.ordinal) {
                0 -> {
                    val baggageUpsell = upsell as? BaggageUpsell
                    if (baggageUpsell == null) {
                        null
                    } else {
                        val outbound = baggageUpsell.outbound?.let {
                            BaggageOption(it.id, it.weight, it.key, it.title, it.quantity, it.price, it.maxQuantity)
                        }
                        val inbound = baggageUpsell.inbound?.let {
                            BaggageOption(it.id, it.weight, it.key, it.title, it.quantity, it.price, it.maxQuantity)
                        }
                        // A missing leg gives a null option and an empty key: an upsell with only
                        // an outbound choice keyed K yields an item with keys K and the empty
                        // string.
                        BaggageUpsellItem(orderId, outbound?.key ?: "", inbound?.key ?: "", outbound, inbound)
                    }
                }
                1 -> ServiceUpsellItem(orderId)
                else -> throw NoWhenBranchMatchedException()
            }
            if (item != null) {
                items.add(item)
            }
        }
        try {
            val result: OperationResult = withContext(Dispatchers.IO) {
                (target as AddUpsellsUseCase)(items)
            }
            if (result.isSuccess()) {
                withContext(Dispatchers.Main) { onSuccess() }
            } else {
                withContext(Dispatchers.Main) { onError() }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { onError() }
        }
    }

    /**
     * Picks the loader by kind: kinds 5 (the no-argument constructor) and 4 build one from target,
     * and every other kind gets a loader given this instance.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Any, Any> =
        when (kind) {
            4 -> z6.b_2(0, target as AssetManager, this)
            5 -> z6.c_2(1, target as z6.x_2)
            else -> z6.B_2(this)
        } as ModelLoader<Any, Any>

    override fun teardown() {
    }

    @Throws(JSONException::class)
    fun parseSettingsJson(json: JSONObject): z9.a_2 {
        val version = json.getInt("settings_version")
        val transform: z9.b_2
        // Only settings version 3 gets its own transform; any other version is logged as an error
        // and the default transform is used, while a missing version throws JSONException from
        // getInt.
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = Q8.e_2(11)
        } else {
            transform = Qf.a_2(11)
        }
        return transform.a(target as Uj.a_2, json)
    }

    /**
     * Needs the file-store constructor, whose target is the settings file. Returns null when the
     * file is absent or when reading or parsing fails, logging only the failure as an error; the
     * finally block runs even when stream is still null.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            val settingsFile = target as File
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(settingsFile)
            return JSONObject(r9.f_2.i(stream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            r9.f_2.b(stream, "Error while closing settings cache file.")
        }
    }

    /**
     * Copies the stream into the file through a buffer borrowed from the pool and always handed
     * back in finally; returns true only when every read, every write and the first close succeed,
     * and an IOException gives false.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val stream = data as InputStream
        val pool = target as ArrayPool
        val buffer = pool.get(65536, ByteArray::class.java)
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Closing here makes a failed close count as failure; the close in finally covers the
            // error paths and ignores its own exception.
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            pool.put(buffer)
        }
        return success
    }

    /**
     * Reduces the given names, plus the app's package when a context is given, to a sorted prefix
     * set. Each name is checked against kept prefixes in order: while it starts with one it is
     * marked covered and the scan goes on; at the first it does not start with, that prefix is
     * removed if it starts with the name, and the scan stops. Example: with com.a.b kept, com.a
     * replaces it; with com.a kept, com.a.b is not added.
     */
    constructor(context: Context?, packageNames: ArrayList<String>) {
        kind = 8
        val prefixes = TreeSet<String>()
        target = prefixes
        prefixes.clear()
        val names = HashSet<String>()
        names.addAll(packageNames)
        if (context != null) {
            names.add(context.applicationContext.packageName)
        }
        for (name in names) {
            var isNew = true
            for (prefix in prefixes) {
                if (name.startsWith(prefix)) {
                    isNew = false
                    continue
                }
                if (prefix.startsWith(name)) {
                    prefixes.remove(prefix)
                }
                break
            }
            if (isNew) {
                prefixes.add(name)
            }
        }
    }

    constructor(addUpsellsUseCase: AddUpsellsUseCase) {
        kind = 11
        target = addUpsellsUseCase
    }

    constructor(getStringByIdRepository: GetStringByIdRepository) {
        kind = 0
        target = getStringByIdRepository
    }

    constructor(fileStore: x9.c_2) {
        kind = 9
        target = File(fileStore.c as File, "com.crashlytics.settings.json")
    }

    constructor(editText: EditText) {
        kind = 1
        val helper = O4.b_2()
        helper.a = editText
        val watcher = y2.j_2(editText)
        helper.b = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking creates the shared factory at most once, the inner check stopping
        // two threads that both passed the outer one from each creating it; a failed class lookup
        // is ignored and the factory is still published.
        if (y2.a_2.b == null) {
            synchronized(y2.a_2.a) {
                if (y2.a_2.b == null) {
                    val factory = y2.a_2()
                    try {
                        y2.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            y2.a_2::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    y2.a_2.b = factory
                }
            }
        }
        editText.setEditableFactory(y2.a_2.b)
        target = helper
    }

    constructor() {
        kind = 5
        target = z6.x_2(7)
    }

    /**
     * No core threads, an unbounded maximum and a SynchronousQueue: each task goes straight to an
     * idle thread or a new one, and a thread idle for 60 seconds ends.
     */
    constructor(threadFactory: ThreadFactory) {
        kind = 2
        target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }
}
