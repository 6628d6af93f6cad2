/*
 * Bean with two boolean flags, isFromMachineActiity and isNeedUpdate, each read and written
 * through its own getter and setter and false until set.
 */
package machineactivity;

import com.cyvenor.tv.base.core.bean.BaseBean;

public class MachineActivityBean extends BaseBean {

    private boolean isFromMachineActiity;
    private boolean isNeedUpdate;

    public boolean isFromMachineActiity() {
        return isFromMachineActiity;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setFromMachineActiity(boolean fromMachineActiity) {
        isFromMachineActiity = fromMachineActiity;
    }

    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }
}
