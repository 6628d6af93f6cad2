package playerfunction;

import app.function.ResourcesFunction;

/**
 * UI resources the dynamic (detail page) player registers in FunctionRegistry, under
 * FUNCTION_TYPE_RESOURCES. The view builders of FUNCTION_TYPE_UI come from the
 * PlayerTitleInfoController registered right after it, so this only settles resources and
 * visibility, and it keeps every ResourcesFunction default: default loading and buffer views,
 * progress and tips shown, quality, title and speed play hidden.
 */
public class UiFunctionImpl extends ResourcesFunction {
}
