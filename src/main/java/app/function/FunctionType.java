/*
 * Names the four slots under which FunctionRegistry stores registered player functions.
 */
package app.function;

public enum FunctionType {
    FUNCTION_TYPE_UI,
    FUNCTION_TYPE_ACTION,
    FUNCTION_TYPE_INFO_MODEL,
    FUNCTION_TYPE_RESOURCES;

}
