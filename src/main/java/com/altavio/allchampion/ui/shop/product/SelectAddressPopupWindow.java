/*
 * Shows a full-screen popup where the user picks a delivery address, sets a default one, or adds
 * one through a scanned code. Row views and mAddressBeans share indexes, so every check and
 * uncheck method walks both together. The add-new button shows a QR code and starts a loop in
 * which startPollQuest fetches addresses and mHandler either shows them or fetches again two
 * seconds later. The send button confirms the selected address, and onDismiss ends the loop.
 */
package com.altavio.allchampion.ui.shop.product;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonListResponse;
import com.altavio.allchampion.entity.BaseResponse;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.order.OrderPresenter;
import com.altavio.allchampion.util.StateListDrawableTool;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectAddressPopupWindow extends PopupWindow implements  PopupWindow.OnDismissListener{

   
    /**
     * Child i is always the row for mAddressBeans entry i, since setAddress adds rows in list
     * order.
     */
    ViewGroup mScrollView;
    /**
     * Null until the first setAddress; mHandler relies on that to spot the first non-empty result.
     */
    List<AddressBean> mAddressBeans;
    ImageView codeIv;
    View addressPanel,codePanel;
    View sendBtn;
    View addNewBtn;
    private final View mView;
    private String sourceId;
    /**
     * Passed to affirmAddress as it is, so it stays null unless setExchangeId runs before sending.
     */
    private String exchangeId;

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    /**
     * Single slot: addOnDisMissListener replaces any earlier listener.
     */
    PopupWindow.OnDismissListener thisOndisMissListener;

    public SelectAddressPopupWindow(Context context, String fromItemId) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.pop_selectaddress,null);
        setContentView(mView);
        initView(mView);
        // The popup listens to its own dismissal to stop polling; outer code must use
        // addOnDisMissListener, as another setOnDismissListener call would replace this one.
        setOnDismissListener(this);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        sourceId=fromItemId;
    }

    private void initView(View view) {
         sendBtn = view.findViewById(R.id.sendBtn);
         codeIv = view.findViewById(R.id.codeIv);
         addressPanel = view.findViewById(R.id.addressPanel);
         codePanel = view.findViewById(R.id.codePanel);
         addNewBtn = view.findViewById(R.id.addNewBtn);
         mScrollView = view.findViewById(R.id.scrollViewContent);
        sendBtn.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(view.getContext(),R.drawable.sendbtn_f,R.drawable.sendbtn));
        addNewBtn.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(view.getContext(),R.drawable.addnewbtn_f,R.drawable.addnewbtn));
        sendBtn.setOnClickListener(this::onClick);
        addNewBtn.setOnClickListener(this::onClick);
    }

    /**
     * Selects row 0 at the end whatever isCheck flags the beans had: with three beans, bindView
     * may select row 2, then all rows are cleared and row 0 is selected. An empty list selects
     * nothing and leaves checkAddressId unchanged.
     */
    private void setAddress(List<AddressBean> beans){
        mAddressBeans=beans;
        mScrollView.removeAllViews();
        for(int i=0;i<beans.size();i++){
            View root = LayoutInflater.from(getContentView().getContext()).inflate(R.layout.item_pop_address,mScrollView,false);
            // Added before bindView, whose check methods find the row through
            // mScrollView.getChildAt(position).
            mScrollView.addView(root);
            bindView(root,i);
        }
        unCheckAddress();
        checkAddress(0);
    }
    private String checkAddressId;

    /**
     * Expects the default marker at child 0 and, at child 2, a group holding the address text at
     * child 0 and the selection dot at child 1.
     */
    private void bindView(View root, int postion){
        ViewGroup root_ = (ViewGroup) root;
        AddressBean bean = mAddressBeans.get(postion);

        if(bean.isCheck()){
            checkAddressId = bean.getId();
        }

        TextView addressText = (TextView) ((ViewGroup) root_.getChildAt(2)).getChildAt(0);
        addressText.setText(produceAddressText(bean));
        if(bean.isCheck()){
            checkAddress(postion);
        }
        // This also sends a setDefaultAddress request, as checkDefault always does.
        if(bean.isDefault()){
            checkDefault(postion);
        }
        // Tapping the marker clears every default mark, marks this row and sends its id to the
        // server.
        root_.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unCheckDefault();
                checkDefault(postion);
            }
        });
        root_.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unCheckAddress();
                checkAddress(postion);
            }
        });
    }

    /**
     * Reads mAddressBeans by row index, so the list needs at least as many entries as there are
     * rows.
     */
    private void unCheckDefault(){

        int count = mScrollView.getChildCount();
        if(count==0){return;}
        for(int i=0;i<count;i++){
            ImageView ivi = (ImageView) ((ViewGroup) mScrollView.getChildAt(i)).getChildAt(0);
            ivi.setImageResource(R.drawable.checkcrileaddress);
            mAddressBeans.get(i).setDefault(false);
        }
    }

    /**
     * The size span covers the first three characters, for a name AB that is "AB "; the fixed
     * spaces and line break keep the text at least six characters long.
     */
    private CharSequence produceAddressText(AddressBean bean){
        SpannableString content = new SpannableString(bean.getRealName()+" "+bean.getPhone()+"\r\n"+
                bean.getProvince()+" "+bean.getCity()+" "+bean.getCountry()+" "+bean.getAddress());
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) mScrollView.getResources().getDimension(R.dimen.x24));
        content.setSpan(sizeSpan,0,3, 256);
        return content;
    }

    /**
     * If postion matches no row, no marker changes and the request still carries the first bean's
     * id.
     */
    private void checkDefault(int postion) {
        String id = mAddressBeans.get(0).getId();
        for(int i=0;i<mAddressBeans.size();i++){
            if(i==postion){
                ImageView ivi = (ImageView) ((ViewGroup) mScrollView.getChildAt(i)).getChildAt(0);
                ivi.setImageResource(R.drawable.checkaddresstag);
                mAddressBeans.get(postion).setDefault(true);
                id = mAddressBeans.get(postion).getId();
                break;
            }
        }
        // The success callback is empty, so nothing in the popup reacts to the reply.
        MyApplication.getApiService().setDefaultAddress(MyApplication.ACCOUNT,MyApplication.CUSTORMERTYPE,id)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseResponse, String>() {
                    @Override
                    public void successForUpdate(String message) {

                    }
                });
    }

    /**
     * Each row requests focus in turn, so focus ends on the last row unless checkAddress follows.
     */
    private void unCheckAddress(){

        int count = mScrollView.getChildCount();
        if(count==0){return;}
        for(int i=0;i<count;i++){
            ViewGroup item = (ViewGroup) mScrollView.getChildAt(i);
            View dotIv=((ViewGroup) item.getChildAt(2)).getChildAt(1);
            dotIv.setVisibility(View.GONE);
            item.getChildAt(2).setBackgroundDrawable(mView.getResources().getDrawable(R.drawable.address_tiem_ll));
            ((ViewGroup)mScrollView.getChildAt(i)).requestFocus();
            mAddressBeans.get(i).setCheck(false);
        }
    }

    /**
     * A position with no row changes nothing, checkAddressId included.
     */
    private void checkAddress(int postion){
        for(int i=0;i<mAddressBeans.size();i++){
            if(i==postion){
                ViewGroup item = (ViewGroup) mScrollView.getChildAt(i);
                item.getChildAt(2).setBackgroundDrawable(mView.getResources().getDrawable(R.drawable.address_item_ll_n_sel));
                ((ViewGroup) item.getChildAt(2)).getChildAt(1).setVisibility(View.VISIBLE);
                mAddressBeans.get(postion).setCheck(true);
                checkAddressId = mAddressBeans.get(postion).getId();
                item.getChildAt(2).requestFocus();
                break;
            }
        }
    }

    /**
     * showCode appends the account to this base to form the encoded link.
     */
    public static final String ADDRESSURL="http://shop-host.example/newNcp/static/newNcpFront/html/address_list.html?tvAccount=";

    /**
     * Checked in the fetch callback so a reply arriving after dismissal posts nothing and the loop
     * does not restart.
     */
    private boolean pollStopped;

    /**
     * Pending retries are dropped first so a second call does not run two loops at once.
     */
    public void showCode(){
        mHandler.removeCallbacksAndMessages(null);
        pollStopped = false;
        addressPanel.setVisibility(View.GONE);
        codePanel.setVisibility(View.VISIBLE);
        String link = ADDRESSURL+ MyApplication.ACCOUNT;
        Bitmap codeBitmap= OrderPresenter.createQRcodeImage(link, 200, 200);
        codeIv.setImageDrawable(new BitmapDrawable(codeBitmap));
        startPollQuest();
    }

    /**
     * Only the success path hands the list to mHandler, which alone decides whether to fetch
     * again.
     */
    private void startPollQuest(){
        MyApplication.getApiService().getUserAddress(MyApplication.ACCOUNT,MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonListResponse, AddressBean>() {
                    @Override
                    public void success(List<AddressBean> result) {
                        if(pollStopped){return;}
                        Message message = mHandler.obtainMessage();
                        message.obj=result;
                        mHandler.sendMessage(message);
                    }
                });
    }

    // Shows the list once new addresses arrive, otherwise polls again after 2 seconds.
    Handler mHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // New means non-empty and either the first list or longer than the shown one: with two
            // addresses shown, a reply of two fetches again after 2000 ms and a reply of three is
            // shown; a list of the same length with changed content is not.
            List<AddressBean> beans = (List<AddressBean>) msg.obj;
            if(mAddressBeans==null&&beans!=null&&beans.size()>0){
                showAddress(beans);
                removeCallbacksAndMessages(null);
            }else if(mAddressBeans!=null&&beans!=null&&beans.size()>0&&beans.size()>mAddressBeans.size()){
                showAddress(beans);
                removeCallbacksAndMessages(null);
            }else{
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startPollQuest();
                    }
                },2000);
            }
        }
    };

    public void showAddress(List<AddressBean> result){
        codePanel.setVisibility(View.GONE);
        setAddress(result);
        addressPanel.setVisibility(View.VISIBLE);
    }


    public void onClick(View v) {
        if(v.getId()==R.id.sendBtn){
            confrimOrder();
        }else {
            showCode();
        }

    }

    /**
     * The popup is dismissed only from successForUpdate.
     */
    private void confrimOrder() {
        MyApplication.getApiService()
                .affirmAddress(MyApplication.ACCOUNT,MyApplication.CUSTORMERTYPE,checkAddressId,exchangeId,sourceId)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseResponse, String>() {
                    @Override
                    public void successForUpdate(String message) {
                        dismiss();
                    }
                });
    }

    /**
     * Runs on every dismissal, so polling stops however the popup closes.
     */
    @Override
    public void onDismiss() {
        pollStopped = true;
        mHandler.removeCallbacksAndMessages(null);
        if(thisOndisMissListener!=null){
            thisOndisMissListener.onDismiss();
        }
    }

    public void addOnDisMissListener(PopupWindow.OnDismissListener onDismissListener){
        thisOndisMissListener = onDismissListener;
    }
}
