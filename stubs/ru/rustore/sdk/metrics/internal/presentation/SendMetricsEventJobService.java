// Stand-in for the RuStore SDK (ru.rustore.sdk), which can't be had here: the periodic job that would
// send stored metrics events. There is no metrics server here, so each run finishes at once.
package ru.rustore.sdk.metrics.internal.presentation;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class SendMetricsEventJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
