/*
 * Disposable that runs its task once, on the first dispose.
 */
package disposables;

final class RunnableDisposable extends ReferenceDisposable {

    private static final long serialVersionUID = -8219729196779211169L;

    RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    protected void onDispose(Object value) {
        runTask((Runnable) value);
    }

    protected void runTask(Runnable task) {
        task.run();
    }

    @Override
    public String toString() {
        // After dispose the held value is null, which gives for example
        // "RunnableDisposable(disposed=true, null)".
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + String.valueOf(get()) + ")";
    }
}
