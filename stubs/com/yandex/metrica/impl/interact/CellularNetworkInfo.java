// Stand-in for the AppMetrica analytics SDK (not served by a registry): the cell-network text the
// SDK hands out (a = "key=value&..." pairs).
package com.yandex.metrica.impl.interact;

public class CellularNetworkInfo {
    public String a = "";
}
