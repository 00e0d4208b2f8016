// Stand-in for the datatransport runtime's Dagger component (com.google.android.datatransport:
// transport-runtime, not served by a registry): the providers its builder wires together, with the
// factories it calls. Each factory gives a stand-in Part that only records what it was built from;
// nothing is stored, scheduled or sent.
package com.google.android.datatransport.runtime;

import android.content.Context;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import javax.inject.Provider;

/**
 * Providers here cache nothing: each get builds a fresh Part and calls get on every input again,
 * so two reads of transportRuntimeProvider give different objects, whereas Dagger wraps the
 * runtime's singleton-scoped providers so each yields one instance.
 */
public final class DaggerTransportRuntimeComponent {
    public Provider<Executor> executorProvider;
    public Provider<Context> setApplicationContextProvider;
    public Provider<Part> metadataBackendRegistryProvider;
    public Provider<Part> schemaManagerProvider;
    public Provider<String> packageNameProvider;
    public Provider<Part> sQLiteEventStoreProvider;
    public Provider<Part> transportRuntimeProvider;

    /** A stand-in runtime part: its name and the values of the providers it was built from. */
    public static final class Part {
        public final String name;
        public final List<Object> builtFrom;

        Part(String name, Provider<?>... from) {
            this.name = name;
            Object[] values = new Object[from.length];
            for (int i = 0; i < from.length; i++) {
                values[i] = from[i].get();
            }
            this.builtFrom = Arrays.asList(values);
        }
    }

    static Provider<Part> part(String name, Provider<?>... from) {
        return () -> new Part(name, from);
    }

    public static final class ExecutionModule_ExecutorFactory {
        public static Provider<Executor> create() {
            // Each get makes a new single-thread executor, where the runtime's module provides a
            // single executor, wrapped so that failures of its tasks are logged.
            return Executors::newSingleThreadExecutor;
        }
    }

    public static final class CreationContextFactory_Factory {
        public static Provider<Part> create(Provider<Context> context) {
            return part("CreationContextFactory", context);
        }
    }

    public static final class MetadataBackendRegistry_Factory {
        public static Provider<Part> create(Provider<Context> context, Provider<Part> creationContextFactory) {
            return part("MetadataBackendRegistry", context, creationContextFactory);
        }
    }

    public static final class SchemaManager_Factory {
        public static Provider<Part> create(Provider<Context> context) {
            return part("SchemaManager", context);
        }
    }

    public static final class EventStoreModule_PackageNameFactory {
        public static Provider<String> create(Provider<Context> context) {
            return () -> context.get().getPackageName();
        }
    }

    public static final class SQLiteEventStore_Factory {
        public static Provider<Part> create(Provider<Part> schemaManager, Provider<String> packageName) {
            return part("SQLiteEventStore", schemaManager, packageName);
        }
    }

    public static final class SchedulingConfigModule_ConfigFactory {
        public static Provider<Part> create() {
            return part("SchedulerConfig");
        }
    }

    public static final class SchedulingModule_WorkSchedulerFactory {
        public static Provider<Part> create(Provider<Context> context, Provider<Part> eventStore, Provider<Part> config) {
            return part("WorkScheduler", context, eventStore, config);
        }
    }

    public static final class DefaultScheduler_Factory {
        public static Provider<Part> create(Provider<Executor> executor, Provider<Part> backendRegistry,
                Provider<Part> workScheduler, Provider<Part> eventStore, Provider<Part> guard) {
            return part("DefaultScheduler", executor, backendRegistry, workScheduler, eventStore, guard);
        }
    }

    public static final class Uploader_Factory {
        public static Provider<Part> create(Provider<Context> context, Provider<Part> backendRegistry,
                Provider<Part> eventStore, Provider<Part> workScheduler, Provider<Executor> executor,
                Provider<Part> guard, Provider<Part> clientHealthMetricsStore) {
            return part("Uploader", context, backendRegistry, eventStore, workScheduler, executor, guard,
                    clientHealthMetricsStore);
        }
    }

    public static final class WorkInitializer_Factory {
        public static Provider<Part> create(Provider<Executor> executor, Provider<Part> eventStore,
                Provider<Part> workScheduler, Provider<Part> guard) {
            return part("WorkInitializer", executor, eventStore, workScheduler, guard);
        }
    }

    public static final class TransportRuntime_Factory {
        public static Provider<Part> create(Provider<Part> scheduler, Provider<Part> uploader, Provider<Part> initializer) {
            return part("TransportRuntime", scheduler, uploader, initializer);
        }
    }
}
