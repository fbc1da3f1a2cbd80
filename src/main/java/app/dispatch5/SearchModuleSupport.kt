package app.dispatch5

import androidx.room.RoomDatabase
import app.config2.ServiceHolder
import app.request.AppContextHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/* Room's builder calls and the holders' members under the shrunk names the search database definition uses. */

/** Room.Builder.allowMainThreadQueries. */
fun <T : RoomDatabase> RoomDatabase.Builder<T>.a(): RoomDatabase.Builder<T> = allowMainThreadQueries()

/** Room.Builder.setQueryCoroutineContext: the database's queries run on [context]. */
fun <T : RoomDatabase> RoomDatabase.Builder<T>.c(context: CoroutineContext): RoomDatabase.Builder<T> = setQueryCoroutineContext(context)

/** The IO dispatcher of the holder. */
val ServiceHolder.io: CoroutineDispatcher get() = sessionStore

/** The application the holder keeps. */
val AppContextHolder.application get() = context
