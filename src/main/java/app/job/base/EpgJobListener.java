package app.job.base;

/**
 * Told once when a job has finished, with or without error.
 */
public interface EpgJobListener {
    void onJobDone(JobResult jobResult);
}
