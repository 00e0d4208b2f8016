/*
 * Adapts a Kotlin two-argument function to a BiConsumer for Map.forEach. Each key and value go
 * straight to invoke, and its return value is dropped.
 */
package app.inject;

import java.util.function.BiConsumer;

public final class AdapterStatusConsumer implements BiConsumer {
    public final kotlin.jvm.functions.Function2 function;

    public AdapterStatusConsumer(adstatus.AdapterStatusFunction adapterStatusFunction) {
        this.function = adapterStatusFunction;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object adapterName, Object status) {
        this.function.invoke(adapterName, status);
    }
}
