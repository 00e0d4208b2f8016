// Stand-in for the AppMetrica analytics SDK (not served by a registry): an obfuscated snapshot of
// the phone's network state; b() is its cell (null without network data).
package com.yandex.metrica.impl.ob;

public class Dk {
    private final Yj cell;

    public Dk(Yj cell) {
        this.cell = cell;
    }

    public Yj b() { return cell; }
}
