package exceptions;

/**
 * Lets only recoverable errors be collected: fatal VM errors are thrown on at once.
 */
public final class ExceptionChecks {
    private ExceptionChecks() {
    }

    public static void check(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
