/*
 * A lazily built, process-wide EmojiFontInitializer: the first getCache call creates it from the
 * application context, falling back to the given context when that is null, and later calls return
 * the same object.
 */
package app.context.cache;

import android.content.Context;

import app.tasks.EmojiFontInitializer;

public final class CacheHolder {
    public static final CacheHolder INSTANCE = new CacheHolder();
    public EmojiFontInitializer cache;

    public static EmojiFontInitializer getCache(Context context) {
        // Locking on INSTANCE makes concurrent first calls build just one.
        synchronized (INSTANCE) {
            if (INSTANCE.cache == null) {
                Context appContext = context.getApplicationContext() != null
                    ? context.getApplicationContext()
                    : context;
                INSTANCE.cache = new EmojiFontInitializer(appContext, 5);
            }
            return INSTANCE.cache;
        }
    }
}
