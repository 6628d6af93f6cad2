package com.cyvenor.tv.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jump4.PageJumpParams;
import app.jumper.PageJumper;

import com.cyvenor.tv.lib.jumper.router.ClassRouter;
import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.personal.adapter.OttPersonalVoucherAdapter;
import com.cyvenor.tv.personal.view.OttPersonalBaseRecyclerview;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserVoucherItemBean;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import report2.ReportHelper;
import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Screens;
import testutil.StandInStart;

/**
 * A signed-in user's pages of the user centre, opened as the personal centre opens them: the
 * remaining tickets, the used-ticket records (the tickets page's record button) and the vouchers
 * list the user's items of the catalogue (a reused row focused on an empty entry selects no
 * voucher); a VIP card number typed on the card page's keypad that
 * the server doesn't know is refused with the server's message under the field, a card of the
 * catalogue is taken and its days shown; the machine card page (opened by its route) binds the
 * card and shows its days.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentrePagesTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInStart.stop();
    }

    @Before
    public void signIn() throws Exception {
        StandInStart.start();
        StandInStart.signIn();
    }

    @Test
    public void remainingTicketsListTheUsersUnusedOnes() throws Exception {
        TicketRemainActivity activity = Screens.openBy(() -> PageJumper.openQuaternaryPage(ReportHelper.createReport("A", "55")));
        Screens.waitForText(activity, "2026-12-01");
        Screens.waitForText(activity, "2026-12-02");
    }

    @Test
    public void recordButtonListsTheUsedTickets() throws Exception {
        TicketRemainActivity tickets = Screens.openBy(() -> PageJumper.openQuaternaryPage(ReportHelper.createReport("A", "55")));
        Screens.waitForText(tickets, "2026-12-01");
        TicketUsedRecordActivity records = Screens.openBy(
                () -> tickets.findViewById(R.id.ott_personal_ticket_remain_quan_record_btn).performClick());
        Screens.waitForText(records, "Paper Moon Garden");
    }

    @Test
    public void vouchersListTheUsersVouchers() throws Exception {
        UserVoucherListActivity activity = Screens.openBy(() -> PageJumper.openQuinaryPage(ReportHelper.createReport("A", "55")));
        Screens.waitForText(activity, "1 dollar off");
        RecyclerView list = activity.findViewById(R.id.ott_personal_voucher_rlv);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void focusingAnEmptyVoucherRowSelectsNoVoucher() throws Exception {
        UserVoucherListActivity activity = Screens.openBy(() -> PageJumper.openQuinaryPage(ReportHelper.createReport("A", "55")));
        UserVoucherItemBean voucher = new UserVoucherItemBean();
        voucher.setId("v1");
        voucher.setName("1 dollar off");
        List<UserVoucherItemBean> selected = new ArrayList<>();
        OttPersonalBaseRecyclerview list = new OttPersonalBaseRecyclerview(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.Adapter adapter = new OttPersonalVoucherAdapter(list, Arrays.asList(voucher, null), selected::add);
        // The row of the voucher is reused for the empty entry after it, then focused.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        row.itemView.getOnFocusChangeListener().onFocusChange(row.itemView, true);
        assertEquals(1, list.getCurrentPos());
        assertEquals(1, selected.size());
        assertNull(selected.get(0));
    }

    @Test
    public void unknownVipCardIsRefused() throws Exception {
        VipCardExchangeActivity activity = enterCard("1111222233334444");
        Screens.waitForText(activity, "No such card");
    }

    @Test
    public void catalogueVipCardIsTaken() throws Exception {
        VipCardExchangeActivity activity = enterCard("6001000020003000");
        LoopbackServer.waitUntil(() -> activity.findViewById(R.id.ott_personal_vip_card_exchange_suc_member_time_tv) != null);
        TextView days = activity.findViewById(R.id.ott_personal_vip_card_exchange_suc_member_time_tv);
        assertTrue(days.getText().toString().contains("31"));
    }

    @Test
    public void usingTheMachineCardShowsItsDays() throws Exception {
        CynoTixBindActivity activity = Screens.openBy(() -> ClassRouter.getInstance().open("user/machinecardbind",
                new PageJumpParams(), RuntimeEnvironment.getApplication()));
        activity.findViewById(R.id.ott_personal_cardbind_use_submit_btn).performClick();
        LoopbackServer.waitUntil(() -> activity.findViewById(R.id.ott_personal_cardbind_suc_des_tv) != null);
        TextView days = activity.findViewById(R.id.ott_personal_cardbind_suc_des_tv);
        assertTrue(days.getText().toString().contains("90"));
    }

    /** Opens the VIP card page, types the card number on its keypad and presses OK. */
    private static VipCardExchangeActivity enterCard(String card) {
        VipCardExchangeActivity activity = Screens.openBy(() -> PageJumper.openBridgePage(ReportHelper.createReport("A", "55")));
        View keyboard = activity.findViewById(R.id.ott_personal_vip_card_keyboard_view);
        for (char digit : card.toCharArray()) {
            assertTrue(Screens.click(keyboard, String.valueOf(digit)));
        }
        activity.findViewById(R.id.ott_personal_vip_card_keyboard_ok_tv).performClick();
        return activity;
    }
}
