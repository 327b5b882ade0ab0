/*
 * Drives the bank-card binding form shown by BindCardActivity: it enables the next button as the
 * card, name, ID and phone fields change, validates them, and posts the card to the server, then
 * opens PhoneMessageActivity with the phone and the returned request id. The bank list is fetched
 * once and cached in bankListModel. showBankPicker and showSupportBanks load it on first use, and
 * the load callback calls them again so the second pass finds the cache. The bank picked in the
 * picker sets selectedBankId, which submitBankCard sends. Dialogs explain the reserved phone,
 * confirm giving up and list supported banks, and a bus subscription finishes the binding screens
 * on a LoginEvent.
 */
package com.evvizo.core.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.event.LoginEvent;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.ActivityStack;
import com.evvizo.core.model.BankListModel;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.UserBindCardModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.BindCardActivity;
import com.evvizo.core.ui.activity.PhoneMessageActivity;
import com.evvizo.core.ui.adapter.SupportBankAdapter;
import com.evvizo.core.ui.dialog.BankChooseDialog;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.SimpleTextWatcher;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCardPresenter extends BasePresenter<BindCardActivity> {

    /**
     * These values tell loadBankList which dialog to open once the list arrives. With any other
     * type, including TYPE_SERVICE, a load only caches the list.
     */
    public static int TYPE_BANK_PICKER = 1; //底部弹窗银行卡选择
    public static int TYPE_SUPPORT_BANK = 2; //查看支持的银行卡
    public static int TYPE_SERVICE = 3;
    public Disposable busSubscription;
    /**
     * Cached bank list response. It is null until the first successful load and is never reset, so
     * every later picker or support-bank call reuses it without a request.
     */
    private BaseModel<BankListModel> bankListModel;
    /**
     * Id of the bank chosen in the picker. It keeps the int default 0 until a selection is made,
     * and submitBankCard sends whatever it holds as bank_id.
     */
    private int selectedBankId;


    /**
     * 获取支持的银行列表
     */
    public void loadBankList(int type) {
        // A JSONException from put is only logged, so the request is still posted with whatever
        // the body holds.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "bank.list");
        } catch (JSONException e) {
            Logger.error(e);
        }
        // Tagging the request with the activity groups it with the screen's other requests, so
        // they can be cancelled together through OkGo by that tag.
        OkGo.<BaseModel<BankListModel>>post("https://app-server.example/")
                .tag(getV())
                .execute(new ErrorHandlingJsonCallback<BaseModel<BankListModel>>(jsonObject, true) {
                    @Override
                    public void onSuccess(BaseModel<BankListModel> bankListModelBaseModel, Call call, Response response) {
                        // The activity can be gone by the time the response arrives. Returning
                        // here also skips caching, so the list is fetched again next time.
                        if (getV() == null) {
                            return;
                        }
                        bankListModel = bankListModelBaseModel;
                        // For example, showBankPicker with an empty cache calls loadBankList(1).
                        // On success the cache is stored and showBankPicker runs again, now taking
                        // its branch that shows the dialog.
                        if (type == TYPE_BANK_PICKER) {
                            showBankPicker();
                        } else if (type == TYPE_SUPPORT_BANK) {
                            showSupportBanks();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the base error handling runs; bankListModel stays null, so the next
                        // tap retries the load.
                        super.onError(call, response, e);
                    }
                });
    }


    /**
     * 检查用户所有填写内容是否完成以刷新提交按钮状态。
     */
    public void refreshSubmitState(View v) {
        // All five values are trimmed, so a field holding only spaces counts as empty and keeps
        // the button disabled. Only emptiness is checked here; lengths and formats are left to
        // checkInputs at submit time. The card type comes from the TextView that the bank picker
        // fills.
        String cardNum = VdsAgent.trackEditTextSilent(getV().mEtCardNum).toString().trim();
        String cardType = getV().mTvCardType.getText().toString().trim();
        String userName = VdsAgent.trackEditTextSilent(getV().mEtUserName).toString().trim();
        String userId = VdsAgent.trackEditTextSilent(getV().mEtUserId).toString().trim();
        String phoneNum = VdsAgent.trackEditTextSilent(getV().mEtPhoneNum).toString().trim();

        if (TextUtils.isEmpty(cardNum) ||
                TextUtils.isEmpty(cardType) ||
                TextUtils.isEmpty(userName) ||
                TextUtils.isEmpty(userId) ||
                TextUtils.isEmpty(phoneNum)) {
            v.setEnabled(false);
        } else {
            v.setEnabled(true);
        }

    }


    /**
     * 禁止输入框调出系统键盘
     */
    public void disableSoftInput(EditText editText) {
        // Hides the keyboard at window level, then stops this field from raising it on focus by
        // calling a focus setter through reflection.
        getV().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        String methodName = null;
        // The setter name depends on the SDK level: 16 and up use setShowSoftInputOnFocus, 14 and
        // 15 use setSoftInputShownOnFocus. Below 14 there is no name, so the field falls back to
        // TYPE_NULL input.
        if (currentVersion >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (currentVersion >= 14) {
            // 4.0
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                // getMethod finds public methods only. If the name is absent, the code falls back
                // to TYPE_NULL, which also suppresses the keyboard but changes the field's input
                // type. Other reflective failures are only printed and leave the field unchanged.
                setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 延时弹出输入法键盘
     */
    public void showKeyboardDelayed(final EditText input) {
        // Waits 300 ms, then asks the input method to show the keyboard for input. Each call
        // creates a new Timer, and the task runs on that Timer's background thread, not on the UI
        // thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, 0);
            }
        }, 300);
    }


    // 提交
    public void submitBankCard() {
        // The flag is cleared in onSuccess (unless the activity is already gone) and in onError,
        // so it spans exactly one request.
        getV().isSubmitting = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "user.bankcard.submit");
            // The card number comes from the card watcher, without its spaces, not from the
            // mEtCardNum text that the checks read.
            jsonObject.put("card_no", getV().cardNumWatcher.cardNumber);
            // The id comes from the last bank picked in showBankPicker.
            jsonObject.put("bank_id", selectedBankId);
            // The ID, name and phone are trimmed in the same way checkInputs reads them, so the
            // server receives the text that passed validation.
            jsonObject.put("idcard", VdsAgent.trackEditTextSilent(getV().mEtUserId).toString().trim());
            jsonObject.put("idcard_name", VdsAgent.trackEditTextSilent(getV().mEtUserName).toString().trim());
            jsonObject.put("mobile", VdsAgent.trackEditTextSilent(getV().mEtPhoneNum).toString().trim());
        } catch (JSONException e) {
            Logger.error(e);
        }
        OkGo.<BaseModel<UserBindCardModel>>post(
                "https://app-server.example/")
                .tag(getV())
                .execute(new ErrorHandlingJsonCallback<BaseModel<UserBindCardModel>>(jsonObject, true) {
                    @Override
                    public void onSuccess(BaseModel<UserBindCardModel> model, Call call, Response response) {
                        if (getV() == null) {
                            return;
                        }
                        getV().isSubmitting = false;
                        // The next screen receives the phone to show and the requestid from the
                        // response data. The intent targets PhoneMessageActivity through the
                        // application context.
                        Intent intent = new Intent();
                        intent.putExtra("phone", VdsAgent.trackEditTextSilent(getV().mEtPhoneNum).toString().trim());
                        intent.putExtra("requestId", model.getData().getRequestid());
                        intent.setClass(JinrApp.getInstance(), PhoneMessageActivity.class);
                        VdsAgent.startActivity(getV(), intent);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (getV() != null) {
                            getV().isSubmitting = false;
                        }
                    }
                });
    }

    /**
     * 检查输入内容的合法性。
     *
     * @return boolean
     */
    public boolean checkInputs() {
        // The rules run in order, and the first that fails shows its toast and returns false, so
        // the user sees one message at a time. The name must be 2 to 15 characters after trimming:
        // two characters pass, one fails. The ID needs at least 18 characters with no upper limit.
        // The phone format is left to CommonUtil.isPhoneNumber, and the agreement box is checked
        // last.
        if (TextUtils.isEmpty(VdsAgent.trackEditTextSilent(getV().mEtCardNum).toString().trim())) {
            ToastUtils.show("请输入银行卡号");
            return false;
        } else if (TextUtils.isEmpty(getV().mTvCardType.getText().toString().trim())) {
            ToastUtils.show("请选择卡类型");
            return false;
        } else if (TextUtils.isEmpty(VdsAgent.trackEditTextSilent(getV().mEtUserName).toString().trim())
                || VdsAgent.trackEditTextSilent(getV().mEtUserName).toString().trim().length() < 2
                || VdsAgent.trackEditTextSilent(getV().mEtUserName).toString().trim().length() > 15) {
            ToastUtils.show("持卡人姓名有误");
            return false;
        } else if (TextUtils.isEmpty(VdsAgent.trackEditTextSilent(getV().mEtUserId).toString().trim())
                || VdsAgent.trackEditTextSilent(getV().mEtUserId).toString().trim().length() < 18) {
            ToastUtils.show("请输入持卡人身份证号码");
            return false;
        } else if (!CommonUtil.isPhoneNumber(VdsAgent.trackEditTextSilent(getV().mEtPhoneNum).toString().trim())) {
            ToastUtils.show("您输入的手机号码格式有误");
            return false;
        } else if (!getV().agreementChecked) {
            ToastUtils.show("请勾选我同意示例用户协议");
            return false;
        }

        return true;
    }


    /**
     * 展示预留手机号码详情
     */
    public void showPhoneNumberDialog() {
        // The dialog text is a fixed explanation followed by the service phone read from prefs,
        // with "10000000" used when no value is stored. Only the appended phone carries the click
        // and colour spans. On Android M and later, tapping it requests CALL_PHONE at runtime and
        // dials only if the permission is granted; a denial opens a settings prompt. Older
        // versions dial straight away.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_phone_number)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.rl_sure, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                dialog.dismiss();
                            }
                        });
                        SpannableStringBuilder content = new SpannableStringBuilder("银行卡预留手机号码为您在办卡时填写的手机号码。若您没有预留或者已经停用该手机号码。请联系客服");
                        String servicePhone = PrefsStore.getStringNotClear(false, "service_phone", "10000000");
                        final SpannableStringBuilder phone = new SpannableStringBuilder(servicePhone);
                        phone.setSpan(new ClickableSpan() {
                            @Override
                            @Instrumented
                            public void onClick(View widget) {
                                VdsAgent.onClick(this, widget);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    getV().rxPermissions.request(new String[]{"android.permission.CALL_PHONE"})
                                            .subscribe(new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean aBoolean) throws Exception {
                                                    if (aBoolean) {
                                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                                                        VdsAgent.startActivity(getV(), intent);
                                                    } else {
                                                        CommonUtil.showSettingsDialog(getV(), "客服电话需要拨号权限");

                                                    }
                                                }
                                            });
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                                    VdsAgent.startActivity(getV(), intent);
                                }
                            }


                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Removes the underline that ClickableSpan draws by default; the
                                // ForegroundColorSpan below supplies the link colour instead.
                                ds.setUnderlineText(false);
                            }
                        }, 0, phone.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        phone.setSpan(
                                new ForegroundColorSpan(getV().getResources().getColor(R.color.color_0C72E3))
                                , 0, phone.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                        tv_content.setText(content.append(phone));
                        // Without LinkMovementMethod the TextView would not route taps to the
                        // ClickableSpan. The transparent highlight hides the background that would
                        // flash on press.
                        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                        tv_content.setHighlightColor(Color.TRANSPARENT);
                    }
                })
                .setDimAmount(0.5f)
                .setOutCancel(true)
                .show();
    }

    /**
     * Cancel only dismisses the dialog; confirm dismisses it and finishes the activity.
     * setOutCancel(false) means the two buttons are the only way to close it.
     */
    public void showGiveUpDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.confirm_careinfo_giveup_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.rl_cancel, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.rl_sure, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                dialog.dismiss();
                                getV().finish();
                            }
                        });
                    }
                })
                .setDimAmount(0.5f)
                .setOutCancel(false)
                .show();
    }

    /**
     * Each of the four edit fields re-runs refreshSubmitState against mBtNext after every text
     * change.
     */
    public void addInputWatchers() {
        //银行卡号
        getV().mEtCardNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState(getV().mBtNext);
            }
        });

        //姓名
        getV().mEtUserName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState(getV().mBtNext);
            }
        });

        //身份证号
        getV().mEtUserId.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState(getV().mBtNext);
            }
        });
        //手机号
        getV().mEtPhoneNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState(getV().mBtNext);
            }
        });
    }

    public void showBankPicker() {
        // With no cached list, this starts a load whose callback calls back here once the data is
        // stored.
        if (bankListModel == null) {
            loadBankList(TYPE_BANK_PICKER);
        } else {//已经请求成功了
            ArrayList<BankListModel.ListBean> listBeen = bankListModel.getData().getList();
            // A null or empty list returns silently, with no dialog and no message.
            if (listBeen == null || listBeen.size() <= 0) {
                return;
            }
            /**
             * 取出数据中数组里的银行排序告诉底部弹窗
             */
            ArrayList<String> showData = new ArrayList<>();
            // Names are added at the same index as their list entry, so the position the dialog
            // reports maps straight back to the list when the bank id is read.
            for (int i = 0; i < listBeen.size(); i++) {
                showData.add(i, listBeen.get(i).getBank_name());
            }

            final BankChooseDialog dialog = new BankChooseDialog(getV(), showData);
            // Preselects the first bank; the list has at least one entry, as checked above.
            dialog.setSelectedBank(showData.get(0));//位置默认定位到了第一个
            VdsAgent.showDialog(dialog);
            dialog.setBankListener(new BankChooseDialog.OnBankSelectedListener() {
                /**
                 * 银行卡选择器回传
                 * @param bankShowName  底部弹窗选择的银行卡名称
                 * @param bankListPosition  选中的银行的序号，用于让目前ui界面展示选中的银行卡name
                 */
                @Override
                public void onBankSelected(String bankShowName, int bankListPosition) {
                    // A chosen bank clears the card hint and reveals the name, ID, info hint,
                    // phone and protocol rows, which the rest of the form needs.
                    getV().showCardHint = false;
                    getV().mTvCardType.setText(bankShowName);
                    getV().mRlUserName.setVisibility(View.VISIBLE);
                    getV().mRlUserId.setVisibility(View.VISIBLE);
                    getV().mRlUserInfoHint.setVisibility(View.VISIBLE);
                    getV().mRlPhoneNum.setVisibility(View.VISIBLE);
                    getV().mRlProtocol.setVisibility(View.VISIBLE);
                    // bankListPosition indexes the cached list. For example, position 2 reads the
                    // bankid of the third bank, the same entry whose name sits at index 2 in
                    // showData.
                    selectedBankId = bankListModel.getData().getList().get(bankListPosition).getBankid(); //更新当前选中的银行的id
                    dialog.dismiss();
                }
            });

        }
    }

    public void showSupportBanks() {
        // Same lazy load as showBankPicker: an empty cache triggers loadBankList, which reopens
        // this dialog on success.
        if (bankListModel == null) {
            loadBankList(TYPE_SUPPORT_BANK);
        } else {//已经请求成功了
            NiceDialog.init()
                    .setLayoutId(R.layout.dialog_support_bank)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            holder.setOnClickListener(R.id.img_close, new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    dialog.dismiss();
                                }
                            });
                            // The RecyclerView shows the cached banks through SupportBankAdapter.
                            // The close icon or a tap outside dismisses the dialog.
                            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getV()));
                            recyclerView.setAdapter(new SupportBankAdapter(R.layout.item_support_bank, bankListModel.getData().getList()));
                        }
                    })
                    .setOutCancel(true)
                    .setDimAmount(0.5f)
                    .show();
        }
    }

    /**
     * 监听是否第一次绑卡成功
     */
    public void subscribeBindEvent() {
        // The subscription is kept in busSubscription, its only handle for disposal. Any
        // LoginEvent finishes every BindCardActivity held by ActivityStack.
        busSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(LoginEvent.class)
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent loginEvent) throws Exception {
                        Logger.error("BindCardPresenter", "BindCardPresenter.accept：我是一次绑卡界面,绑卡成功了！");
                        ActivityStack.getInstance().finishActivitiesOfClass(BindCardActivity.class);
                    }
                });
    }

}
