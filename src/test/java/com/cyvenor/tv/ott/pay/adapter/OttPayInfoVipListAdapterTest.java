package com.cyvenor.tv.ott.pay.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.ott.pay.R;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterProductBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterProductListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The VIP products of a product list, given to the VIP list adapter, are listed one a row.
 */
@RunWith(RobolectricTestRunner.class)
public class OttPayInfoVipListAdapterTest {

    @Test
    public void vipProductsAreListedAsRows() {
        Context context = RuntimeEnvironment.getApplication();
        PayCenterProductListBean products = new PayCenterProductListBean();
        products.setProducts(Arrays.asList(product("Month", "30"), product("Year", "300")));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));

        OttPayInfoVipListAdapter adapter = new OttPayInfoVipListAdapter(context, products);
        assertEquals(2, adapter.getItemCount());
        OttPayInfoVipListAdapter.VipItemViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("Year", holder.nameTextView.getText().toString());
        assertEquals(context.getString(R.string.ott_pay_type_vip_item_price, "300"),
                holder.priceTextView.getText().toString());
        assertEquals(View.INVISIBLE, holder.headerTextView.getVisibility());
    }

    private static PayCenterProductBean product(String name, String price) {
        PayCenterProductBean product = new PayCenterProductBean();
        product.setName(name);
        product.setPrice(price);
        return product;
    }
}
