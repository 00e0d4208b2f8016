package app.tasks

import android.os.Bundle

/** A bundle handed back to a client of the analytics measurement service. */
class BundleResult(@JvmField val bundle: Bundle)
