// Stand-in for the Google Mobile Ads SDK (not served by a registry): its mediation side, which the
// app's native-ad listener also implements. A native ad as mediation hands it over.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.nativead.NativeAd;
import java.util.List;

public abstract class UnifiedNativeAd {
    public abstract String zzh();

    public abstract List<NativeAd.Image> zzk();

    public abstract String zzf();

    public abstract NativeAd.Image zzb();

    public abstract String zzg();

    public abstract String zze();

    public abstract Double zzc();

    public abstract String zzj();

    public abstract String zzi();

    public abstract Object zzd();

    public abstract Object zza();
}
