// Obfuscated names of DataStore's in-memory cache states: Z_2 = State (version as a), S_2 =
// ReadException, c_2 = Data, P_2 = Final, b0_2 = UnInitialized (b0_2.b its instance).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package Z0

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.UnInitialized

typealias Z_2 = androidx.datastore.core.State<*>
typealias S_2 = ReadException<*>
typealias c_2 = Data<*>
typealias P_2 = Final<*>
typealias b0_2 = UnInitialized
