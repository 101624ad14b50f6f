package app.function;

/**
 * Function with 7 argument.
 * @param <T1> The type of first argument.
 * @param <T2> The type of second argument.
 * @param <T3> The type of third argument.
 * @param <T4> The type of 4th argument.
 * @param <T5> The type of 5th argument.
 * @param <T6> The type of 6th argument.
 * @param <T7> The type of 7th argument.
 * @param <RT> The type of return value.
 */
public interface Callback7<T1,T2,T3,T4,T5,T6,T7,RT> extends kotlin.Function<RT> {
    /**
     * Being the only abstract method, this lets a seven-parameter Java lambda or method reference
     * implement the interface.
     */
    RT invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5, T6 arg6, T7 arg7);
}
