/*
 * Builds page jump report parameters with the app's package name as the source, plus the given fpn
 * and fpid values.
 */
package report2;

import app.jump4.PageJumpParams;
import app.util2.AppContextHolder;
import app.util2.AppUtils;

public abstract class ReportHelper {


    public static PageJumpParams createReport(String fpn, String fpid) {
        PageJumpParams report = new PageJumpParams();

        report.setFrom(AppUtils.getPackageName(AppContextHolder.getAppContext()));
        report.setFpn(fpn);
        report.setFpid(fpid);

        return report;
    }
}
