/*
 * Static shortcuts that ask the ClassRouter singleton to open the feedback or network-check page
 * by route string, passing the caller's params and context through.
 */
package app.router;

import android.content.Context;

import app.jump4.PageJumpParams;

import com.cyvenor.tv.lib.jumper.router.ClassRouter;

public abstract class PageRouter {
    public static void openFeedback(PageJumpParams params, Context context) {
        ClassRouter.getInstance().open("ottfeedback/feedback_s1", params, context);
    }

    public static void openNetworkCheck(PageJumpParams params, Context context) {
        ClassRouter.getInstance().open("networkcheck/network_check", params, context);
    }
}
