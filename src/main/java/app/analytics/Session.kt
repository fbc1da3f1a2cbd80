/*
 * Holds the state for one of several roles and runs that role's methods, with the role fixed by
 * which constructor ran and recorded in kind. Each constructor fills primary, secondary and
 * tertiary with the objects its role needs, and each method casts those slots back to the types it
 * expects. A method called on an instance built for a different role fails at its first cast. The
 * closed flag is reused per role: it is an editor-closed guard for the cache editors, a reentrancy
 * guard while a Glide registry is built, a once-only marker for the auto-init read and the
 * search-results report, and a pending flag for resumeDelivery. The roles cover disk-cache
 * editors, a work request builder, network callback registration, Firebase Messaging auto-init,
 * search analytics reports, a preference-backed string, a user key store with a queued disk write,
 * and a track output that wraps some tracks.
 */
package app.analytics

import app.actions.DetachAction
import app.advert.ApiUrls
import app.audio.NoisyAudioListener
import app.audio.NoisyAudioReceiver
import app.cache.http.HttpCache
import app.cache.http.HttpCacheEntry
import app.cache.image.ImageCache
import app.cache.image.ImageCacheEntry
import app.cache.image.SafeSink
import app.cache.media.MediaCache
import app.cache.media.MediaCacheEntry
import app.checks.StringChecks
import app.common.input.FocusState
import app.compose.DiffStrategy
import app.compose.SelectionState
import app.concurrent.GlideExecutor
import app.crash.keys.UserStore
import app.crash.meta.UserInfoStore
import app.crash.workers.WorkerPool
import app.events.EventBus
import app.events.EventSubscriber
import app.executors.HandlerExecutor
import app.glide.GlideModuleConfig
import app.io.EmptySink
import app.io.FilePath
import app.io.Sink
import app.io.files.PathFiles
import app.layout.NodeState
import app.media.HandlerFactory
import app.media.MediaAssertions
import app.media.MediaUtil
import app.media.TaskHandler
import app.net.Callback
import app.network.HttpUtils
import app.parsing.RequestEntry
import app.parsing.EntryCache as RequestHelper
import app.repository.AnalyticsUserData
import app.repository.CriteriaOptions
import app.repository.ParamsListeners
import app.storage.Storage
import app.suppliers.ValueSupplier
import app.tracing.Tracing
import app.tracks.SpatializerListener
import app.tracks.TrackSelectorHost
import app.ui.helpers.FickleObjectStore
import app.util.Closeables
import app.util6.GlobalLayoutListener
import app.util6.OutputTrack
import app.util6.PositionIndex
import app.utils.UiUtilsLike
import app.video.TimedValueQueue
import app.work.WorkTask
import ru.zalrorio.app.dataclasses.ABTest
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Operator
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.managers.UIManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.opengl.Matrix
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import androidx.work.impl.model.WorkSpec
import com.bumptech.glide.manager.n
import com.bumptech.glide.manager.o_2
import com.google.android.gms.internal.measurement.Z1_2
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared holder whose behaviour depends on [kind]; [primary], [secondary] and [tertiary]
 * hold the objects each role works with.
 */
class Session : GlobalLayoutListener, ValueSupplier<Any>, o_2 {
   // Selects the role this instance plays
   val kind: Int
   /**
    * The meaning of each slot depends on the constructor. For example, primary is the cache entry
    * for the editor roles, the work id UUID for kind 1, the AnalyticsUserData for kind 4 and the
    * preference key for kind 13.
    */
   var primary: Any? = null
   var secondary: Any? = null
   var tertiary: Any? = null
   /**
    * A public mutable flag whose meaning changes per role. The editor methods set it once they
    * finish and then refuse further calls. get() sets it only while a registry is being built.
    * sendSearchResults sets it after its one report, and sendSearchParams then reads it to decide
    * whether to add hotel counts.
    */
   var closed = false

   /**
    * Preference role (kind 13). A null store or an empty key is rejected here, so readPreference
    * and writePreference can rely on both being present.
    */
   constructor(store: FocusState, key: String) {
      this.kind = 13
      Objects.requireNonNull(store)
      this.tertiary = store
      StringChecks.checkNotEmpty(key)
      this.primary = key
   }

   /**
    * Ends an image-cache edit under the cache's lock. The entry is committed only if this editor
    * still owns it, and the success flag is passed through to ImageCache.commitEdit. A second call
    * throws IllegalStateException because closed is already true.
    */
   private fun finish(success: Boolean) {
      val cache = this.tertiary as ImageCache
      synchronized(cache) {
         check(!this.closed) { "editor is closed" }
         if ((this.primary as ImageCacheEntry).owner == this) {
            ImageCache.commitEdit(cache, this, success)
         }

         this.closed = true
      }
   }

   /**
    * Called with the cache lock held through synchronized. It records that slot index was opened
    * for writing in the flags array. That array has two slots from the kind 2 constructor, so only
    * index 0 or 1 fits. It then returns the entry's file for that slot.
    */
   private fun openFileLocked(index: Int): FilePath {
      val cache = this.tertiary as ImageCache
      synchronized(cache) {
         check(!this.closed) { "editor is closed" }
         (this.secondary as BooleanArray)[index] = true
         val file = (this.primary as ImageCacheEntry).files[index]
         val fileSystem = cache.fileSystem
         val path = file as FilePath
         // Make sure the file exists before it is handed out
         if (!fileSystem.exists(path)) {
            Closeables.closeQuietly(fileSystem.sink(path, false))
         }

         return file as FilePath
      }
   }

   /**
    * Undoes register(): it fetches the ConnectivityManager from the supplier again and removes the
    * same Callback stored in tertiary by the kind 8 constructor.
    */
   override fun a() {
      ((this.secondary as ValueSupplier<*>).get() as ConnectivityManager).unregisterNetworkCallback(this.tertiary as Callback)
   }

   /**
    * Ends an edit without the abort flag. Kind 14 hands off to the request cache's commitEdit. Any
    * other kind treats tertiary as an HttpCache, which fits only the kind 16 constructor.
    */
   @Throws(IOException::class)
   fun commit() {
      // Only kind 14 is dispatched by value. Every other kind falls into the HttpCache branch,
      // whose ownership check and closed handling match abort(), except that finishEdit gets false
      // here.
      when (this.kind) {
         14 -> RequestHelper.commitEdit(this.tertiary as RequestHelper, this, false)
         else -> {
            val cache = this.tertiary as HttpCache
            synchronized(cache) {
               check(!this.closed)
               if ((this.primary as HttpCacheEntry).owner == this) {
                  cache.finishEdit(this, false)
               }

               this.closed = true
            }
         }
      }
   }

   /**
    * Builds the work request from the current UUID, spec and tag set, then moves the builder to a
    * fresh id. Validation runs before anything is created, so a rejected call leaves the builder
    * unchanged.
    */
   @Suppress("UNCHECKED_CAST")
   fun buildRequest(): WorkTask {
      // When closed has been set and the spec's constraints require device idle, the build is
      // refused with the backoff message.
      if (this.closed && (this.secondary as WorkSpec).constraints.requiresDeviceIdle()) {
         throw IllegalArgumentException("Cannot set backoff criteria on an idle mode job")
      }

      val request = WorkTask(this.primary as UUID, this.secondary as WorkSpec, this.tertiary as Set<String>)
      val constraints = (this.secondary as WorkSpec).constraints
      // Operator precedence makes the SDK check apply only to content URI triggers, which count
      // from API 24 upward. Battery-not-low, charging and device-idle make this true at any API
      // level.
      val hasUnsupportedConstraints = Build.VERSION.SDK_INT >= 24 && constraints.hasContentUriTriggers()
            || constraints.requiresBatteryNotLow() || constraints.requiresCharging() || constraints.requiresDeviceIdle()
      val workSpec = this.secondary as WorkSpec
      // An expedited spec may not carry any of the constraints counted above, nor a positive
      // initial delay. A spec with only a network or storage constraint and zero delay passes.
      if (workSpec.expedited) {
         if (hasUnsupportedConstraints) {
            throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
         }

         if (workSpec.initialDelay > 0L) {
            throw IllegalArgumentException("Expedited jobs cannot be delayed")
         }
      }

      // After the request is built, primary gets a new random UUID and secondary a WorkSpec keyed
      // by it. A following buildRequest therefore never reuses the id of the request just
      // returned.
      val id = UUID.randomUUID()
      this.primary = id
      val newId = id.toString()
      val other = this.secondary as WorkSpec
      // Copy of the previous spec under the new id
      this.secondary = WorkSpec(newId, other)
      return request
   }

   /**
    * Same ownership check and lock as commit's HTTP branch, but it passes true to finishEdit.
    * After the first call, closed is true and any later commit or abort throws.
    */
   fun abort() {
      val cache = this.tertiary as HttpCache
      synchronized(cache) {
         check(!this.closed)
         if ((this.primary as HttpCacheEntry).owner == this) {
            cache.finishEdit(this, true)
         }

         this.closed = true
      }
   }

   /**
    * Kind 2 goes to the image-cache finish. Any other kind is treated as a media-cache editor
    * (kind 10), locking on cache.lock rather than on the cache object itself.
    */
   fun complete(success: Boolean) {
      when (this.kind) {
         2 -> this.finish(success)
         else -> {
            val cache = this.tertiary as MediaCache
            synchronized(cache.lock) {
               check(!this.closed) { "editor is closed" }
               if ((this.primary as MediaCacheEntry).owner == this) {
                  MediaCache.commit(cache, this, success)
               }

               this.closed = true
            }
         }
      }
   }

   /**
    * Builds the Glide registry from the glide instance, module list and config given to the kind 7
    * constructor. Closed is true only while the build runs, so a nested get() during the build
    * throws, while calls after it finishes can build again.
    */
   override fun get(): Any {
      if (this.closed) {
         throw IllegalStateException(
            "Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!"
         )
      }

      Tracing.beginSection("Glide registry")
      this.closed = true
      try {
         return com.bumptech.glide.GlideRegistrySetup.createRegistry(
            this.primary as com.bumptech.glide.b_2, this.secondary as List<*>, this.tertiary as GlideModuleConfig
         )
      } finally {
         // The finally block clears the guard and ends the trace section even if createRegistry
         // throws, so a failed build does not block later calls.
         this.closed = false
         Trace.endSection()
      }
   }

   /**
    * Takes no lock and does not check closed. If this editor still owns the entry and the cache
    * reports pending, the edit is finished without the abort flag. Otherwise the owned entry is
    * only marked dirty. If the editor no longer owns the entry, nothing happens.
    */
   fun release() {
      val entry = this.primary as HttpCacheEntry
      if (entry.owner == this) {
         val cache = this.tertiary as HttpCache
         if (cache.pending) {
            cache.finishEdit(this, false)
            return
         }

         entry.dirty = true
      }
   }

   /**
    * Kind 2 delegates to the image-cache path. Other kinds use the media cache: the slot is
    * flagged as written, and PathFiles.createFile makes the file exist in the cache's store before
    * the path is returned.
    */
   fun openFile(index: Int): FilePath {
      when (this.kind) {
         2 -> return this.openFileLocked(index)
         else -> {
            val cache = this.tertiary as MediaCache
            synchronized(cache.lock) {
               check(!this.closed) { "editor is closed" }
               (this.secondary as BooleanArray)[index] = true
               val file = (this.primary as MediaCacheEntry).values[index]
               PathFiles.createFile(cache.store, file as FilePath)
               return file as FilePath
            }
         }
      }
   }

   /**
    * Request-cache editor (kind 14). It throws if another editor now owns the entry. The flags
    * array exists only for entries that were not readable at construction, which is exactly when
    * slot 0 is flagged here.
    */
   fun getWritableFile(): File {
      val cache = this.tertiary as RequestHelper
      synchronized(cache) {
         val entry = this.primary as RequestEntry
         if (entry.owner != this) {
            throw IllegalStateException()
         }

         if (!entry.readable) {
            (this.secondary as BooleanArray)[0] = true
         }

         val file = entry.files[0]
         // The cache directory is recreated if missing, so the returned file can be opened for
         // writing even after the directory was removed.
         cache.dir.mkdirs()
         return file
      }
   }

   /**
    * Forwards to the wrapped output first. Closed becomes true once any track of a type other than
    * 3 is requested. From then on, each invalidate also sets flag on every wrapper created so far.
    */
   override fun invalidate() {
      (this.primary as GlobalLayoutListener).invalidate()
      if (this.closed) {
         val wrappers = this.tertiary as SparseArray<*>
         var index = 0
         while (index < wrappers.size()) {
            (wrappers.valueAt(index) as Wrapper).flag = true
            index++
         }
      }
   }

   /**
    * Runs its body at most once per instance, and the closed flag is set at the end. Secondary
    * ends up holding the explicit auto-init setting, or null if none is configured.
    */
   @Synchronized
   fun ensureInitialized() {
      if (this.closed) {
         return
      }

      this.secondary = this.readAutoInitFlag()
      // When neither preferences nor the manifest give a value, a handler is registered on the
      // event bus for the bus's own event type.
      if (this.secondary == null) {
         val handler = FickleObjectStore(3)
         val bus = this.primary as EventBus
         bus.register(bus.eventType, handler)
      }

      this.closed = true
   }

   /**
    * Calls ensureInitialized first so that secondary has been read. An explicit true or false
    * wins. A null falls back to the app's data-collection setting.
    */
   @Synchronized
   fun isAutoInitEnabled(): Boolean {
      this.ensureInitialized()
      val enabled = this.secondary as Boolean?
      return enabled ?: (this.tertiary as FirebaseMessaging).a.isDataCollectionEnabled()
   }

   /**
    * Reads closed under a lock on primary. This throws a NullPointerException for roles that leave
    * primary null, such as kind 6 without a spatializer. Kind 12 sets primary to a plain lock
    * object for this.
    */
   val isClosed: Boolean
      get() {
         synchronized(this.primary!!) {
            return this.closed
         }
      }

   /**
    * Type 3 tracks are wrapped once per id and cached. For example, calling it twice with id 5 and
    * type 3 returns the same Wrapper around the output's track. Any other type returns the
    * output's own track and sets closed, which enables the flagging in invalidate.
    */
   @Suppress("UNCHECKED_CAST")
   override fun getOrCreateWrapper(id: Int, type: Int): OutputTrack {
      val output = this.primary as GlobalLayoutListener
      if (type != 3) {
         this.closed = true
         return output.getOrCreateWrapper(id, type)
      }

      val wrappers = this.tertiary as SparseArray<Wrapper>
      val existing = wrappers.get(id)
      if (existing != null) {
         return existing
      }

      // The wrapper gets the parser from the kind 0 constructor and is stored under id, so later
      // lookups with that id skip creation.
      val created = Wrapper(output.getOrCreateWrapper(id, type), this.secondary as ResponseParser)
      wrappers.put(id, created)
      return created
   }

   override fun attachListener(index: PositionIndex) {
      (this.primary as GlobalLayoutListener).attachListener(index)
   }

   /**
    * Opens a write sink for slot index of an HTTP cache entry. While this editor owns the entry,
    * the slot is flagged (only for entries that were not readable, which are the only ones with a
    * flags array) and the file's sink is wrapped in a SafeSink carrying a DetachAction for this
    * cache and editor.
    */
   fun getSource(index: Int): Sink {
      val cache = this.tertiary as HttpCache
      synchronized(cache) {
         check(!this.closed)
         val entry = this.primary as HttpCacheEntry
         if (entry.owner == this) {
            if (!entry.readable) {
               (this.secondary as BooleanArray)[index] = true
            }

            val file = entry.cleanFiles[index] as File
            val sink = try {
               Storage.SYSTEM.sink(file)
            } catch (e: FileNotFoundException) {
               return EmptySink()
            }

            return SafeSink(sink, DetachAction(15, cache, this))
         }

         return EmptySink()
      }
   }

   /**
    * Records in closed whether a network is active right now, then registers the default network
    * callback. Any RuntimeException from registration is logged at WARN level (5), if that level
    * is loggable, and reported as false instead of being thrown.
    */
   override fun register(): Boolean {
      val supplier = this.secondary as ValueSupplier<*>
      this.closed = (supplier.get() as ConnectivityManager).activeNetwork != null

      try {
         (supplier.get() as ConnectivityManager).registerDefaultNetworkCallback(this.tertiary as Callback)
         return true
      } catch (e: RuntimeException) {
         if (Log.isLoggable("ConnectivityMonitor", 5)) {
            Log.w("ConnectivityMonitor", "Failed to register callback", e)
         }

         return false
      }
   }

   /**
    * Resolves the auto-init setting in order: first the auto_init key in the messaging
    * preferences, then the firebase_messaging_auto_init_enabled manifest meta-data (flag 128 is
    * GET_META_DATA), and null if neither is present. The app is checked for initialization before
    * its context is used.
    */
   fun readAutoInitFlag(): Boolean? {
      val app = (this.tertiary as FirebaseMessaging).a
      app.checkInitialized()
      val context: Context = app.applicationContext
      val preferences: SharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
      if (preferences.contains("auto_init")) {
         return preferences.getBoolean("auto_init", false)
      }

      try {
         val packageManager = context.packageManager
         if (packageManager != null) {
            val applicationInfo = packageManager.getApplicationInfo(context.packageName, 128)
            if (applicationInfo != null) {
               val metaData = applicationInfo.metaData
               if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                  return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
               }
            }
         }
      } catch (e: PackageManager.NameNotFoundException) {
      }

      return null
   }

   /**
    * Builds a form-encoded string of the search filters and posts it to the search-params URL.
    * Nothing is sent for similar searches, or when the criteria check fails and uuid is null or
    * empty.
    */
   fun sendSearchParams(
      criteria: TourCriteria,
      searchUuid: String,
      similarSearchUuid: String,
      uuid: String?,
      isSimilar: Boolean,
      hotelsCount: Int
   ) {
      if (!isSimilar && (UIManager.checkCriteria(criteria) || !UiUtilsLike.isNullOrEmpty(uuid))) {
         // Closed is set by sendSearchResults after its report. On the same instance, the hotel
         // counts are therefore added only when the results report has already been sent.
         val sendHotels = this.closed
         var params = (if (!isSimilar) "data[searchUuid]=" + searchUuid
               else "data[searchUuid]=" + similarSearchUuid + "&data[originalSearchUuid]=" + searchUuid) +
               "&data[uuid]=" + uuid
         val userData = this.primary as AnalyticsUserData
         val activity = userData.fragment
         // The customer hash is added only when the check on the activity passes. The same check
         // later gates customerUuid.
         if (Z1_2.J(activity)) {
            params = params + "&data[customer_hash]=" + userData.getUserHash2()
         }

         if (sendHotels && hotelsCount > 0 && !isSimilar) {
            val prefix = params + "&data[hotelsLength]=" + hotelsCount + "&data[hotelsWithoutOil]="
            val hotels: List<*> = if (activity != null) {
               UIManager.getHotelsWithFilter(activity, criteria)
            } else {
               ArrayList<Hotel>()
            }

            // Counts hotels whose first tour is valid. For example, with three hotels (one without
            // tours, one whose first tour is invalid, one whose first tour is valid) the count is
            // 1. A null activity gives an empty list and a count of 0.
            var withoutOil = 0
            for (index in 0 until hotels.size) {
               if ((hotels[index] as Hotel).getTours() != null && (hotels[index] as Hotel).getTours().size > 0
                  && ((hotels[index] as Hotel).getTours()[0] as Tour).valid
               ) {
                  withoutOil++
               }
            }

            params = prefix + withoutOil
         }

         // Each facility key is 1 when the criteria's facility set contains the listed id, and
         // purposes work the same way. beachLine values 1, 2 and 3 map to firstLine, secondLine
         // and thirdLine, so any other value sends 0 for all three.
         params = params +
               "&data[sandBeach]=" + (if (criteria.getFacilities().contains(136)) 1 else 0) +
               "&data[pebbleBeach]=" + (if (criteria.getFacilities().contains(137)) 1 else 0) +
               "&data[sandPebbleBeach]=" + (if (criteria.getFacilities().contains(211)) 1 else 0) +
               "&data[children_animators]=" + (if (criteria.getFacilities().contains(229)) 1 else 0) +
               "&data[children_seaEnter]=" + (if (criteria.childrenSeaEnter) 1 else 0) +
               "&data[children_childmenu]=" + (if (criteria.getFacilities().contains(163)) 1 else 0) +
               "&data[children_childBed]=" + (if (criteria.getFacilities().contains(114)) 1 else 0) +
               "&data[children_nanny]=" + (if (criteria.getFacilities().contains(113)) 1 else 0) +
               "&data[children_clubs]=" + (if (criteria.getFacilities().contains(112)) 1 else 0) +
               "&data[withKids]=" + (if (criteria.getPurposes().contains(5)) 1 else 0) +
               "&data[adultsOnly]=" + (if (criteria.getFacilities().contains(217)) 1 else 0) +
               "&data[forCouples]=" + (if (criteria.getPurposes().contains(8)) 1 else 0) +
               "&data[nearTheLift]=" + (if (criteria.nearLift) 1 else 0) +
               "&data[nearTheBeach]=" + (if (criteria.nearBeach) 1 else 0) +
               "&data[nearTheCenter]=" + (if (criteria.nearCenter) 1 else 0) +
               "&data[firstLine]=" + (if (criteria.beachLine == 1) 1 else 0) +
               "&data[secondLine]=" + (if (criteria.beachLine == 2) 1 else 0) +
               "&data[thirdLine]=" + (if (criteria.beachLine == 3) 1 else 0) +
               "&data[beachOwner]=" + (if (criteria.beachOwner) 1 else 0) +
               "&data[airConditioner]=" + (if (criteria.getFacilities().contains(83)) 1 else 0) +
               "&data[directFlight]=" + (if (criteria.directFlight) 1 else 0) +
               "&data[minPrice]=" + criteria.minPrice
         // Example: maxPrice 1500000 with minPrice 0 sends maxPrice 0. The same max with minPrice
         // 10000 sends 1500000, and a max of 200000 sends 200000. A max of 0 or below always sends
         // 0.
         if (criteria.getMaxPrice() > 0 && (criteria.getMaxPrice() != 1500000 || criteria.minPrice > 0)) {
            params = params + "&data[maxPrice]=" + criteria.getMaxPrice()
         } else {
            params = params + "&data[maxPrice]=0"
         }

         // The rating comparisons are exact, so only 4.5, 4.0, 3.5 and 3.0 set a flag. For
         // example, rating 3.7 sends 0 for best, better, good and satisfactorily, and also 0 for
         // noScore, which is 1 only below 3.0.
         if (criteria.rating == 4.5) {
            params = params + "&data[best]=1"
         } else {
            params = params + "&data[best]=0"
         }

         if (criteria.rating == 4.0) {
            params = params + "&data[better]=1"
         } else {
            params = params + "&data[better]=0"
         }

         if (criteria.rating == 3.5) {
            params = params + "&data[good]=1"
         } else {
            params = params + "&data[good]=0"
         }

         if (criteria.rating == 3.0) {
            params = params + "&data[satisfactorily]=1"
         } else {
            params = params + "&data[satisfactorily]=0"
         }

         // pool is always sent as 0. saunaBathHammam is 1 when either facility 148 or 149 is
         // present.
         params = (if (criteria.rating < 3.0) params + "&data[noScore]=1" else params + "&data[noScore]=0") +
               "&data[wifi]=" + (if (criteria.getFacilities().contains(74)) 1 else 0) +
               "&data[wellness]=" + (if (criteria.getPurposes().contains(4)) 1 else 0) +
               "&data[pool]=0" +
               "&data[heatedPool]=" + (if (criteria.getFacilities().contains(174)) 1 else 0) +
               "&data[aquapark]=" + (if (criteria.getFacilities().contains(61)) 1 else 0) +
               "&data[spaAndHealth]=" + (if (criteria.getFacilities().contains(147)) 1 else 0) +
               "&data[cashback]=" + (if (criteria.cashback) 1 else 0) +
               "&data[lonelyMan]=" + (if (criteria.getFacilities().contains(-250)) 1 else 0) +
               "&data[openPool]=" + (if (criteria.getFacilities().contains(60)) 1 else 0) +
               "&data[closePool]=" + (if (criteria.getFacilities().contains(59)) 1 else 0) +
               "&data[seaPool]=" + (if (criteria.getFacilities().contains(173)) 1 else 0) +
               "&data[kidsPool]=" + (if (criteria.getFacilities().contains(111)) 1 else 0) +
               "&data[waterslides]=" + (if (criteria.getFacilities().contains(175)) 1 else 0) +
               "&data[saunaBathHammam]=" +
               (if (!criteria.getFacilities().contains(148) && !criteria.getFacilities().contains(149)) 0 else 1) +
               "&data[jacuzzi]=" + (if (criteria.getFacilities().contains(64)) 1 else 0)
         if (criteria.exclusive) {
            params = params + "&data[exclusive]=1"
         } else {
            params = params + "&data[exclusive]=0"
         }

         // Each operator adds its own key indexed by the operator's id with value 1. An empty
         // operator list adds nothing.
         for (index in 0 until criteria.getOperators().size) {
            params = params + "&data[operators][" + (criteria.getOperators()[index] as Operator).id + "]=1"
         }

         if (!TextUtils.isEmpty(userData.getClientUuid())) {
            params = params + "&clientUuid=" + userData.getClientUuid()
         }

         if (Z1_2.J(activity)) {
            params = params + "&customerUuid=" + Z1_2.getCustomerUuid(activity)
         }

         // The report goes through HttpUtils using the sender's scope. The fifth argument is false
         // here, as it is in sendSearchResults.
         val sender = this.secondary as CriteriaOptions
         HttpUtils.send(sender.scope, sender, ApiUrls.searchParamsUrl, params, false)
      }
   }

   /** The search's result report (error flag, server code, timings), sent once per search. */
   fun sendSearchStatus(
      error: Int,
      serverCode: Int,
      criteria: TourCriteria,
      searchUuid: String,
      startTime: Long,
      firstToursTime: Long,
      productType: String
   ) = sendSearchResults(error, serverCode, criteria, searchUuid, startTime, firstToursTime, productType)

   /** The report of the filters a search ran with, under its filtered-search id. */
   fun sendFilteredSearch(
      criteria: TourCriteria,
      searchUuid: String,
      similarSearchUuid: String,
      uuid: String?,
      isSimilar: Boolean,
      hotelsCount: Int
   ) = sendSearchParams(criteria, searchUuid, similarSearchUuid, uuid, isSimilar, hotelsCount)

   /**
    * Sends the results report at most once per instance. It returns at once when closed is set and
    * sets closed after sending. The report includes the route, dates, categories, meals, party
    * size, A/B tests, timings and hotel counts.
    */
   fun sendSearchResults(
      error: Int,
      serverCode: Int,
      criteria: TourCriteria,
      searchUuid: String,
      startTime: Long,
      firstToursTime: Long,
      productType: String
   ) {
      if (this.closed) {
         return
      }

      val userData = this.primary as AnalyticsUserData
      val activity = userData.fragment
      var params: String
      if (activity != null) {
         UIManager.getHotels(activity)
         // Country slots are padded to three. For example, one country gives toCountry0 set to its
         // id and toCountry1 and toCountry2 set to 0. Four countries give four keys and no
         // padding. A null or empty list falls back to the single criteria.country.
         var query = "data[fromCity]=" + criteria.fromCity.id
         val countries = criteria.countries
         if (countries != null && countries.size != 0) {
            for (index in 0 until criteria.countries.size) {
               query = query + "&data[toCountry" + index + "]=" + (criteria.countries[index] as Country).id
            }

            for (index in criteria.countries.size until 3) {
               query = query + "&data[toCountry" + index + "]=0"
            }
         } else {
            query = query + "&data[toCountry0]=" + criteria.country.id + "&data[toCountry1]=0" + "&data[toCountry2]=0"
         }

         // At most five resorts are sent, because the loop breaks after index 4. Unlike countries,
         // missing resort slots are not padded.
         for (index in 0 until criteria.getResorts().size) {
            query = query + "&data[toCity" + index + "]=" + (criteria.getResorts()[index] as Resort).id
            if (index == 4) {
               break
            }
         }

         // The five hotel keys are always sent as 0 regardless of the criteria.
         for (index in 0 until 5) {
            query = query + "&data[hotel" + index + "]=0"
         }

         // SimpleDateFormat uses the default locale and time zone. The formatted dates are
         // URL-encoded before they are appended.
         val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
         val builder = StringBuilder(
            query + "&data[dateFrom]=" + URLEncoder.encode(dateFormat.format(criteria.getDateFrom())) +
                  "&data[dateTo]=" + URLEncoder.encode(dateFormat.format(criteria.getDateTo())) +
                  "&data[nightFrom]=" + criteria.nightFrom +
                  "&data[nightTo]=" + criteria.nightTo
         )

         // Hotel categories; anyCategory marks whether at least one was selected
         var categories: String
         var anyCategory: Int
         if (!criteria.getHotelCategories().contains(7) && !criteria.getHotelCategories().contains(8)) {
            categories = "&data[hotelCategory_5]=0"
            anyCategory = 0
         } else {
            categories = "&data[hotelCategory_5]=1"
            anyCategory = 1
         }

         if (!criteria.getHotelCategories().contains(4) && !criteria.getHotelCategories().contains(9)) {
            categories = categories + "&data[hotelCategory_4]=0"
         } else {
            categories = categories + "&data[hotelCategory_4]=1"
            anyCategory = 1
         }

         if (criteria.getHotelCategories().contains(3)) {
            categories = categories + "&data[hotelCategory_3]=1"
            anyCategory = 1
         } else {
            categories = categories + "&data[hotelCategory_3]=0"
         }

         // Either id 1 or id 2 sets hotelCategory_2 and hotelCategory_1 together. Several other
         // keys also cover a pair of ids, such as 7 or 8 and 4 or 9.
         if (!criteria.getHotelCategories().contains(1) && !criteria.getHotelCategories().contains(2)) {
            categories = categories + "&data[hotelCategory_2]=0" + "&data[hotelCategory_1]=0"
         } else {
            categories = categories + "&data[hotelCategory_2]=1" + "&data[hotelCategory_1]=1"
            anyCategory = 1
         }

         if (!criteria.getHotelCategories().contains(6) && !criteria.getHotelCategories().contains(11)) {
            categories = categories + "&data[hotelCategory_villa]=0"
         } else {
            categories = categories + "&data[hotelCategory_villa]=1"
            anyCategory = 1
         }

         if (criteria.getHotelCategories().contains(5)) {
            categories = categories + "&data[hotelCategory_apartments]=1"
            anyCategory = 1
         } else {
            categories = categories + "&data[hotelCategory_apartments]=0"
         }

         if (criteria.getHotelCategories().contains(10)) {
            categories = categories + "&data[hotelCategory_hostel]=1"
            anyCategory = 1
         } else {
            categories = categories + "&data[hotelCategory_hostel]=0"
         }

         if (criteria.getHotelCategories().contains(12)) {
            categories = categories + "&data[hotelCategory_club_hotel]=1"
            anyCategory = 1
         } else {
            categories = categories + "&data[hotelCategory_club_hotel]=0"
         }

         if (criteria.getHotelCategories().contains(13)) {
            categories = categories + "&data[hotelCategory_aparthotel]=1"
            anyCategory = 1
         } else {
            categories = categories + "&data[hotelCategory_aparthotel]=0"
         }

         if (criteria.getHotelCategories().contains(14)) {
            categories = categories + "&data[hotelCategory_hotel_complex]=1"
            anyCategory = 1
         } else {
            categories = categories + "&data[hotelCategory_hotel_complex]=0"
         }

         if (criteria.getHotelCategories().contains(15)) {
            categories = categories + "&data[hotelCategory_resort_city]=1"
            anyCategory = 1
         } else {
            categories = categories + "&data[hotelCategory_resort_city]=0"
         }

         if (criteria.getHotelCategories().contains(16)) {
            categories = categories + "&data[hotelCategory_sanatorium]=1"
            anyCategory = 1
         } else {
            categories = categories + "&data[hotelCategory_sanatorium]=0"
         }

         if (criteria.getHotelCategories().contains(17)) {
            categories = categories + "&data[hotelCategory_pension]=1"
            anyCategory = 1
         } else {
            categories = categories + "&data[hotelCategory_pension]=0"
         }

         if (criteria.getHotelCategories().contains(18)) {
            categories = categories + "&data[hotelCategory_holiday_house]=1"
            anyCategory = 1
         } else {
            categories = categories + "&data[hotelCategory_holiday_house]=0"
         }

         if (criteria.getHotelCategories().contains(19)) {
            categories = categories + "&data[hotelCategory_restBase]=1"
            anyCategory = 1
         } else {
            categories = categories + "&data[hotelCategory_restBase]=0"
         }

         if (criteria.getHotelCategories().contains(20)) {
            categories = categories + "&data[hotelCategory_guest_house]=1"
            anyCategory = 1
         } else {
            categories = categories + "&data[hotelCategory_guest_house]=0"
         }

         if (criteria.getHotelCategories().contains(22)) {
            categories = categories + "&data[hotelCategory_boutique_hotel]=1"
            anyCategory = 1
         } else {
            categories = categories + "&data[hotelCategory_boutique_hotel]=0"
         }

         if (criteria.getHotelCategories().contains(21)) {
            categories = categories + "&data[hotelCategory_hotel]=1"
            anyCategory = 1
         } else {
            categories = categories + "&data[hotelCategory_hotel]=0"
         }

         // hotelCategory_all is 1 only when no category key above was set, so an empty category
         // set reports every specific key as 0 and all as 1.
         val builder1 = StringBuilder(
            builder.append(
               if (anyCategory == 0) categories + "&data[hotelCategory_all]=1"
               else categories + "&data[hotelCategory_all]=0"
            ).toString()
         )

         // Meal types; anyMeal marks whether at least one was selected
         var meals: String
         // Meal keys follow the same scheme as the categories: fb covers ids 3 or 4, hb covers 5
         // or 6, and meal_all is 1 only when no meal key was set.
         var anyMeal: Int
         if (criteria.getMeals().contains(8)) {
            meals = "&data[meal_uai]=1"
            anyMeal = 1
         } else {
            meals = "&data[meal_uai]=0"
            anyMeal = 0
         }

         if (criteria.getMeals().contains(1)) {
            meals = meals + "&data[meal_ai]=1"
            anyMeal = 1
         } else {
            meals = meals + "&data[meal_ai]=0"
         }

         if (criteria.getMeals().contains(2)) {
            meals = meals + "&data[meal_bb]=1"
            anyMeal = 1
         } else {
            meals = meals + "&data[meal_bb]=0"
         }

         if (!criteria.getMeals().contains(3) && !criteria.getMeals().contains(4)) {
            meals = meals + "&data[meal_fb]=0"
         } else {
            meals = meals + "&data[meal_fb]=1"
            anyMeal = 1
         }

         if (!criteria.getMeals().contains(5) && !criteria.getMeals().contains(6)) {
            meals = meals + "&data[meal_hb]=0"
         } else {
            meals = meals + "&data[meal_hb]=1"
            anyMeal = 1
         }

         if (criteria.getMeals().contains(7)) {
            meals = meals + "&data[meal_ro]=1"
            anyMeal = 1
         } else {
            meals = meals + "&data[meal_ro]=0"
         }

         if (criteria.getMeals().contains(10)) {
            meals = meals + "&data[meal_lhb]=1"
            anyMeal = 1
         } else {
            meals = meals + "&data[meal_lhb]=0"
         }

         if (criteria.getMeals().contains(11)) {
            meals = meals + "&data[meal_ai_no_alc]=1"
            anyMeal = 1
         } else {
            meals = meals + "&data[meal_ai_no_alc]=0"
         }

         var result = builder1.append(
            if (anyMeal == 0) meals + "&data[meal_all]=1" else meals + "&data[meal_all]=0"
         ).toString() +
               "&data[adults]=" + criteria.adults +
               "&data[kids]=" + criteria.kids +
               "&data[infants]=" + criteria.infants +
               "&data[directFlight]=" + (if (criteria.directFlight) 1 else 0)
         UIManager.getOperatorsFilter(activity)
         // The operators filter is fetched again here and its string form is URL-encoded into a
         // single operators key.
         if (UIManager.getOperatorsFilter(activity).toString() != null) {
            UIManager.getOperatorsFilter(activity)
            result = result + "&data[operators]=" + URLEncoder.encode(UIManager.getOperatorsFilter(activity).toString())
         }

         val withAdvert = result + "&data[advert_id]=" + userData.getAdvertId()
         val withHash = if (Z1_2.J(activity)) withAdvert + "&data[customer_hash]=" + userData.getUserHash2() else withAdvert
         val date = Date(startTime)
         val timestampFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
         // The timestamp is the search start time, not the send time, formatted to the second and
         // URL-encoded.
         var withTests = withHash + "&data[timestamp]=" + URLEncoder.encode(timestampFormat.format(date))
         val dalroMex = userData.getBraroBex()
         // Each A/B test adds uuid, slug and version keys under its list index. Version is b when
         // the variant is 1 and a otherwise.
         for (index in 0 until dalroMex.size) {
            withTests = withTests +
                  "&data[ab_tests][" + index + "][uuid]=" + (dalroMex[index] as ABTest).testGuid +
                  "&data[ab_tests][" + index + "][slug]=" + (dalroMex[index] as ABTest).testValue +
                  "&data[ab_tests][" + index + "][version]=" + (if ((dalroMex[index] as ABTest).getVariant() == 1) "b" else "a")
         }

         val withSearch = withTests + "&data[searchUuid]=" + searchUuid
         // Long division truncates before rounding. For example, a start of 10000 ms and first
         // tours at 14500 ms gives 4. timeFirstTours is 0 when no hotels were loaded, and 3 when
         // firstToursTime is earlier than startTime.
         val firstToursSeconds = Math.round(((firstToursTime - startTime) / 1000L).toFloat())
         val hotels = UIManager.getHotels(activity)
         val hotelsSize = hotels.size
         val builder2 = StringBuilder(
            withSearch +
                  "&data[timeFirstTours]=" + (if (hotelsSize == 0) 0 else if (firstToursSeconds >= 0) firstToursSeconds else 3) +
                  "&data[timeSearchFinished]=" + Math.round(((System.currentTimeMillis() - startTime) / 1000L).toFloat()) +
                  "&data[hotelsLength]=" + hotelsSize +
                  "&data[hotelsWithoutOil]="
         )
         val allHotels = UIManager.getHotels(activity)
         var withoutOil = 0
         for (index in 0 until allHotels.size) {
            if ((allHotels[index] as Hotel).getTours() != null && (allHotels[index] as Hotel).getTours().size > 0
               && ((allHotels[index] as Hotel).getTours()[0] as Tour).valid
            ) {
               withoutOil++
            }
         }

         // The tail adds the error flag, server code, a fixed android source and the product type,
         // followed by customerUuid and clientUuid when they are available.
         params = builder2.append(withoutOil).toString() +
               "&data[error]=" + error +
               "&data[serverCode]=" + serverCode +
               "&data[source]=android" +
               "&data[productType]=" + productType
         if (Z1_2.J(activity)) {
            params = params + "&customerUuid=" + Z1_2.getCustomerUuid(activity)
         }

         if (!TextUtils.isEmpty(userData.getClientUuid())) {
            params = params + "&clientUuid=" + userData.getClientUuid()
         }
      } else {
         // Without an activity, an empty string is still sent and closed is still set, so a later
         // call for the same instance sends nothing.
         params = ""
      }

      val sender = this.secondary as CriteriaOptions
      HttpUtils.send(sender.scope, sender, ApiUrls.searchResultsUrl, params, false)
      this.closed = true
   }

   /**
    * Acts only when closed marks a pending delivery. It posts a GlideExecutor task built with this
    * instance onto the handler in tertiary and clears the flag, so repeated calls before the next
    * set post once.
    */
   fun resumeDelivery() {
      if (!this.closed) {
         return
      }

      val task = GlideExecutor(14, this)
      (this.tertiary as TaskHandler).post(task)
      this.closed = false
   }

   /**
    * The delay is stored in milliseconds first and then checked against the current time. For
    * example, a delay of Long.MAX_VALUE ms leaves the difference smaller than or equal to the
    * delay and throws, because now plus delay would overflow a Long.
    */
   fun setInitialDelay(duration: Long, timeUnit: TimeUnit) {
      (this.secondary as WorkSpec).initialDelay = timeUnit.toMillis(duration)
      if (Long.MAX_VALUE - System.currentTimeMillis() <= (this.secondary as WorkSpec).initialDelay) {
         throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
      }
   }

   /**
    * Updates a key under this instance's lock and marks the reference. It returns false only when
    * the store reports no change. A change leads to at most one queued disk-write task at a time.
    */
   @Suppress("UNCHECKED_CAST")
   fun updateValue(key: String?, value: String?): Boolean {
      synchronized(this) {
         val reference = this.primary as AtomicMarkableReference<UserStore>
         if (!reference.reference.update(key, value)) {
            return false
         }

         reference.set(reference.reference, true)
      }

      val task = androidx.emoji2.text.o_2(25, this)
      val pending = this.secondary as AtomicReference<Any?>
      // Queue the task only if none is waiting yet
      do {
         // The task is submitted only when it replaces null. If another task is already waiting,
         // the loop ends because pending is not null, and true is returned without a second
         // submit. A pending value cleared between the failed swap and the check makes the loop
         // try again.
         if (pending.compareAndSet(null, task)) {
            ((this.tertiary as UserInfoStore).workers as WorkerPool).diskWorker.submit(task)
            return true
         }
      } while (pending.get() == null)

      return true
   }

   /**
    * Reads the key from preferences on the first call only and caches the result in secondary. A
    * missing key caches null, and that null is returned on later calls without reading again.
    */
   fun readPreference(): String? {
      if (!this.closed) {
         this.closed = true
         this.secondary = (this.tertiary as FocusState).preferences().getString(this.primary as String, null)
      }

      return this.secondary as String?
   }

   /**
    * apply() updates the in-memory preferences at once and writes to disk asynchronously. The
    * cached copy is replaced so later reads see the new value.
    */
   fun writePreference(value: String?) {
      val editor = (this.tertiary as FocusState).preferences().edit()
      editor.putString(this.primary as String, value)
      editor.apply()
      this.secondary = value
   }

   /**
    * Analytics role (kind 4). Closed starts false, so the first sendSearchResults sends, and
    * sendSearchParams omits hotel counts until that has happened.
    */
   constructor(
      _getAnalyticsUserDataRepository: AnalyticsUserData,
      _sendAnalyticsUserDataRepository: CriteriaOptions,
      _getParamsListeners: ParamsListeners
   ) {
      this.kind = 4
      this.primary = _getAnalyticsUserDataRepository
      this.secondary = _sendAnalyticsUserDataRepository
      this.tertiary = _getParamsListeners
   }

   /**
    * Work request role (kind 1). It starts with a random id, a spec naming the worker class, and a
    * tag set holding the class name. buildRequest uses all three.
    */
   constructor(workerClass: Class<*>) {
      this.kind = 1
      val uuid = UUID.randomUUID()
      this.primary = uuid
      val id = (this.primary as UUID).toString()
      val name = workerClass.name
      this.secondary = WorkSpec(id, name)
      this.tertiary = mutableSetOf(workerClass.name)
   }

   /**
    * Kind 12 gets a lock object for isClosed, two empty lists and closed set to true. Every other
    * kind passed here gets two 16-float arrays, which is the size of a 4x4 matrix, and a
    * TimedValueQueue.
    */
   constructor(kind: Int) {
      this.kind = kind
      when (kind) {
         12 -> {
            this.primary = Any()
            this.secondary = ArrayList<Any>()
            this.tertiary = ArrayList<Any>()
            this.closed = true
         }
         else -> {
            this.primary = FloatArray(16)
            this.secondary = FloatArray(16)
            this.tertiary = TimedValueQueue(1, 0.toByte())
         }
      }
   }

   /**
    * Track output role (kind 0). The wrapper map starts empty and is filled only by
    * getOrCreateWrapper for type 3.
    */
   constructor(output: GlobalLayoutListener, parser: ResponseParser) {
      this.kind = 0
      this.primary = output
      this.secondary = parser
      this.tertiary = SparseArray<Wrapper>()
   }

   /**
    * Kind 5 keeps the application context. It builds a handler on the background looper, and
    * builds the receiver with a separate handler on the event looper and the given listener.
    */
   constructor(
      context: Context,
      backgroundLooper: Looper,
      eventLooper: Looper,
      listener: NoisyAudioListener,
      handlerFactory: HandlerFactory
   ) {
      this.kind = 5
      this.primary = context.applicationContext
      this.tertiary = handlerFactory.createHandler(backgroundLooper, null)
      this.secondary = NoisyAudioReceiver(this, handlerFactory.createHandler(eventLooper, null), listener)
   }

   /**
    * Glide registry role (kind 7). The three arguments are passed unchanged to createRegistry each
    * time get() runs.
    */
   constructor(glide: com.bumptech.glide.b_2, modules: List<*>, moduleConfig: GlideModuleConfig) {
      this.kind = 7
      this.primary = glide
      this.secondary = modules
      this.tertiary = moduleConfig
   }

   /**
    * Network monitor role (kind 8). The Callback is built once and stored, so register() and a()
    * add and remove the same object.
    */
   constructor(supplier: ValueSupplier<*>, listener: n) {
      this.kind = 8
      this.tertiary = Callback(2, this)
      this.secondary = supplier
      this.primary = listener
   }

   /**
    * User key store role (kind 15). Closed records isInternal, and the UserStore is built with
    * 8192 when internal and 1024 otherwise. The mark starts false and the pending-task slot starts
    * empty.
    */
   constructor(store: UserInfoStore, isInternal: Boolean) {
      this.kind = 15
      this.tertiary = store
      this.secondary = AtomicReference<Any?>(null)
      this.closed = isInternal
      val keys = UserStore(if (isInternal) 8192 else 1024)
      this.primary = AtomicMarkableReference(keys, false)
   }

   constructor(strategy: DiffStrategy, nodeState: NodeState, selection: SelectionState) {
      this.kind = 3
      this.primary = strategy
      this.secondary = nodeState
      this.tertiary = selection
      this.closed = true
   }

   /**
    * Media-cache editor (kind 10). The two flags match the indexes accepted by openFile for this
    * role.
    */
   constructor(cache: MediaCache, entry: MediaCacheEntry) {
      this.kind = 10
      this.tertiary = cache
      this.primary = entry
      this.secondary = BooleanArray(2)
   }

   constructor(cache: ImageCache, entry: ImageCacheEntry) {
      this.kind = 2
      this.tertiary = cache
      this.primary = entry
      this.secondary = BooleanArray(2)
   }

   /**
    * Auto-init role (kind 9). Secondary stays null until ensureInitialized reads the setting.
    */
   constructor(messaging: FirebaseMessaging, subscriber: EventSubscriber) {
      this.kind = 9
      this.tertiary = messaging
      this.primary = subscriber
   }

   constructor(cache: RequestHelper, entry: RequestEntry) {
      this.kind = 14
      this.tertiary = cache
      this.primary = entry
      // Readable entries get no flags array. getWritableFile only touches the array when the entry
      // is not readable.
      this.secondary = if (entry.readable) null else BooleanArray(cache.valueCount)
   }

   constructor(cache: HttpCache, entry: HttpCacheEntry) {
      this.kind = 16
      this.tertiary = cache
      this.primary = entry
      // Same rule as the request cache, but with a fixed size of two for the HTTP cache entry's
      // slots.
      this.secondary = if (entry.readable) null else BooleanArray(2)
   }

   /**
    * Kind 6 sets up the spatializer listener only when an AudioManager is found and
    * MediaUtil.isFeatureSupported returns false. Closed records whether the immersive audio level
    * is non-zero. Every other case leaves all slots null and closed false.
    */
   constructor(context: Context?, trackSelector: TrackSelectorHost) {
      this.kind = 6
      val manager: AudioManager? = if (context == null) null else AudioServices.getAudioManager(context)
      if (manager != null) {
         if (!MediaUtil.isFeatureSupported(context!!)) {
            val spatializer = manager.spatializer
            this.primary = spatializer
            this.closed = spatializer.immersiveAudioLevel != 0
            val listener = SpatializerListener(trackSelector)
            this.tertiary = listener
            val looper = Looper.myLooper()
            // The listener's handler is bound to the calling thread's looper, so construction on a
            // thread without a looper fails this check.
            MediaAssertions.checkStateNotNull(looper)
            val handler = Handler(looper!!)
            this.secondary = handler
            spatializer.addOnSpatializerStateChangedListener(HandlerExecutor(0, handler), listener)
            return
         }
      }

      this.primary = null
      this.closed = false
      this.secondary = null
      this.tertiary = null
   }

   companion object {
      // Fills the matrix with a rotation about the Y axis taken from the source matrix
      @JvmStatic
      fun setYawRotation(matrix: FloatArray, source: FloatArray) {
         Matrix.setIdentityM(matrix, 0)
         val z = source[10]
         val x = source[8]
         // Android Matrix arrays are column-major, so entries 0, 2, 8 and 10 form a rotation about
         // the Y axis. Example: source[8] 0.6 and source[10] 0.8 give a length of 1, so matrix[0]
         // is 0.8, matrix[2] is 0.6, matrix[8] is -0.6 and matrix[10] is 0.8.
         val length = Math.sqrt((x * x + z * z).toDouble()).toFloat()
         matrix[0] = source[10] / length
         val cosine = matrix[0]
         val sine = source[8]
         matrix[2] = sine / length
         matrix[8] = -sine / length
         matrix[10] = cosine
      }
   }
}
