/*
 * Base class whose constructors, including the int one, do no work.
 */
package app.base;

public class BaseModel {

    public BaseModel() {}

    public BaseModel(int i) {}
}
