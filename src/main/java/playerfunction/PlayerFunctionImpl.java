package playerfunction;

import app.function.InfoModelFunction;

/**
 * Menu configuration the dynamic (detail page) player registers in FunctionRegistry, under
 * FUNCTION_TYPE_INFO_MODEL. The dynamic player keeps the standard menu, so the configuration asked
 * for is handed back unchanged, and DEFAULT_MENU_CONFIGS is used when none was given.
 */
public class PlayerFunctionImpl implements InfoModelFunction {
    @Override
    public int[] getMenuConfig(int[] menuConfigs) {
        return menuConfigs != null ? menuConfigs : DEFAULT_MENU_CONFIGS.clone();
    }
}
