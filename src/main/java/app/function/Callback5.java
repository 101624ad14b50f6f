package app.function;

/**
 * Function with 5 argument.
 * @param <T1> The type of first argument.
 * @param <T2> The type of second argument.
 * @param <T3> The type of third argument.
 * @param <T4> The type of 4th argument.
 * @param <T5> The type of 5th argument.
 * @param <RT> The type of return value.
 */
public interface Callback5<T1,T2,T3,T4,T5,RT> extends kotlin.Function<RT> {
    /**
     * Sole abstract method, so a five-argument Java lambda or method reference fits this type.
     */
    RT invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5);
}
