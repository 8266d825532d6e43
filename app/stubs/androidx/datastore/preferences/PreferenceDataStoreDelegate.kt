/*
 * Stand-in for Android's preferencesDataStore delegate, which is not served as a JVM jar. It hands
 * on to PreferenceDataStoreFactory of datastore-preferences-core and keeps the file in the
 * context's files folder as datastore/<name>.preferences_pb.
 */
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Each call makes a new delegate with its own store, so one store per file holds only while a name
 * is used through one top-level property.
 */
fun preferencesDataStore(name: String): ReadOnlyProperty<Context, DataStore<Preferences>> =
    PreferenceDataStoreSingletonDelegate(name)

/** One DataStore per delegate, made on first use, since two instances on one file fail. */
private class PreferenceDataStoreSingletonDelegate(
    private val name: String,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    // Null until the first getValue; later calls return this store whatever Context they pass.
    private var instance: DataStore<Preferences>? = null

    // Synchronized so two threads reading the property at once cannot both create a store on the
    // same file.
    @Synchronized
    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
        instance ?: PreferenceDataStoreFactory.create {
            // The first caller's application files folder fixes the path; later contexts are not
            // consulted.
            File(thisRef.applicationContext.filesDir, "datastore/$name.preferences_pb")
        }.also { instance = it }
}
