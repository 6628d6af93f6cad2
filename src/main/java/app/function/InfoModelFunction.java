/*
 * Lets a player function choose which settings-menu entries appear, using the integer menu codes
 * below. DEFAULT_MENU_CONFIGS gives the full default set.
 */
package app.function;

public interface InfoModelFunction extends PlayerFunction {

    public static final int MENU_CONFIG_BARRAGE_SETTING = 5;
    public static final int MENU_CONFIG_CONTACT_PHONE = 7;
    public static final int MENU_CONFIG_FEEDBACK = 6;

    public static final int MENU_CONFIG_QUALITY = 1;
    public static final int MENU_CONFIG_SKIP_HEAD_AND_TAIL = 3;
    public static final int MENU_CONFIG_SWITCH_BARRAGE = 4;
    public static final int MENU_CONFIG_SWITCH_SCALING = 2;

    /**
     * Holds each code from 1 to 7 exactly once, in ascending numeric order, which is not the order
     * in which the constants are declared.
     */
    static final int DEFAULT_MENU_CONFIGS[] = {
            MENU_CONFIG_QUALITY,
            MENU_CONFIG_SWITCH_SCALING,
            MENU_CONFIG_SKIP_HEAD_AND_TAIL,
            MENU_CONFIG_SWITCH_BARRAGE,
            MENU_CONFIG_BARRAGE_SETTING,
            MENU_CONFIG_FEEDBACK,
            MENU_CONFIG_CONTACT_PHONE};

     /**
     * 菜单配置
     * @param menuConfigs
     */
     int[] getMenuConfig(int[] menuConfigs);

}
