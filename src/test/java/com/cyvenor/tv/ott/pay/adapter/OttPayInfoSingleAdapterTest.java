package com.cyvenor.tv.ott.pay.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterProductBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterShowInfoItemBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterShowInfoListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * A product's show info, given to the info adapter, is listed as key and value rows.
 */
@RunWith(RobolectricTestRunner.class)
public class OttPayInfoSingleAdapterTest {

    @Test
    public void productShowInfoIsListedAsRows() {
        Context context = RuntimeEnvironment.getApplication();
        PayCenterShowInfoListBean row = new PayCenterShowInfoListBean();
        row.setKey(Collections.singletonList(piece("Term")));
        row.setValue(Arrays.asList(piece("12 "), piece("months")));
        PayCenterProductBean product = new PayCenterProductBean();
        product.setShowInfo(Collections.singletonList(row));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));

        OttPayInfoSingleAdapter adapter = new OttPayInfoSingleAdapter(context, product);
        assertEquals(1, adapter.getItemCount());
        OttPayInfoSingleAdapter.SingleItemViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("Term", holder.keyTextView.getText().toString());
        assertEquals("12 months", holder.valueTextView.getText().toString());
    }

    private static PayCenterShowInfoItemBean piece(String text) {
        PayCenterShowInfoItemBean piece = new PayCenterShowInfoItemBean();
        piece.setN(text);
        return piece;
    }
}
