// Stand-in for the AppMetrica analytics SDK (not served by a registry): the obfuscated description of
// the serving cell.
package com.yandex.metrica.impl.ob;

/**
 * Keeps the seven cell values given to the constructor, and each accessor returns one of them
 * unchanged.
 */
public class Yj {
    private final String networkType;
    private final String operatorName;
    private final Integer operatorId;
    private final Integer countryCode;
    private final Integer cellId;
    private final Integer lac;
    private final Integer signalStrength;

    public Yj(String networkType, String operatorName, Integer operatorId, Integer countryCode,
              Integer cellId, Integer lac, Integer signalStrength) {
        this.networkType = networkType;
        this.operatorName = operatorName;
        this.operatorId = operatorId;
        this.countryCode = countryCode;
        this.cellId = cellId;
        this.lac = lac;
        this.signalStrength = signalStrength;
    }

    public String m() { return networkType; }

    public String n() { return operatorName; }

    public Integer l() { return operatorId; }

    public Integer k() { return countryCode; }

    public Integer b() { return cellId; }

    public Integer e() { return lac; }

    public Integer p() { return signalStrength; }
}
