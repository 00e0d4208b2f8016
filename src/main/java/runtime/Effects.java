package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.node.ComposeUiNode;
import java.util.Objects;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The Compose runtime's effect and state calls as ComposeHelpers makes them from its
 * composables (an explicit composer): each one is the real runtime function, called through its
 * compiled signature.
 */
public final class Effects {
    private Effects() {
    }

    /** rememberUpdatedState(value). */
    public static <T> State<T> rememberUpdated(T value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    /** SideEffect { effect() }. */
    public static void sideEffect(Function0<Unit> effect, Composer composer) {
        EffectsKt.SideEffect(effect, composer, 0);
    }

    /** mutableStateOf(value, policy). */
    public static MutableState<Object> mutableStateOf(Object value, SnapshotMutationPolicy<Object> policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }

    /** flow.collectAsState() (default context). */
    public static <T> State<T> collectState(StateFlow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    /** LaunchedEffect(key) { block() }. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void launchedEffect(Composer composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** LaunchedEffect(key1, key2) { block() }. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void launchedEffectKeys(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /** DisposableEffect(key) { effect() }. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void disposableEffect(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    /** The coroutine scope rememberCoroutineScope() makes for this composition. */
    public static CoroutineScope compositionScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    /** Fails: a layout node met an applier of another kind. */
    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }

    /** Updater.set: applies value to the node when inserting or when it differs from last time. */
    public static <V> void applyUpdate(Composer composer, Function2<? super ComposeUiNode, ? super V, Unit> setter, V value) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }
}
