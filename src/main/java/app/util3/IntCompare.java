package app.util3;

public abstract class IntCompare {
    /**
     * Compare int values - any limits
     *
     * @return <p>return -1 if o1 less then o2,<br/>
     * 0 if o1 equals o2,<br/>
     * 1 if o1 greater then o2</p>
     */
    public static int compareInts(final int o1, final int o2) {
        // Direct comparison instead of subtraction, so extremes like MIN_VALUE cannot overflow.
        return o1 < o2 ? -1 : o1 == o2 ? 0 : 1;
    }
}
