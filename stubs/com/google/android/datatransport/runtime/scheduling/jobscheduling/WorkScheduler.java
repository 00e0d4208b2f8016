// Stand-in for the datatransport runtime (not served by a registry): schedules the upload of a
// transport context's events, given the attempt number.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public interface WorkScheduler {
    void schedule(TransportContext transportContext, int attemptNumber);
}
