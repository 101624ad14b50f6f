package app.function;

/**
 * Function with 3 argument.
 * @param <T1> The type of first argument.
 * @param <T2> The type of second argument.
 * @param <T3> The type of third argument.
 * @param <RT> The type of return value.
 */
public interface Callback3<T1,T2,T3,RT> extends kotlin.Function<RT> {
    /**
     * Only abstract method, so a Java lambda can implement the interface.
     */
    RT invoke(T1 arg1, T2 arg2, T3 arg3);
}
