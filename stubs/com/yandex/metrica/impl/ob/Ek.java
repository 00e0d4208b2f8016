// Stand-in for the AppMetrica analytics SDK (not served by a registry): the obfuscated listener of a
// cell-network snapshot.
package com.yandex.metrica.impl.ob;

public interface Ek {
    void a(Dk dk);
}
