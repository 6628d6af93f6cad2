/*
 * Asks the user to log in before signing a daily task, and closes itself once a login update
 * arrives. The first click on the sign-in button registers one observer with UserPayManager, and
 * every click opens the user login page. When notified, the observer unregisters, passes the task
 * event to TaskManager and finishes the page after a short delay. Every finish passes the received
 * task type to TaskManager.handleTask, whichever path closes the page.
 */
package com.cyvenor.tv.channel.activity;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.adapter.userpay.UserPayManager;
import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.base.core.DeviceUtils;
import app.util2.HandlerUtils;
import app.util2.StringUtils;
import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.base.core.activity.tv.task.TaskType;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.manager.TaskManager;
import com.cyvenor.tv.channel.data.dailytasks.bean.DailyTaskEventBean;
import app.jumper.PageJumper;
import com.cyvenor.tv.sdk.burrow.tvapp.params.UserLoginJumpParams;

import java.util.Observable;

public class SignInLoginRemindActivity extends TVBaseActivity {
    private Button signInButton;
    private View rootView;
    /**
     * Task type read from the task_id extra; it stays null when the extra is absent.
     */
    private TaskType taskId;
    private DailyTaskEventBean.Event event;
    private TextView titleView;
    private View cancelIcon;
    /**
     * Created on the first button click and reused, so repeated clicks never register a second
     * observer.
     */
    private BaseObserver loginObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_daily_task_login_notify);
        signInButton = findViewById(R.id.daily_task_sign_in_btn);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginObserver == null) {
                    loginObserver = new BaseObserver() {
                    @Override
                    public void onUpdate(Observable o, Object arg) {
                        onLoginComplete(o, (UserInfo) arg);
                    }

                    public void onLoginComplete(Observable o, UserInfo userInfo) {
                        UserPayManager.getInstance().removeObserver(this);
                        TaskManager.INSTANCE.handleEvent(event);
                        // Finishing waits 130 ms and is skipped if the page is already finishing,
                        // for example after a cancel click in the meantime.
                        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    finish();
                                }
                            }
                        }, 130);
                    }
                    };
                    UserPayManager.getInstance().addObserver(loginObserver);
                }
                PageJumper.openUserLogin((UserLoginJumpParams) null);
            }
        });

        // The cancel icon is shown and wired up only on TV devices.
        if (DeviceUtils.isTv()) {
            cancelIcon = findViewById(R.id.channel_daily_task_cancel_icon);
            cancelIcon.setVisibility(View.VISIBLE);
            cancelIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        titleView = findViewById(R.id.daily_task_login_remind_title);
        int titleEndColor = getResources().getColor(R.color.channel_daily_task_title_text_end_color);
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, titleView.getTextSize(),
                new int[]{Color.WHITE, titleEndColor}, null, Shader.TileMode.CLAMP);
        titleView.getPaint().setShader(linearGradient);

        if (getIntent() != null) {
            // task_id holds a TaskType because DailyTaskActivity puts its task type under that
            // key. event stays null when task_event is absent or empty.
            taskId = (TaskType) getIntent().getSerializableExtra("task_id");
            String eventStr = getIntent().getStringExtra("task_event");
            if (!StringUtils.isStringEmpty(eventStr)) {
                event = JSON.parseObject(eventStr, DailyTaskEventBean.Event.class);
            }
        }

        rootView = findViewById(R.id.daily_task_login_remind_root_sf);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removes the observer in case the page closes before any login update, so no callback
        // reaches a destroyed page.
        if (loginObserver != null) {
            UserPayManager.getInstance().removeObserver(loginObserver);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (taskId != null) {
            TaskManager.INSTANCE.handleTask(taskId);
        }
        super.finish();
    }
}
