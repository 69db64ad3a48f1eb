/*
 * Turns a tapped push message into a screen launch. newIntent packs a PushResult into an explicit
 * intent aimed at this receiver, and onReceive reads it back, checks the login state and picks a
 * destination from the message's msgType. Each type has two paths. When activities are alive, the
 * target is started directly, often with a parent screen beneath it through startActivities.
 * Otherwise the app's launcher intent is started, carrying the message type and related values as
 * extras. startOrLaunch holds that two-path pattern for the 60–66 types; logged-out users and
 * unmatched types land in UserMessageActivity, and exceptions raised outside the chat branch's own
 * try are logged through Logger.
 */
package com.braredex.jinshiliuxue.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.meiqia.meiqiasdk.h.k;
import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.PushResult;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.ui.activity.CustomizedMQConversationActivity;
import com.braredex.jinshiliuxue.ui.activity.FLightOrderDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.FlightBookingActivity;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.ui.activity.PromotionIncomeActivity;
import com.braredex.jinshiliuxue.ui.activity.PromotionTransactionDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.PromotionTransactionListActivity;
import com.braredex.jinshiliuxue.ui.activity.RentOrderDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.StudyOrderDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.TargetSchoolListActivity;
import com.braredex.jinshiliuxue.ui.activity.TransportOrderActivity;
import com.braredex.jinshiliuxue.ui.activity.UserApplyCooperationActivity;
import com.braredex.jinshiliuxue.ui.activity.UserApplyCooperationResultActivity;
import com.braredex.jinshiliuxue.ui.activity.UserMessageActivity;
import com.braredex.jinshiliuxue.ui.activity.WebViewActivity;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import java.util.HashMap;

/**
 * Receiver with no per-broadcast state: each call to onReceive reads everything it needs from the
 * incoming intent, App.instance and UserSessionManager, so one broadcast never affects the next.
 */
public class ClickReceiver extends BroadcastReceiver {
    /**
     * Final, so the value assigned in the constructor, 1, is the only value it ever holds.
     */
    public final int mode;

    /**
     * Public and argument-free, which is the form the Android framework needs to create a receiver
     * instance itself when a broadcast is delivered to it.
     */
    public ClickReceiver() {
        mode = 1;
    }

    /**
     * Builds an explicit intent naming this class as the component, so delivery does not depend on
     * any action string. The PushResult is stored under the key "pushResult", the same key
     * onReceive reads back with getParcelableExtra; the two must be changed together or onReceive
     * gets null.
     */
    public static Intent newIntent(Context context, PushResult pushResult) {
        Intent intent = new Intent(context, ClickReceiver.class);
        intent.putExtra("pushResult", pushResult);
        return intent;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {

        // Guards the whole routing step. Exceptions from here down, including a null PushResult or
        // a null launcher intent, are caught below and logged, so a malformed push never crashes
        // the receiver; in that case nothing is opened.
        try {
            // Null when the intent carries no "pushResult" extra. With a logged-in user that null
            // is dereferenced when msgType is read, the resulting exception goes to the outer
            // catch, and no screen opens. With a logged-out user the message list still opens,
            // because the value is never touched on that path.
            PushResult pushResult = intent.getParcelableExtra("pushResult");
            // With live activities the target screen is opened directly; otherwise the app is relaunched with the message details.
            boolean appRunning = App.instance.getActivityCount() > 0;

            // The types are tested one after another, and each matching branch returns.
            if (UserSessionManager.isLoggedIn()) {
                // Read once and compared against every handled value below; a value matching no
                // branch, for example 5 or 13, skips them all and reaches the message list
                // fallback.
                int type = pushResult.msgType;
                // Type 30 shares its live-app destination with 31, 33 and 34:
                // UserApplyCooperationResultActivity, given the apply_cooperation_msg string
                // resource as its text.
                if (type == 30) {
                    Intent schoolApplicationIntent;
                    if (appRunning) {
                        // The message text comes from resources at the moment of the tap, so it
                        // follows the device's current locale rather than anything sent in the
                        // push.
                        schoolApplicationIntent = UserApplyCooperationResultActivity.newIntent(context, context.getResources().getString(R.string.apply_cooperation_msg));
                        // setFlags replaces every flag the factory method may have set, leaving
                        // only NEW_TASK. Android requires NEW_TASK when an activity is started
                        // from a receiver's Context, which is not an Activity; without it
                        // startActivity throws.
                        schoolApplicationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        // Resolves the package's launcher entry. Android returns null when the
                        // package has no launcher activity, in which case the setFlags call below
                        // throws and the outer catch logs it.
                        schoolApplicationIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        // NEW_TASK lets the start work from a receiver context;
                        // RESET_TASK_IF_NEEDED asks Android to reset an existing task when it is
                        // brought to the foreground, so the relaunch starts from the launcher
                        // entry.
                        schoolApplicationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        // The cooperation types (30–34) and the chat type 200 send location 0;
                        // every other relaunch in this method sends location 1. The receiving
                        // screen tells the two groups apart only through this extra.
                        schoolApplicationIntent.putExtra("location", 0);
                        schoolApplicationIntent.putExtra("mCanSwitch", true);
                        schoolApplicationIntent.putExtra("backgroundApp", true);
                        // Only the message type travels with the relaunch; no orderId is added for
                        // the cooperation types, because they need none to choose their screen.
                        schoolApplicationIntent.putExtra("msgType", 30);
                    }
                    // One startActivity serves both paths, because each branch above only chooses
                    // which intent is assigned.
                    context.startActivity(schoolApplicationIntent);
                    return;
                }

                // Matches type 30 in every step; only the msgType extra put on the relaunch intent
                // differs, 31 instead of 30.
                if (type == 31) {
                    Intent schoolApplicationIntent;
                    if (appRunning) {
                        schoolApplicationIntent = UserApplyCooperationResultActivity.newIntent(context, context.getResources().getString(R.string.apply_cooperation_msg));
                        schoolApplicationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        schoolApplicationIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        schoolApplicationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        schoolApplicationIntent.putExtra("location", 0);
                        schoolApplicationIntent.putExtra("mCanSwitch", true);
                        schoolApplicationIntent.putExtra("backgroundApp", true);
                        schoolApplicationIntent.putExtra("msgType", 31);
                    }
                    context.startActivity(schoolApplicationIntent);
                    return;
                }

                // Unlike its neighbours 30, 31, 33 and 34, type 32 opens
                // UserApplyCooperationActivity itself, built directly from the class with no
                // extras, rather than the result screen with a text argument.
                if (type == 32) {
                    Intent coApplicationIntent;
                    if (appRunning) {
                        coApplicationIntent = new Intent(context, UserApplyCooperationActivity.class);
                        coApplicationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        coApplicationIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        coApplicationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        coApplicationIntent.putExtra("location", 0);
                        coApplicationIntent.putExtra("mCanSwitch", true);
                        coApplicationIntent.putExtra("backgroundApp", true);
                        // The relaunch path looks the same as the other cooperation types except
                        // for this value, so any screen reading the extras can still tell 32
                        // apart.
                        coApplicationIntent.putExtra("msgType", 32);
                    }
                    context.startActivity(coApplicationIntent);
                    return;
                }

                // Same routing as 30 and 31, keyed by 33 in the relaunch extras.
                if (type == 33) {
                    Intent coApplicationIntent;
                    if (appRunning) {
                        coApplicationIntent = UserApplyCooperationResultActivity.newIntent(context, context.getResources().getString(R.string.apply_cooperation_msg));
                        coApplicationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        coApplicationIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        coApplicationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        coApplicationIntent.putExtra("location", 0);
                        coApplicationIntent.putExtra("mCanSwitch", true);
                        coApplicationIntent.putExtra("backgroundApp", true);
                        coApplicationIntent.putExtra("msgType", 33);
                    }
                    context.startActivity(coApplicationIntent);
                    return;
                }

                // Same routing as 30, 31 and 33, keyed by 34 in the relaunch extras.
                if (type == 34) {
                    Intent coApplicationIntent;
                    if (appRunning) {
                        coApplicationIntent = UserApplyCooperationResultActivity.newIntent(context, context.getResources().getString(R.string.apply_cooperation_msg));
                        coApplicationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        coApplicationIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        coApplicationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        coApplicationIntent.putExtra("location", 0);
                        coApplicationIntent.putExtra("mCanSwitch", true);
                        coApplicationIntent.putExtra("backgroundApp", true);
                        coApplicationIntent.putExtra("msgType", 34);
                    }
                    context.startActivity(coApplicationIntent);
                    return;
                }

                // Type 1, like type 15 further down, opens MainActivity with arguments 1, true,
                // false. The result is passed through the Intent copy constructor, so the flags
                // set next act on a copy of the factory's intent.
                if (type == 1) {
                    Intent mainIntent;
                    if (appRunning) {
                        mainIntent = new Intent(MainActivity.createIntent(context, 1, true, false));
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        mainIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        // location 1 here, in contrast to the 0 used by the cooperation types
                        // above.
                        mainIntent.putExtra("location", 1);
                        mainIntent.putExtra("mCanSwitch", true);
                        mainIntent.putExtra("backgroundApp", true);
                        mainIntent.putExtra("msgType", 1);
                    }
                    context.startActivity(mainIntent);
                    return;
                }

                // Type 2 shares its destination with 16, 26 and 41: the intent from
                // PromotionIncomeActivity.newIntent, copied and given NEW_TASK.
                if (type == 2) {
                    Intent incomeIntent;
                    if (appRunning) {
                        incomeIntent = new Intent(PromotionIncomeActivity.newIntent(context));
                        incomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        incomeIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        incomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        incomeIntent.putExtra("location", 1);
                        incomeIntent.putExtra("mCanSwitch", true);
                        incomeIntent.putExtra("backgroundApp", true);
                        // No other data goes with type 2; the launcher intent carries only the
                        // four common extras.
                        incomeIntent.putExtra("msgType", 2);
                    }
                    context.startActivity(incomeIntent);
                    return;
                }

                // Type 3 and type 4 open FlightBookingActivity for the pushed orderId, placed
                // above MainActivity so that pressing back leads to the main screen instead of
                // leaving the app.
                if (type == 3) {
                    if (appRunning) {
                        // Order matters in this array: startActivities treats index 0 as the
                        // bottom of the new back stack and the last entry as the screen the user
                        // sees.
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = FlightBookingActivity.newIntent(context, pushResult.orderId);
                        // Each intent in the stack needs NEW_TASK because the start comes from a
                        // non-Activity context; setFlags also clears whatever flags the two
                        // factory methods set.
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // Starts both activities in one call, so MainActivity is not shown on its
                        // own first; only the top one is created right away, and the lower one
                        // when the user navigates back.
                        context.startActivities(intents);
                    } else {
                        Intent flightDetailIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        flightDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        flightDetailIntent.putExtra("location", 1);
                        flightDetailIntent.putExtra("mCanSwitch", true);
                        flightDetailIntent.putExtra("backgroundApp", true);
                        flightDetailIntent.putExtra("msgType", 3);
                        // Order-based types add the order id to the relaunch intent, so the pushed
                        // order is still available once the app has restarted from its launcher
                        // entry.
                        flightDetailIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(flightDetailIntent);
                    }
                    return;
                }

                // Identical to type 3: the same MainActivity and FlightBookingActivity stack,
                // differing only in the msgType extra on relaunch.
                if (type == 4) {

                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = FlightBookingActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent ticketDetailIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        ticketDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        ticketDetailIntent.putExtra("location", 1);
                        ticketDetailIntent.putExtra("mCanSwitch", true);
                        ticketDetailIntent.putExtra("backgroundApp", true);
                        ticketDetailIntent.putExtra("msgType", 4);
                        ticketDetailIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(ticketDetailIntent);
                    }
                    return;
                }

                // The screens started below open, and the method then returns without starting the
                // message list.
                if (type == 6) {
                    // The condition is written negated here, so the relaunch path comes first; the
                    // behaviour still splits on the same live-activity test as every other branch.
                    if (!appRunning) {
                        Intent profitIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        profitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        profitIntent.putExtra("location", 1);
                        profitIntent.putExtra("mCanSwitch", true);
                        profitIntent.putExtra("backgroundApp", true);
                        profitIntent.putExtra("msgType", 6);
                        // Type 6 relaunches without an orderId, even though the live path opens a
                        // list screen.
                        context.startActivity(profitIntent);
                    } else {
                        // For 6, 8, 18, 19, 21 and 42, the live path stacks
                        // PromotionTransactionListActivity above PromotionIncomeActivity, so back
                        // from the list returns to the income screen. Neither intent receives data
                        // from the push.
                        Intent[] intents = new Intent[2];
                        intents[0] = PromotionIncomeActivity.newIntent(context);
                        intents[1] = PromotionTransactionListActivity.newIntent(context);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    }
                    return;
                }

                // Types 7, 9, 10 and 11 all open FLightOrderDetailActivity for the pushed orderId
                // above MainActivity. Note the capital L in the class name, which differs from
                // FlightBookingActivity used by 3 and 4.
                if (type == 7) {

                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        // The orderId comes straight from PushResult without any check; whatever
                        // the push carried, including null, is handed to the detail screen's
                        // factory.
                        intents[1] = FLightOrderDetailActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent ticketDetailIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        ticketDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        ticketDetailIntent.putExtra("location", 1);
                        ticketDetailIntent.putExtra("mCanSwitch", true);
                        ticketDetailIntent.putExtra("backgroundApp", true);
                        ticketDetailIntent.putExtra("msgType", 7);
                        ticketDetailIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(ticketDetailIntent);
                    }
                    return;
                }

                // Same shape as type 6: negated test, relaunch without orderId, and a live stack
                // of the income screen under the transaction list.
                if (type == 8) {

                    if (!appRunning) {
                        Intent profitIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        profitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        profitIntent.putExtra("location", 1);
                        profitIntent.putExtra("mCanSwitch", true);
                        profitIntent.putExtra("backgroundApp", true);
                        profitIntent.putExtra("msgType", 8);
                        context.startActivity(profitIntent);
                    } else {
                        Intent[] intents = new Intent[2];
                        intents[0] = PromotionIncomeActivity.newIntent(context);
                        intents[1] = PromotionTransactionListActivity.newIntent(context);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    }
                    return;
                }

                // Repeats the type 7 routing; the relaunch extras carry 9 and the order id.
                if (type == 9) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = FLightOrderDetailActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent ticketDetailIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        ticketDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        ticketDetailIntent.putExtra("location", 1);
                        ticketDetailIntent.putExtra("mCanSwitch", true);
                        ticketDetailIntent.putExtra("backgroundApp", true);
                        ticketDetailIntent.putExtra("msgType", 9);
                        ticketDetailIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(ticketDetailIntent);
                    }
                    return;
                }

                // Repeats the type 7 routing; the relaunch extras carry 10 and the order id.
                if (type == 10) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = FLightOrderDetailActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent ticketDetailIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        ticketDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        ticketDetailIntent.putExtra("location", 1);
                        ticketDetailIntent.putExtra("mCanSwitch", true);
                        ticketDetailIntent.putExtra("backgroundApp", true);
                        ticketDetailIntent.putExtra("msgType", 10);
                        ticketDetailIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(ticketDetailIntent);
                    }
                    return;
                }

                // Repeats the type 7 routing; the relaunch extras carry 11 and the order id.
                if (type == 11) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = FLightOrderDetailActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent ticketDetailIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        ticketDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        ticketDetailIntent.putExtra("location", 1);
                        ticketDetailIntent.putExtra("mCanSwitch", true);
                        ticketDetailIntent.putExtra("backgroundApp", true);
                        ticketDetailIntent.putExtra("msgType", 11);
                        ticketDetailIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(ticketDetailIntent);
                    }
                    return;
                }

                // Type 12 is the only type whose parent screen is the income screen while its top
                // screen is tied to a single order: PromotionTransactionDetailActivity for the
                // pushed orderId.
                if (type == 12) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = PromotionIncomeActivity.newIntent(context);
                        // The second argument is the fixed string "2" in every call from this
                        // receiver; the push message has no way to change it.
                        intents[1] = PromotionTransactionDetailActivity.buildIntent(context, pushResult.orderId, "2");
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 12);
                        // Unlike the other income-related types, 12 keeps the order id on
                        // relaunch, because its live path also depends on it.
                        launchIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // Types 40 and 43 to 46 open TransportOrderActivity for the pushed orderId above
                // MainActivity(1, true, false).
                if (type == 40) {

                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = TransportOrderActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 40);
                        launchIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // Same routing as type 2: a copied PromotionIncomeActivity intent, or a relaunch
                // tagged 41 with no order id.
                if (type == 41) {
                    Intent incomeIntent;
                    if (appRunning) {
                        incomeIntent = new Intent(PromotionIncomeActivity.newIntent(context));
                        incomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        incomeIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        incomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        incomeIntent.putExtra("location", 1);
                        incomeIntent.putExtra("mCanSwitch", true);
                        incomeIntent.putExtra("backgroundApp", true);
                        incomeIntent.putExtra("msgType", 41);
                    }
                    context.startActivity(incomeIntent);
                    return;
                }

                // Same negated-test shape as 6 and 8; the relaunch carries 42, and the live path
                // builds the income-plus-transaction-list stack.
                if (type == 42) {
                    if (!appRunning) {
                        Intent profitIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        profitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        profitIntent.putExtra("location", 1);
                        profitIntent.putExtra("mCanSwitch", true);
                        profitIntent.putExtra("backgroundApp", true);
                        profitIntent.putExtra("msgType", 42);
                        context.startActivity(profitIntent);
                    } else {
                        Intent[] intents = new Intent[2];
                        intents[0] = PromotionIncomeActivity.newIntent(context);
                        intents[1] = PromotionTransactionListActivity.newIntent(context);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    }
                    return;
                }

                // Repeats type 40's TransportOrderActivity stack; the relaunch carries 43 and the
                // order id.
                if (type == 43) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = TransportOrderActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 43);
                        launchIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // Repeats type 40's TransportOrderActivity stack; the relaunch carries 44 and the
                // order id.
                if (type == 44) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = TransportOrderActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 44);
                        launchIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // Repeats type 40's TransportOrderActivity stack; the relaunch carries 45 and the
                // order id.
                if (type == 45) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = TransportOrderActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 45);
                        launchIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // Repeats type 40's TransportOrderActivity stack; the relaunch carries 46 and the
                // order id.
                if (type == 46) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = TransportOrderActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 46);
                        launchIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // Same destination as type 1, MainActivity with arguments 1, true, false, reached
                // through a copy of the factory intent.
                if (type == 15) {
                    Intent mainIntent;
                    if (appRunning) {
                        mainIntent = new Intent(MainActivity.createIntent(context, 1, true, false));
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        mainIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        mainIntent.putExtra("location", 1);
                        mainIntent.putExtra("mCanSwitch", true);
                        mainIntent.putExtra("backgroundApp", true);
                        // The relaunch extras are what tell 15 and 1 apart, since their live paths
                        // are identical.
                        mainIntent.putExtra("msgType", 15);
                    }
                    context.startActivity(mainIntent);
                    return;
                }

                // Same routing as types 2 and 41, with 16 in the relaunch extras.
                if (type == 16) {
                    Intent incomeIntent;
                    if (appRunning) {
                        incomeIntent = new Intent(PromotionIncomeActivity.newIntent(context));
                        incomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        incomeIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        incomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        incomeIntent.putExtra("location", 1);
                        incomeIntent.putExtra("mCanSwitch", true);
                        incomeIntent.putExtra("backgroundApp", true);
                        incomeIntent.putExtra("msgType", 16);
                    }
                    context.startActivity(incomeIntent);
                    return;
                }

                // Types 17, 20 and 22 to 25 open RentOrderDetailActivity for the pushed orderId,
                // with MainActivity beneath it in the back stack.
                if (type == 17) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = RentOrderDetailActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 17);
                        launchIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // Type 18 follows the pattern of 6, 8 and 42, but tests the condition in its
                // positive form; the live path still stacks the transaction list above the income
                // screen.
                if (type == 18) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = PromotionIncomeActivity.newIntent(context);
                        intents[1] = PromotionTransactionListActivity.newIntent(context);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 18);
                        // As with the other transaction-list types, the relaunch carries no order
                        // id, matching the live path, which passes none either.
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // Same as type 18, with 19 in the relaunch extras.
                if (type == 19) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = PromotionIncomeActivity.newIntent(context);
                        intents[1] = PromotionTransactionListActivity.newIntent(context);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 19);
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // Repeats type 17's RentOrderDetailActivity stack, with 20 and the order id on
                // relaunch.
                if (type == 20) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = RentOrderDetailActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 20);
                        launchIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // Same as types 18 and 19, with 21 in the relaunch extras and no order id.
                if (type == 21) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = PromotionIncomeActivity.newIntent(context);
                        intents[1] = PromotionTransactionListActivity.newIntent(context);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 21);
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // Repeats type 17's RentOrderDetailActivity stack, with 22 and the order id on
                // relaunch.
                if (type == 22) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = RentOrderDetailActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 22);
                        launchIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // Repeats type 17's RentOrderDetailActivity stack, with 23 and the order id on
                // relaunch.
                if (type == 23) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = RentOrderDetailActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 23);
                        launchIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // Repeats type 17's RentOrderDetailActivity stack, with 24 and the order id on
                // relaunch.
                if (type == 24) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = RentOrderDetailActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 24);
                        launchIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // Repeats type 17's RentOrderDetailActivity stack, with 25 and the order id on
                // relaunch.
                if (type == 25) {
                    if (appRunning) {
                        Intent[] intents = new Intent[2];
                        intents[0] = MainActivity.createIntent(context, 1, true, false);
                        intents[1] = RentOrderDetailActivity.newIntent(context, pushResult.orderId);
                        for (int i = 0; i < intents.length; i++) {
                            intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivities(intents);
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.putExtra("location", 1);
                        launchIntent.putExtra("mCanSwitch", true);
                        launchIntent.putExtra("backgroundApp", true);
                        launchIntent.putExtra("msgType", 25);
                        launchIntent.putExtra("orderId", pushResult.orderId);
                        context.startActivity(launchIntent);
                    }
                    return;
                }

                // The last of the single-screen income types (2, 16, 26, 41); only the msgType
                // extra differs between them.
                if (type == 26) {
                    Intent incomeIntent;
                    if (appRunning) {
                        incomeIntent = new Intent(PromotionIncomeActivity.newIntent(context));
                        incomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        incomeIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        incomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        incomeIntent.putExtra("location", 1);
                        incomeIntent.putExtra("mCanSwitch", true);
                        incomeIntent.putExtra("backgroundApp", true);
                        incomeIntent.putExtra("msgType", 26);
                    }
                    context.startActivity(incomeIntent);
                    return;
                }

                // Type 100 is the only type that uses the push's link and imgUrl fields, which it
                // passes to WebViewActivity.
                if (type == 100) {
                    Intent webIntent;
                    if (appRunning) {
                        webIntent = new Intent(WebViewActivity.createIntent(context, pushResult.link + "&from=sampleapp", pushResult.imgUrl));
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        webIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        webIntent.putExtra("location", 1);
                        webIntent.putExtra("mCanSwitch", true);
                        webIntent.putExtra("backgroundApp", true);
                        webIntent.putExtra("msgType", 100);
                        // The relaunch stores the link exactly as received, without the
                        // "&from=sampleapp" suffix that the live path adds.
                        webIntent.putExtra("link", pushResult.link);
                        webIntent.putExtra("imgUrl", pushResult.imgUrl);
                    }
                    context.startActivity(webIntent);
                    return;
                }

                // Type 200 builds a map of profile fields from the stored session and passes it to
                // the chat library call below when the app is live; on relaunch it sends only the
                // common extras, with location 0 like the cooperation types.
                if (type == 200) {
                    Intent meiqiaIntent;
                    // Both values are read before the live-app test, although only the live path
                    // uses them.
                    UserInfo info = UserSessionManager.getUserInfo();
                    Login login = UserSessionManager.getLogin();
                    // Every key is always filled, with "" standing in for a missing value, so the
                    // map never holds null values.
                    HashMap<String, String> clientInfo = new HashMap<>();
                    if (appRunning) {
                        // This inner try catches failures in building the chat intent, such as a
                        // null login.im, prints the stack trace and falls through to the return,
                        // so neither the chat nor the message list opens.
                        try {
                            // This repeats the check the outer block already passed, so the
                            // session state is read again at this point.
                            if (UserSessionManager.isLoggedIn()) {
                                if (info != null) {
                                    clientInfo.put("name", info.username == null ? "" : info.username);
                                    clientInfo.put("avatar", info.profileimgurl == null ? "" : info.profileimgurl);
                                    // Maps the stored sex code to a localized label: null gives
                                    // "", "0" gives the R.string.man text, and any other value,
                                    // such as "1" or "2", gives the R.string.woman text.
                                    clientInfo.put("gender", info.sex == null ? "" : info.sex.equals("0") ? context.getString(R.string.man) : context.getString(R.string.woman));
                                    clientInfo.put("tel", info.phone == null ? "" : info.phone);
                                    clientInfo.put("email", info.email == null ? "" : info.email);
                                } else {
                                    clientInfo.put("name", "");
                                    clientInfo.put("avatar", "");
                                    clientInfo.put("gender", "");
                                    clientInfo.put("tel", "");
                                    clientInfo.put("email", "");
                                }
                                // The id comes from login.im.userId. A null login or a null userId
                                // both give ""; a non-null login whose im field is null throws
                                // here and is handled by the inner catch.
                                clientInfo.put("userid", login == null ? "" : login.im.userId == null ? "" : login.im.userId);
                                // The client map is passed to the library builder together with
                                // CustomizedMQConversationActivity, and the Intent returned by its
                                // final call is the one started.
                                meiqiaIntent = new k(context, CustomizedMQConversationActivity.class).a(clientInfo).a();
                                meiqiaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else {
                                // Uses the two-argument createIntent with 0, unlike the
                                // four-argument form with 1 used by the other MainActivity
                                // launches in this method.
                                meiqiaIntent = MainActivity.createIntent(context, 0);
                                meiqiaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(meiqiaIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The relaunch carries msgType 200 but no profile data; the map built
                        // above is left unused on this path.
                        meiqiaIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getPackageName());
                        meiqiaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        meiqiaIntent.putExtra("location", 0);
                        meiqiaIntent.putExtra("mCanSwitch", true);
                        meiqiaIntent.putExtra("backgroundApp", true);
                        meiqiaIntent.putExtra("msgType", 200);
                        context.startActivity(meiqiaIntent);
                    }
                    return;
                }

                // From here on each study-order type hands its target intent to startOrLaunch,
                // which applies the same live or relaunch choice the earlier branches spell out
                // inline.
                if (type == 60) {
                    // The target intent is built even when the app is not running; startOrLaunch
                    // then ignores it and uses only msgType and orderId.
                    startOrLaunch(context, appRunning, StudyOrderDetailActivity.createIntent(context, pushResult.orderId), 60, pushResult.orderId);
                    return;
                }

                if (type == 61) {
                    startOrLaunch(context, appRunning, StudyOrderDetailActivity.createIntent(context, pushResult.orderId), 61, pushResult.orderId);
                    return;
                }

                if (type == 62) {
                    startOrLaunch(context, appRunning, StudyOrderDetailActivity.createIntent(context, pushResult.orderId), 62, pushResult.orderId);
                    return;
                }

                if (type == 63) {
                    startOrLaunch(context, appRunning, StudyOrderDetailActivity.createIntent(context, pushResult.orderId), 63, pushResult.orderId);
                    return;
                }

                if (type == 64) {
                    startOrLaunch(context, appRunning, StudyOrderDetailActivity.createIntent(context, pushResult.orderId), 64, pushResult.orderId);
                    return;
                }

                // Type 65 is the one type in this group that targets TargetSchoolListActivity,
                // with the pushed orderId and the fixed string "7"; its relaunch looks the same as
                // the StudyOrderDetailActivity types apart from msgType.
                if (type == 65) {
                    startOrLaunch(context, appRunning, TargetSchoolListActivity.newIntent(context, pushResult.orderId, "7"), 65, pushResult.orderId);
                    return;
                }

                if (type == 66) {
                    // Type 66 returns to StudyOrderDetailActivity after the 65 exception, keyed by
                    // 66 on relaunch.
                    startOrLaunch(context, appRunning, StudyOrderDetailActivity.createIntent(context, pushResult.orderId), 66, pushResult.orderId);
                    return;
                }

            }
            // Logged-out users and unhandled types end up in the message list.
            Intent intent2 = new Intent(context, UserMessageActivity.class);
            // This is a single start, not a stack: the message list opens on its own with
            // NEW_TASK, and its back stack depends on whatever task already exists.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        } catch (Exception e) {
            // Only the exception's toString reaches the log, so the stack trace is lost. Any
            // screen intent that had not yet been started before the failure is dropped.
            Logger.e(e.toString());
        }
    }

    /**
     * Starts intent directly with NEW_TASK when activities are live. Otherwise it ignores intent
     * and starts the launcher entry with location 1, the three common extras and the given msgType
     * and orderId. Example: msgType 61 with orderId "A7" on a cold app starts the launcher intent
     * with msgType=61 and orderId="A7".
     */
    private void startOrLaunch(Context context, boolean appRunning, Intent intent, int msgType, String orderId) {
        if (appRunning) {
            // setFlags overwrites any flags the caller's factory set, so callers cannot keep flags
            // of their own through this helper.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // As in the inline branches, a null launcher intent makes the next line throw, which
            // the caller's outer catch then logs.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                    context.getPackageName());
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Always 1 here, so this helper must not be used for types that relaunch with location
            // 0, such as the cooperation types 30–34 or type 200.
            launchIntent.putExtra("location", 1);
            launchIntent.putExtra("mCanSwitch", true);
            launchIntent.putExtra("backgroundApp", true);
            launchIntent.putExtra("msgType", msgType);
            // orderId is stored even when null; getStringExtra on the receiving side would then
            // return null, just as if the extra were absent.
            launchIntent.putExtra("orderId", orderId);
            context.startActivity(launchIntent);
        }
    }

}
