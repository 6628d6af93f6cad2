/*
 * Declares the episode navigation actions a player function provides: next, previous, and opening
 * the episode picker.
 */
package app.function;

public interface ActionFunction extends PlayerFunction {

     /**
     * 切换到下一集
     */
     void switchToNext();

     /**
     * 切换到上一集
     */
     void switchToPrevious();

     /**
     * 打开选集界面
     */
     void showEpgView();

}
