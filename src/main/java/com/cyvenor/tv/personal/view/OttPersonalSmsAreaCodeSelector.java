/*
 * Shows SMS area codes in a vertical TV list, grouped under digit headers and preceded by a
 * "commonly used" block of up to three recent picks that are persisted in a cache store under
 * "sms_cache". setSmsAreaCodes copies the given codes, flattens them into one list of header and
 * entry items in buildDisplayList, and installs a new adapter. That adapter's click handler
 * notifies the listener and records the pick. The recent list is loaded and updated in tasks
 * posted to the main thread, and it shares one lock with the list building. Key dispatch pins
 * horizontal focus and stops Up at the first entry.
 */
package com.cyvenor.tv.personal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import app.util2.ParseUtils;
import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.sdk.recyclerview.LinearSpacingItemDecoration;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.SmsAreaCodeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util2.FocusUtil;
import util.LayoutManagerCommonLogic;
import app.util2.StringUtils;
import app.util2.TaskExecutors;

import app.ui.helper.DrawUtils;

@SuppressLint("LongLogTag")
public class OttPersonalSmsAreaCodeSelector extends ItemCenterRecycleView {

    /**
     * Called on click with the item at the clicked position of the flattened list.
     */
    public interface SmsAreaCodeChangedListener {
        void onCodeSelected(SmsAreaCodeBean.SmsAreaCode code);
    }

    private SmsAreaCodeAdapter adapter;

    private SmsAreaCodeChangedListener changedListener;

    /**
     * Item at the most recently clicked adapter position, assigned in onItemClick.
     */
    private SmsAreaCodeBean.SmsAreaCode selectedCode;

    /**
     * Recent picks, newest first; recordRecentCode caps it at three, but a load replaces it with
     * whatever ArrayList the store returns.
     */
    private ArrayList cacheCodes = new ArrayList();

    /**
     * Holds the codes from the last non-empty setSmsAreaCodes call.
     */
    private List allCodes = new ArrayList();

    /**
     * Guards cacheCodes across the posted tasks and buildDisplayList.
     */
    private final Object lock = new Object();

    private LayoutManagerCommonLogic cacheStore;

    public OttPersonalSmsAreaCodeSelector(Context context) {
        this(context, null);
    }

    public OttPersonalSmsAreaCodeSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets a vertical layout with 10 spacing and takes the store from the application context,
     * then schedules the cache load; setSmsAreaCodes sees the recent block only if that load has
     * already run.
     */
    public OttPersonalSmsAreaCodeSelector(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        addItemDecoration(new LinearSpacingItemDecoration(10));
        cacheStore = LayoutManagerCommonLogic.get(context.getApplicationContext());
        getCacheSmsCode();
    }

    private void getCacheSmsCode() {
        TaskExecutors.postToMain(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (lock) {
                        // A missing or non-ArrayList value leaves the current list in place, and
                        // any exception is printed and ignored.
                        Object cached = cacheStore.getObject("sms_cache");
                        if (cached instanceof ArrayList) {
                            cacheCodes = (ArrayList) cached;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Trace: with the cache [A,B,C], picking D removes C and inserts D first, giving [D,A,B]; then
     * picking B removes it and reinserts it first, giving [B,D,A]. Membership relies on
     * SmsAreaCode equality.
     */
    private void recordRecentCode(final SmsAreaCodeBean.SmsAreaCode code) {
        TaskExecutors.postToMain(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (cacheCodes != null) {
                        //最新的也是只有三条
                        if (cacheCodes.contains(code)) {
                            //重复的数据先移除，再放到最前面
                            cacheCodes.remove(code);
                        } else {
                            if (cacheCodes.size() >= 3) {
                                cacheCodes.remove(cacheCodes.size() - 1);
                            }
                        }
                        cacheCodes.add(0, code);
                    } else {
                        cacheCodes = new ArrayList();
                        cacheCodes.add(code);
                    }
                    // The whole list is written back after every pick; it only shows in the UI on
                    // the next setSmsAreaCodes rebuild.
                    cacheStore.put("sms_cache", cacheCodes);
                }
            }
        });
    }

    /**
     * 构建列表
     *
     * @param codes
     */
    private List buildDisplayList(List codes) {
        // Output order is a type-2 header plus the recent picks if there are any, then for each
        // digit 0–9 with matches a type-1 header named by that digit followed by its codes. For
        // example, codes "86","1","852","44" give groups 1:[1], 4:[44], 8:[86,852].
        synchronized (lock) {
            ArrayList dataList = new ArrayList();
            String title_name[] = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
            //先添加“常用”数字帧区域
            if (cacheCodes.size() > 0) {
                for (int i = 0; i < cacheCodes.size(); i++) {
                    SmsAreaCodeBean.SmsAreaCode code = (SmsAreaCodeBean.SmsAreaCode) cacheCodes.get(i);
                    // The first entry with an equal smsCode supplies the fresh name and short
                    // name, which are written into the cached object itself.
                    for (int j = 0; j < codes.size(); j++) {
                        SmsAreaCodeBean.SmsAreaCode recentDataCode = (SmsAreaCodeBean.SmsAreaCode) codes.get(j);
                        //两次保存的值相同，并且在最新的数据包含当前保存的区域码值
                        if (code.getSmsCode() != null && recentDataCode.getSmsCode() != null && code.getSmsCode().equals(recentDataCode.getSmsCode())) {
                            //先更新一下名称
                            code.setName(recentDataCode.getName());
                            code.setShort_name(recentDataCode.getShort_name());
                            break;
                        }
                    }
                }

                // The header carries no name; convertItem shows the commonly_used string for type
                // 2.
                SmsAreaCodeBean.SmsAreaCode commonTitle = new SmsAreaCodeBean.SmsAreaCode();
                commonTitle.setType(2);
                dataList.add(commonTitle);
                dataList.addAll(cacheCodes);
            }
            List tmpList = new ArrayList();
            //区域码实体类的标题内容拼接
            for (int i = 0; i < title_name.length; i++) {
                String titleHead = title_name[i];
                // Reusing tmpList is fine because addAll copies its references into dataList
                // before the next clear.
                tmpList.clear();
                for (int x = 0; x < codes.size(); x++) {
                    String smsCode = ((SmsAreaCodeBean.SmsAreaCode) codes.get(x)).getSmsCode();
                    // Codes that are empty or that start with anything other than a digit fall
                    // into no group and are not shown.
                    if (!StringUtils.isEmpty(smsCode) && smsCode.startsWith(titleHead)) {
                        tmpList.add((SmsAreaCodeBean.SmsAreaCode) codes.get(x));
                    }
                }
                //排序
                Collections.sort(tmpList, new Comparator<SmsAreaCodeBean.SmsAreaCode>() {
                    public int compareSmsCodes(SmsAreaCodeBean.SmsAreaCode a, SmsAreaCodeBean.SmsAreaCode b) {
                        // Compares numerically, not as strings, so "86" (86) sorts before "852"
                        // (852).
                        int a_num = ParseUtils.parseInt(a.getSmsCode());
                        int b_num = ParseUtils.parseInt(b.getSmsCode());
                        if (a_num < b_num) {
                            return -1;
                        }
                        if (a_num == b_num) {
                            return 0;
                        }
                        return 1;
                    }

                    @Override
                    public int compare(SmsAreaCodeBean.SmsAreaCode a, SmsAreaCodeBean.SmsAreaCode b) {
                        return compareSmsCodes(a, b);
                    }
                });
                // A digit with no matching codes gets no header.
                if (tmpList.size() > 0) {
                    SmsAreaCodeBean.SmsAreaCode title = new SmsAreaCodeBean.SmsAreaCode();
                    title.setType(1);
                    title.setName(titleHead);
                    dataList.add(title);
                    dataList.addAll(tmpList);
                }
            }
            return dataList;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Left and Right are consumed on key down so focus never leaves the single column.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                try {
                    // Position 0 always holds a header, so position 1 is the first row below it;
                    // Up is consumed there, and a failed lookup just falls through to default
                    // handling.
                    if (getChildAdapterPosition(findFocus()) == 1) {
                        //焦点在第一项时，按上键不做变化
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Maps item type 0 to an entry row, and types 1 (digit header) and 2 (common header) to the
     * same title layout.
     */
    class SmsAreaCodeAdapter extends BaseMultiItemQuickAdapter {

        SmsAreaCodeAdapter(List data) {
            super(data);
            addItemType(0, R.layout.ott_personal_sms_area_item);
            addItemType(1, R.layout.ott_personal_sms_area_title_item);
            addItemType(2, R.layout.ott_personal_sms_area_title_item);
        }

        protected void convertItem(BaseViewHolder baseViewHolder, final SmsAreaCodeBean.SmsAreaCode item) {
            if (2 == item.getItemType()) {
                baseViewHolder.setText(R.id.item_name, baseViewHolder.itemView.getContext().getResources().getString(R.string.commonly_used));
            } else {
                String name = item.getName();
                // Drops the text after the last space, e.g. "Hong Kong HK" becomes "Hong Kong".
                if (name.contains(" ")) {
                    name = name.substring(0, name.lastIndexOf(" "));
                }
                baseViewHolder.setText(R.id.item_name, name);
            }
            // Only type-0 entries are resized to the scaled item dimensions and show the code with
            // a leading "+".
            if (item.getType() == 0) {
                ScaleRelativeLayout layout = (ScaleRelativeLayout) baseViewHolder.getView(R.id.item);
                setViewSize(layout, DrawUtils.scaleSize(((int) OttPersonalSmsAreaCodeSelector.this.getContext().getResources().getDimension(R.dimen.ott_personal_sms_area_item_width))),
                        DrawUtils.scaleDimen(((int) OttPersonalSmsAreaCodeSelector.this.getContext().getResources().getDimension(R.dimen.ott_personal_sms_area_item_height))));
                baseViewHolder.setText(R.id.item_code, "+" + item.getSmsCode());
            }

            // Set on every bind so recycled views get it; on focus the view is styled by FocusUtil
            // and its position is scrolled to the centre.
            baseViewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, final boolean hasFocus) {
                    FocusUtil.onFocusChanged(v, hasFocus);
                    scrollToItemCenter(getChildAdapterPosition(v));
                }
            });

        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            convertItem(baseViewHolder, (SmsAreaCodeBean.SmsAreaCode) item);
        }
    }

    /**
     * MATCH_PARENT acts as "leave unchanged" for either dimension; the view must already have
     * layout params.
     */
    public void setViewSize(View view, int weight, int height) {
        ViewGroup.LayoutParams param = view.getLayoutParams();
        if (weight != ViewGroup.LayoutParams.MATCH_PARENT) {
            param.width = weight;
        }
        if (height != ViewGroup.LayoutParams.MATCH_PARENT) {
            param.height = height;
        }
        view.setLayoutParams(param);
    }

    public void setSmsAreaCodes(List areaCodes) {
        // A null or empty list leaves the current codes and adapter untouched.
        if (areaCodes != null && areaCodes.size() != 0) {
            allCodes.clear();
            allCodes.addAll(areaCodes);
            //需要先组装列表
            List recentList = buildDisplayList(allCodes);
            // Each call builds a fresh adapter and list rather than updating the old one.
            adapter = new SmsAreaCodeAdapter(recentList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the flattened list, so headers count toward it.
                    selectedCode = (SmsAreaCodeBean.SmsAreaCode) adapter.getData().get(position);
                    if (changedListener != null) {
                        changedListener.onCodeSelected(selectedCode);
                    }
                    // The pick is recorded after the listener runs, on a posted task.
                    recordRecentCode(selectedCode);
                }
            });
            setAdapter(adapter);

        }
    }


    public void setOnSmsAreaCodeChangedListener(SmsAreaCodeChangedListener listener) {
        changedListener = listener;
    }
}
