/*
 * Supplies the classifier of the first KType in its list, for every kind. An empty list makes
 * invoke throw IndexOutOfBoundsException.
 */
package app.route;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class ClassifierProvider implements Function0 {
    public final int kind;
    public final List arguments;

    public ClassifierProvider(List list, int kind) {
        this.kind = kind;
        this.arguments = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((KType) this.arguments.get(0)).getClassifier();
            default:
                return ((KType) this.arguments.get(0)).getClassifier();
        }
    }
}
