/*
 * Builds the app's confirmation and notice dialogs over a BaseActivity, and turns each button
 * press into one follow-up action: an RxBus post under a string tag, finishing the activity, or
 * closing its business activity stack. The first group of methods hands DialogCommon the message
 * text, a colour string, an optional asset image name and button labels. The numbered 2 and 3
 * variants use the nested Builder instead, which inflates base_dialog and wires its buttons
 * through DefaultOnClick, so the dialog is dismissed before the caller's listener runs. A post
 * only reaches an RxBus subscriber whose tag string matches exactly.
 */
package com.ems.teamsun.tc.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.hwangjr.rxbus.RxBus;

import dialog.DialogCommon;

import java.util.Date;

public class ShowDialogUtils {
    /**
     * Asks the user to grant authorization. Both listeners post to the same tag, the first
     * carrying true and the second false, so the subscriber decides the outcome from the boolean
     * alone. The two null arguments leave the button labels to DialogCommon.
     */
    public static void showAnthDailog(final BaseActivity baseActivity) {

        DialogCommon.selectShow(
                baseActivity,
                baseActivity.getString(R.string.dialog_msg_auth),
                baseActivity.getString(R.color.colorPrimary),
                "assets_dialog_ask.png",
                null,
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        RxBus.get().post("CarManagerKnowFragment_GetAuth", true);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        RxBus.get().post("CarManagerKnowFragment_GetAuth", false);
                    }
                }
        );
    }

    /**
     * Tells the user that Alipay is not installed; the only button finishes the activity, so the
     * flow does not go on from this screen.
     */
    public static void showNotInstallAlipay(final BaseActivity baseActivity) {
        DialogCommon.noticeShow(
                baseActivity,
                baseActivity.getString(R.string.dialog_msg_not_install_alipay),
                baseActivity.getString(R.color.colorPrimary),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        baseActivity.finish();
                    }
                }
        );
    }

    /**
     * Offers a retry after fetching the user identity failed. The first listener posts
     * "requestUserIdentity" with a fixed "123" payload so a subscriber can request again; the
     * second finishes the activity.
     */
    public static void showGetUserIdentityRepeat(final BaseActivity baseActivity) {
        DialogCommon.selectShow(
                baseActivity,
                baseActivity.getString(R.string.dialog_msg_get_userid_err),
                baseActivity.getString(R.color.colorPrimary),
                "assets_dialog_ask.png",
                null,
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        RxBus.get().post("requestUserIdentity", "123");
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        baseActivity.finish();
                    }
                }
        );
    }

    /**
     * Asks the user to start identity verification, passing explicit done and oppose labels.
     * Declining finishes the activity.
     */
    public static void showIdentityVetify(final BaseActivity baseActivity) {
        DialogCommon.selectShow(
                baseActivity,
                baseActivity.getString(R.string.dialog_msg_id_vetify),
                baseActivity.getString(R.color.colorPrimary),
                "assets_dialog_ask.png",
                baseActivity.getString(R.string.dialog_done),
                baseActivity.getString(R.string.dialog_oppose),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {

                        //开始初始化支付宝
                        Date dt = new Date();
                        // The current epoch milliseconds are taken only to log when the Alipay
                        // initialization begins; the log does not affect the flow.
                        long starTime_zfb_1 = dt.getTime();
                        Log.e("开始初始化支付宝：", "----" + starTime_zfb_1 + "----");
                        // The payload is a fixed string; only the tag matters to the subscriber
                        // that starts the verification.
                        RxBus.get().post("CarManagerVetifyFragment_vetifyStart", "123");
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        baseActivity.finish();
                    }
                }
        );
    }

    /**
     * Asks whether to query the verification result. As in the authorization dialog, both buttons
     * post to one tag, true for query and false for give up.
     */
    public static void showVerifyQuery(final BaseActivity baseActivity) {
        DialogCommon.selectShow(
                baseActivity,
                baseActivity.getString(R.string.dialog_msg_id_query_verify),
                baseActivity.getString(R.color.colorPrimary),
                "assets_dialog_ask.png",
                baseActivity.getString(R.string.dialog_query),
                baseActivity.getString(R.string.dialog_giveup),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        RxBus.get().post("CarManagerVetifyFragment_vetifyQueryRepoet", true);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        RxBus.get().post("CarManagerVetifyFragment_vetifyQueryRepoet", false);

                    }
                }
        );
    }

    /**
     * Shows a caller-supplied error message with one button whose listener is empty, so pressing
     * it triggers no follow-up action.
     */
    public static void showVerifyErr(final BaseActivity baseActivity, String msg) {
        DialogCommon.noticeShow(
                baseActivity,
                msg,
                baseActivity.getString(R.color.colorPrimary),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {


                    }
                }
        );
    }

    /**
     * Announces business success; its button closes the business activity stack through
     * BaseActivity.
     */
    public static void showBusSuccDialog(final BaseActivity baseActivity) {
        DialogCommon.noticeShow(
                baseActivity,
                baseActivity.getString(R.string.dialog_msg_bus_succ),
                baseActivity.getString(R.color.colorPrimary),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        baseActivity.closeBusActivityStack();
                    }
                }
        );
    }

    /**
     * Shows the receive-success notice, then posts one of two events. A null isAllCome posts
     * "KEY_GET_REFURBISH"; any non-null value, even an empty string, posts
     * "KEY_ALL_ORDER_REFURBISH". Both carry the fixed text "text".
     */
    public static void showBusReviseDialog(final BaseActivity baseActivity, final String isAllCome) {
        DialogCommon.noticeShow(
                baseActivity,
                baseActivity.getString(R.string.receive_success),
                baseActivity.getString(R.color.colorPrimary),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        String text = "text";
                        if (isAllCome == null) {
                            RxBus.get().post("KEY_GET_REFURBISH", text);
                        } else {
                            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
                        }
                        // In both branches the event is posted before the stack is closed.
                        baseActivity.closeBusActivityStack();
                    }
                }
        );
    }


    // <<<---------------自定义dialog对话框写法------------------>>>
    public static void showIdentityVetify2(final BaseActivity baseActivity) {
        // Builder-based counterpart of showIdentityVetify: done posts
        // "ReleasedMortgageFragment_vetifyStart" and oppose finishes the activity. Unlike the
        // DialogCommon version, it shows no image and writes no timing log.
        AlertDialog alertDialog = new Builder(baseActivity)
                .setMessageId(R.string.dialog_msg_id_vetify)
                .setDoneBut(R.string.dialog_done, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.get().post("ReleasedMortgageFragment_vetifyStart", "456");

                    }
                })
                .setCancleBut(R.string.dialog_oppose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseActivity.finish();
                    }
                }).builder();
        // builder() only creates the dialog; this show() call is what displays it.
        alertDialog.show();
    }

    /**
     * Same query dialog as showVerifyQuery, but it posts true or false to
     * "ReleasedMortgageFragment_vetifyQueryRepoet".
     */
    public static void showVerifyQuery2(final BaseActivity baseActivity) {
        AlertDialog alertDialog = new Builder(baseActivity)
                .setMessageId(R.string.dialog_msg_id_query_verify)
                .setDoneBut(R.string.dialog_query, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.get().post("ReleasedMortgageFragment_vetifyQueryRepoet", true);
                    }
                })
                .setCancleBut(R.string.dialog_giveup, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.get().post("ReleasedMortgageFragment_vetifyQueryRepoet", false);
                    }
                }).builder();
        alertDialog.show();
    }

    /**
     * Same as showIdentityVetify2, except the done button posts to
     * "ReleasedZhiYaFragment_vetifyStart".
     */
    public static void showIdentityVetify3(final BaseActivity baseActivity) {
        AlertDialog alertDialog = new Builder(baseActivity)
                .setMessageId(R.string.dialog_msg_id_vetify)
                .setDoneBut(R.string.dialog_done, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.get().post("ReleasedZhiYaFragment_vetifyStart", "789");
                    }
                })
                .setCancleBut(R.string.dialog_oppose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseActivity.finish();
                    }
                }).builder();
        alertDialog.show();
    }

    /**
     * Same as showVerifyQuery2, with the "ReleasedZhiYaFragment_vetifyQueryRepoet" tag.
     */
    public static void showVerifyQuery3(final BaseActivity baseActivity) {
        AlertDialog alertDialog = new Builder(baseActivity)
                .setMessageId(R.string.dialog_msg_id_query_verify)
                .setDoneBut(R.string.dialog_query, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.get().post("ReleasedZhiYaFragment_vetifyQueryRepoet", true);
                    }
                })
                .setCancleBut(R.string.dialog_giveup, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.get().post("ReleasedZhiYaFragment_vetifyQueryRepoet", false);

                    }
                }).builder();
        alertDialog.show();
    }


    /**
     * Fluent builder for the base_dialog layout: setters record a message and up to two button
     * label ids with listeners, and builder() turns them into a non-cancelable AlertDialog. A zero
     * id or empty string means "not set", and an unset part is never made visible.
     */
    public static class Builder {
        /**
         * Held only until builder() runs, which clears it.
         */
        private Context context;
        /**
         * Zero means no message resource; Android resource ids are never 0, which is why 0 works
         * as the unset marker.
         */
        private int messageId;
        private String messageStr;
        private String message;
        private View.OnClickListener doneOnClick;
        private View.OnClickListener cancleOnClick;
        private int doneId;
        private int cancleId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageStr(String msg) {
            this.messageStr = msg;
            return this;
        }

        public Builder setMessageId(int messageId) {
            this.messageId = messageId;
            return this;
        }

        /**
         * Stores the done button's label id and listener. The button is shown only when id is
         * non-zero, and the listener must be non-null because DefaultOnClick calls it without a
         * check.
         */
        public Builder setDoneBut(int id, View.OnClickListener onClick) {
            doneId = id;
            doneOnClick = onClick;
            return this;
        }

        public Builder setCancleBut(int id, View.OnClickListener onClick) {
            cancleId = id;
            cancleOnClick = onClick;
            return this;
        }

        /**
         * Call it only once per Builder: it nulls context at the end, so a second call would
         * inflate from a null context.
         */
        public AlertDialog builder() {
            // With a null parent and attachToRoot false, inflate returns the layout root, which
            // becomes the dialog's whole content view.
            View view = LayoutInflater.from(context).inflate(R.layout.base_dialog, null, false);
            // setCancelable(false) stops the back key and outside touches from closing the dialog,
            // so only the buttons dismiss it, through DefaultOnClick.
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setView(view).setCancelable(false).create();
            // The message view is made visible if either message source is set.
            if (messageId != 0 || !TextUtils.isEmpty(messageStr)) {
                TextView msgTV = (TextView) view.findViewById(R.id.base_dialog_msg);
                msgTV.setVisibility(View.VISIBLE);
                if (messageId != 0)
                    msgTV.setText(messageId);
                // This runs after the resource id is applied, so when both are given the string
                // wins; for example, messageId set together with messageStr "Retry" shows "Retry".
                if (!TextUtils.isEmpty(messageStr))
                    msgTV.setText(messageStr);
            }
            if (doneId != 0) {
                Button doneBut = (Button) view.findViewById(R.id.base_dialog_done);
                doneBut.setText(doneId);
                // The dialog is stored in the button's tag so that DefaultOnClick can find and
                // dismiss it from the clicked view alone.
                doneBut.setTag(alertDialog);
                doneBut.setVisibility(View.VISIBLE);
                doneBut.setOnClickListener(new DefaultOnClick(doneOnClick));
            }
            if (cancleId != 0) {
                Button cancleBut = (Button) view.findViewById(R.id.base_dialog_cancle);
                cancleBut.setText(cancleId);
                cancleBut.setTag(alertDialog);
                cancleBut.setVisibility(View.VISIBLE);
                cancleBut.setOnClickListener(new DefaultOnClick(cancleOnClick));
            }
            // Drops the Context reference so that a Builder kept around does not keep the activity
            // reachable.
            this.context = null;
            return alertDialog;
        }

        /**
         * Wraps a caller's listener so that every button press first dismisses the dialog and then
         * runs the caller's code with the same view.
         */
        class DefaultOnClick implements View.OnClickListener {
            private View.OnClickListener onClick;

            public DefaultOnClick(View.OnClickListener onClick) {
                this.onClick = onClick;
            }

            @Override
            public void onClick(View v) {
                // The cast relies on builder() having set this view's tag to the AlertDialog
                // before attaching the listener.
                AlertDialog dialog = (AlertDialog) v.getTag();
                dialog.dismiss();
                onClick.onClick(v);
            }
        }
    }

}
