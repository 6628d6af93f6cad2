/*
 * Static entry points for analytics reports. Errors go to ErrorReporter with a source tag, while
 * page views and search events are sent through ReportSender to the dispatcher URL. Page views go
 * as GET and search events as POST.
 */
package app.report3;

import com.cyvenor.tv.ad2.AdapterUtils;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;
import com.cyvenor.tv.sdk.search.report.param.SearchClickParam;
import com.cyvenor.tv.sdk.search.report.param.SearchQueryParam;
import com.cyvenor.tv.sdk.search.report.param.SearchViewParam;

import app.report.ErrorReporter;
import app.report.ReportSender;
import app.report2.ReportUrls;

import app.util2.StringUtils;

public abstract class ReportHelper {

    public static final String reportSource = ReportUrls.ottDispatcherUrl;

    public static void reportError(ErrorObject error,
                                   ServerErrorObject serverErrorObject){
        String from = "D";
        // The tag is "OD" when AdapterUtils.isNunaiOS() is true and "D" otherwise.
        if(AdapterUtils.isNunaiOS()){
            from="OD";
        }
        ErrorReporter.getInstance().reportError(from,error, serverErrorObject);
    }

    public static void reportPlay(String cpn,String cpid,String fpn,
                                  String fpid,long staytime,boolean mainarea){
        PageViewParams.Builder builder = new  PageViewParams.Builder();
        builder.setCpn(cpn);
        // cpid, fpn and fpid are set only when non-empty, while cpn, staytime and lot are always
        // set.
        if(!StringUtils.isEmptyText(cpid)){
            builder.setCpid(cpid);
        }
        if(!StringUtils.isEmptyText(fpn)){
            builder.setFpn(fpn);
        }
        if(!StringUtils.isEmptyText(fpid)){
            builder.setFpid(fpid);
        }
        builder.setStaytime(String.valueOf(staytime));
        // lot is "1" for the main area and "2" otherwise.
        builder.setLot(mainarea?"1":"2");
        // Uses ReportUrls.ottDispatcherUrl directly, the same value reportSource holds.
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl,builder.build());
    }

    public static void reportSearch(SearchQueryParam param){
        // Sends the query param as given, with the same URL and true flag as the keyword and
        // suggest reports below.
        ReportSender.getInstance().sendPost(reportSource,param,true);
    }

    public static void reportSearchKeyword(String keyword){
        // Empty keywords and suggestions send nothing, so no report is built from empty text.
        if(StringUtils.isEmptyText(keyword)){
            return;
        }
        SearchClickParam param = new SearchClickParam(keyword);
        ReportSender.getInstance().sendPost(reportSource,param,true);
    }

    public static void reportSearchSuggest(String suggest){
        if(StringUtils.isEmptyText(suggest)){
            return;
        }
        SearchViewParam param = new SearchViewParam(suggest);
        ReportSender.getInstance().sendPost(reportSource,param,true);
    }
}
