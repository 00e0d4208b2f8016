// Stand-in for the AppMetrica analytics SDK (not served by a registry): events go to the log.
package com.yandex.metrica;

import android.util.Log;
import java.util.Map;

public final class YandexMetrica {
    private YandexMetrica() { }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.i("YandexMetrica", eventName + " " + attributes);
    }
}
