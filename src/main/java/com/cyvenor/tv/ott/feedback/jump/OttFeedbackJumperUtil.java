/*
 * Opens the feedback pages by route string through the shared ClassRouter instance. The S1 page
 * opens with fresh empty parameters. The result and S2 pages open with parameters from the caller,
 * so their data reaches the target page only through those objects.
 */
package com.cyvenor.tv.ott.feedback.jump;

import android.content.Context;

import com.cyvenor.tv.lib.jumper.router.ClassRouter;

import app.jump4.PageJumpParams;

/**
 * 跳转工具类
 */
public class OttFeedbackJumperUtil {
  public static final String PAGE_OTT_FEEDBACK_PRE = "ottfeedback";
  public static final String PAGE_OTT_FEEDBACK_S1_PAGE = "ottfeedback/feedback_s1";
  public static final String PAGE_OTT_FEEDBACK_S2_PAGE = "ottfeedback/feedback_s2";
  public static final String PAGE_OTT_FEEDBACK_RESULT_PAGE = "ottfeedback/feedback_result";
  public static final String PAGE_OTT_FEEDBACK_RESULT2_PAGE = "ottfeedback/feedback_result2";

  public static void gotoOttFeedBackS1Page(Context context) {
    // A new empty PageJumpParams is passed each time, so nothing carries over from an earlier
    // jump.
    ClassRouter.getInstance().open(PAGE_OTT_FEEDBACK_S1_PAGE, new PageJumpParams(), context);
  }

  public static void gotoOttFeedbackResultPage(PageJumpParams pageJumpParams, Context context) {
    ClassRouter.getInstance().open(PAGE_OTT_FEEDBACK_RESULT_PAGE, pageJumpParams, context);
  }

  /**
   * 跳转到 S2 页面
   */
  public static void gotoOttFeedbackS2Page(OttFeedbackS2JumpParams ottFeedbackS2JumpParams, Context context) {
    // The subclass parameters carry the feedback id, type and question details the S2 page reads.
    ClassRouter.getInstance().open(PAGE_OTT_FEEDBACK_S2_PAGE, ottFeedbackS2JumpParams, context);
  }
}
