package app.job.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A job of the play data flow and its outcome. A job runs (run or onRun), then ends once with
 * finish, notifySuccess or setError/notifyError; the listener hears of it, and the jobs added with
 * addJob run after that. Status: 0 new, 1 running, 2 done, 3 failed.
 */
public class JobResult {
    public static final int STATUS_NEW = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_ERROR = 3;

    private final String name;
    private final Object model;
    private final EpgJobListener listener;
    private final List<JobResult> nextJobs = new ArrayList<>();
    private Object result;
    private AuthErrorInfo errorInfo;
    private int status = STATUS_NEW;

    public JobResult(String name, Object model, EpgJobListener listener) {
        this.name = name;
        this.model = model;
        this.listener = listener;
    }

    /** Runs the job on the calling thread. */
    public void run() {
        status = STATUS_RUNNING;
        onRun();
    }

    /** The work of the job; a job that overrides run does it there instead. */
    protected void onRun() {
    }

    public void start() {
        run();
    }

    public void execute() {
        run();
    }

    /** The input the job was made with. */
    public Object getModel() {
        return model;
    }

    /** The result once the job set one, the input before that. */
    public Object getData() {
        return result != null ? result : model;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public AuthErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public AuthErrorInfo getError() {
        return errorInfo;
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return status;
    }

    public String getName() {
        return name;
    }

    /** Ends the job as failed; info may be null when there is nothing to show. */
    public void setError(AuthErrorInfo info) {
        errorInfo = info;
        end(STATUS_ERROR);
    }

    public void notifyError(AuthErrorInfo info) {
        setError(info);
    }

    public void finish() {
        end(STATUS_DONE);
    }

    public void notifySuccess() {
        finish();
    }

    /** A job to run once this one has ended. */
    public void addJob(JobResult job) {
        if (job != null) {
            nextJobs.add(job);
        }
    }

    private void end(int endStatus) {
        status = endStatus;
        if (listener != null) {
            listener.onJobDone(this);
        }
        List<JobResult> jobs = new ArrayList<>(nextJobs);
        nextJobs.clear();
        for (JobResult job : jobs) {
            job.run();
        }
    }

    @Override
    public String toString() {
        return name + "{status=" + status + ", error=" + errorInfo + "}";
    }
}
