// Stand-in for the AppMetrica analytics SDK (not served by a registry): one of its obfuscated
// callback types (com.yandex.metrica.e), with no members the app calls.
package com.yandex.metrica;

public interface e {
}
