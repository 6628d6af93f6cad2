package app.function;

/**
 * A function that a player screen registers in FunctionRegistry; its sub-interfaces say the type.
 */
public interface PlayerFunction {
}
