/*
 * Checks user input for the login, registration, password, phone binding, organization, time-range
 * and amount forms, returning true when the input is accepted. Every method is static and
 * stateless; each runs its checks in a fixed order, stops at the first failure, shows one toast
 * through ToastUtils and returns false. verifyBindPhone reuses verifyPhone, the three time methods
 * parse strings through DateFormatUtil.parseStringToMinute, and the two judge methods share one
 * pattern that splits a decimal string at the point to bound its integer part and its decimal
 * digits.
 */
package com.bravivo.zhanglu.util_new;

import android.text.TextUtils;

import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;

import java.util.Date;

/**
 * 验证 工具类.<br/>
 */
public class VerifyUtils {

    /**
     * 验证账号密码是否合法
     * @param account           账号
     * @param pwd               密码
     * @param isVerify          是否验证 VerifyCode
     * @return                  是否合法
     */
    public static boolean verifyAccount(String account, String pwd, boolean isVerify) {
        // An empty or null value in either field fails first. isVerify only picks the message,
        // because in that mode pwd holds a verification code rather than a password.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            if (isVerify) {
                ToastUtils.showShortToast("用户名或验证码不能为空");
            } else {
                ToastUtils.showShortToast("用户名或密码不能为空");
            }

            return false;
        }

        // The minimum length applies only to real passwords. With isVerify false, "12345" fails
        // and "123456" passes, while a verification code of any non-empty length is accepted.
        if (!isVerify && pwd.length() < 6) {
            ToastUtils.showShortToast("密码长度不能小于6");
            return false;
        }

        return true;
    }


    /**
     * 检测电话号码输入是否正确
     * @param phone         电话号码
     * @return              是否合法
     */
    public static boolean verifyPhone(String phone) {
        // The emptiness test comes first, so length() is never called on null. After that only the
        // length decides: a 10- or 12-character entry fails and any 11-character entry passes.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShortToast("请输入正确的手机号");
            return false;
        }

        return true;
    }


    /**
     * 验证注册
     * @param phone     电话号码
     * @param verify    验证码
     * @return          是否合法
     */
    public static boolean verifyRegister(String phone, String verify) {
        // The phone is fully checked before verify is looked at. Each case has its own string
        // resource, so the user learns which field is wrong and why.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(R.string.login_register_phone);
            return false;
        }

        if (phone.length() != 11) {
            ToastUtils.showShortToast(R.string.login_register_phone_right);
            return false;
        }

        if (TextUtils.isEmpty(verify)) {
            ToastUtils.showShortToast(R.string.login_register_verify);
            return false;
        }

        if (verify.length() != 6) {
            ToastUtils.showShortToast(R.string.login_register_verify_length);
            return false;
        }

        return true;
    }


    /**
     * 验证 忘记密码
     * @param phone     电话号码
     * @param verify    验证码
     * @return          是否合法
     */
    public static boolean verifyForget(String phone, String verify) {
        // Both emptiness checks share one message, unlike verifyRegister, but the length rules (11
        // for the phone, 6 for the code) and their resources are the same.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verify)) {
            ToastUtils.showShortToast("手机号或验证码不能为空");
            return false;
        }

        if (phone.length() != 11) {
            ToastUtils.showShortToast(R.string.login_register_phone_right);
            return false;
        }

        if (verify.length() != 6) {
            ToastUtils.showShortToast(R.string.login_register_verify_length);
            return false;
        }

        return true;
    }


    /**
     * 修改密码
     * @param oldPwd            旧密码
     * @param newPwd            新密码
     * @param confirmPwd        确认密码
     * @return                  是否验证通过
     */
    public static boolean verifyUpdatePwd(String oldPwd, String newPwd, String confirmPwd) {
        // All three fields are tested for empty first, which also keeps the later equals calls
        // away from null.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.showShortToast(R.string.toast_pass_no_null);
            return false;
        }

        // Only the new password's length is bounded; the old one just has to be non-empty.
        if (newPwd.length() < 6) {
            ToastUtils.showShortToast(R.string.login_register_pwd_length);
            return false;
        }

        // A confirmation mismatch is reported before the old-versus-new check. With new "abcdef",
        // confirm "abcdeg" and old "abcdef", the mismatch message is shown, not the reuse message.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtils.showShortToast(R.string.toast_pass_no_same);
            return false;
        }

        if (TextUtils.equals(oldPwd, newPwd)) {
            ToastUtils.showShortToast(R.string.user_new_pass_old);
            return false;
        }

        return true;
    }



    /**
     * 验证用户绑定手机号的输入是否合法
     * @param phone         手机号码
     * @param code          验证码
     * @return              是否合法
     */
    public static boolean verifyBindPhone(String phone, String code) {
        // verifyPhone shows its own toast on failure, so this method returns without adding one.
        // The code only has to be non-empty; its length is not checked.
        if (!verifyPhone(phone)) {
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(R.string.verify_code_not_null);
            return false;
        }

        return true;
    }


    /**
     * 验证 申请单位认证
     * @param organization      申请单位名称
     * @param applyName         申请人姓名
     * @return                  是否验证通过
     */
    public static boolean verifyApplyOrganization(String organization, String applyName) {
        // The organization name is checked before the applicant name, so when both are empty only
        // the first message appears.
        if (TextUtils.isEmpty(organization)) {
            ToastUtils.showShortToast(R.string.user_texture_name);
            return false;
        }

        if (TextUtils.isEmpty(applyName)) {
            ToastUtils.showShortToast(R.string.user_texture_none);
            return false;
        }

        return true;
    }


    /**
     * 校验 维护、上报时间 开始时间 不晚于当前时间
     * @param beginTime     开始时间
     * @return              是否验证通过
     */
    public static boolean verifyBeginTime(String beginTime) {
        if (TextUtils.isEmpty(beginTime)) {
            ToastUtils.showShortToast("发生时间不能为空");
            return false;
        }

        // Any exception thrown while parsing or reading the date is caught and turns into false
        // without a toast.
        try {
            Date beginDate = DateFormatUtil.parseStringToMinute(beginTime);

            long beginTimeLong = beginDate.getTime();
            long currentTime = System.currentTimeMillis();

            // A start equal to the current millisecond still passes; only a strictly later time is
            // refused.
            if (beginTimeLong > currentTime) {
                ToastUtils.showShortToast("发生时间不能大于当前时间");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }



    /**
     * 校验 维护、上报时间 开始时间 晚于当前时间，结束时间晚于开始时间
     * @param beginTime     开始时间
     * @param endTime       结束时间
     * @return              是否验证通过
     */
    public static boolean verifyBeginTimeAndEndTime(String beginTime, String endTime) {
        if (TextUtils.isEmpty(beginTime)) {
            ToastUtils.showShortToast("开始时间不能为空");
            return false;
        }

        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showShortToast("结束时间不能为空");
            return false;
        }

        try {
            // Both strings are parsed before any comparison, so an unparseable end time returns
            // false even when the begin time alone would already have been refused.
            Date beginDate = DateFormatUtil.parseStringToMinute(beginTime);
            Date endDate = DateFormatUtil.parseStringToMinute(endTime);

            long beginTimeLong = beginDate.getTime();
            long endTimeLong = endDate.getTime();
            long currentTime = System.currentTimeMillis();

            // Both times must lie in the future. They are compared against one currentTime value
            // read before the checks, so every comparison uses the same instant.
            if (beginTimeLong < currentTime) {
                ToastUtils.showShortToast("开始时间必须大于当前时间");
                return false;
            }

            if (endTimeLong < currentTime) {
                ToastUtils.showShortToast("结束时间必须大于当前时间");
                return false;
            }

            // Equal begin and end times pass; only a begin strictly after the end fails.
            if (beginTimeLong > endTimeLong) {
                ToastUtils.showShortToast("结束时间必须大于当前时间");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    /**
     * 效验 进度维护 页面 开始时间 和 结束时间
     * @param beginTime     开始时间
     * @param endTime       结束时间
     * @return              是否验证通过
     */
    public static boolean verifyMaintainProgressTime(String beginTime, String endTime) {
        if (TextUtils.isEmpty(beginTime)) {
            ToastUtils.showShortToast("开始时间不能为空");
            return false;
        }

        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showShortToast("结束时间不能为空");
            return false;
        }

        try {
            Date beginDate = DateFormatUtil.parseStringToMinute(beginTime);
            Date endDate = DateFormatUtil.parseStringToMinute(endTime);

            long beginTimeLong = beginDate.getTime();
            long endTimeLong = endDate.getTime();

            // Neither time is compared with the current time here, so a range lying wholly in the
            // past is accepted as long as begin is not after end.
            if (beginTimeLong > endTimeLong) {
                ToastUtils.showShortToast("本次结束时间必须大于本次开始时间");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    //校验逃费金额和追缴金额
    public static boolean judgeMoney(String dodgeMoneyStr, String chaseMoneyStr) {
        // Both strings must be non-null. An empty string or integer part (".5") counts as 0, and any
        // text that is not a number throws NumberFormatException, which is not caught here. Only the
        // integer part is carried into dodgeIntegerPart and chaseIntegerPart.
        long dodgeIntegerPart;
        long chaseIntegerPart;
        // A trailing point such as "12." splits into a single piece, so the decimal part defaults
        // to "0" and passes.
        if (dodgeMoneyStr.contains(".")) {
            String[] groupStr = dodgeMoneyStr.split("\\.");
            String dodge = groupStr[0];
            String decmials = groupStr.length > 1 ? groupStr[1] : "0";
            dodgeIntegerPart = dodge.equals("") ? 0 : Long.valueOf(dodge);
            // The limit applies to the integer part only, so "990000.99" passes while "990001" and
            // "990001.5" fail.
            if (dodgeIntegerPart > 990000) {
                ToastUtils.showLongToast("逃费金额超过最大限制额度");
                return false;
            }
            // At most two decimal digits are allowed. "1.5" passes, while "1.123" and "1.099" are
            // rejected.
            if (decmials.length() > 2 || Integer.valueOf(decmials) > 99) {
                ToastUtils.showLongToast("逃费金额精确到小数点后2位");
                return false;
            }
        } else {
            if (dodgeMoneyStr.equals(""))
                dodgeMoneyStr = "0";
            // Reassigning the empty string to "0" also feeds the later Double.valueOf comparison,
            // which receives "0" instead of an empty string.
            dodgeIntegerPart = Long.valueOf(dodgeMoneyStr);
            if (dodgeIntegerPart > 990000) {
                ToastUtils.showLongToast("逃费金额超过最大限制额度");
                return false;
            }
        }
        // The chase amount goes through the same integer-limit and two-decimal checks. Because the
        // dodge amount is handled first, a bad dodge amount is always reported before any chase
        // problem.
        if (chaseMoneyStr.contains(".")) {
            String[] teamStr = chaseMoneyStr.split("\\.");
            String chase = teamStr[0];
            String chasePoint = teamStr.length > 1 ? teamStr[1] : "0";
            chaseIntegerPart = chase.equals("") ? 0 : Long.valueOf(chase);
            if (chaseIntegerPart > 990000) {
                ToastUtils.showLongToast("追缴金额超过最大限制额度");
                return false;
            }
            if (chasePoint.length() > 2 || Integer.valueOf(chasePoint) > 99) {
                ToastUtils.showLongToast("追缴金额精确到小数点后2位");
                return false;
            }
        } else {
            if (chaseMoneyStr.equals(""))
                chaseMoneyStr = "0";
            chaseIntegerPart = Long.valueOf(chaseMoneyStr);
            if (chaseIntegerPart > 990000) {
                ToastUtils.showLongToast("追缴金额超过最大限制额度");
                return false;
            }
        }
        // The full amounts, including decimals, are compared.
        if (Double.valueOf(chaseMoneyStr) > Double.valueOf(dodgeMoneyStr)) {
            // For example, dodge "100" with chase "100.5" reaches this check and is refused, while
            // "100" with "100.00" passes because the values compare equal.
            ToastUtils.showLongToast("追缴金额不能大于逃费金额");
            return false;
        }
        return true;
    }

    //校验单价金额和材料数量
    public static boolean judgeNumber(String dodgeMoneyStr, String chaseMoneyStr) {
        // Applies the same per-string checks as judgeMoney to a unit price and then a material
        // quantity. The two values are independent: nothing compares one with the other.
        if (dodgeMoneyStr.contains(".")) {
            String[] groupStr = dodgeMoneyStr.split("\\.");
            String dodge = groupStr[0];
            String decmials = groupStr.length > 1 ? groupStr[1] : "0";
            long dodgeIntegerPart = dodge.equals("") ? 0 : Long.valueOf(dodge);
            if (dodgeIntegerPart > 990000) {
                ToastUtils.showLongToast("单价金额超过最大限制额度");
                return false;
            }
            if (decmials.length() > 2 || Integer.valueOf(decmials) > 99) {
                ToastUtils.showLongToast("单价金额精确到小数点后2位");
                return false;
            }
        } else {
            if (dodgeMoneyStr.equals(""))
                dodgeMoneyStr = "0";
            long dodgeIntegerPart = Long.valueOf(dodgeMoneyStr);
            if (dodgeIntegerPart > 990000) {
                ToastUtils.showLongToast("单价金额超过最大限制额度");
                return false;
            }
        }
        if (chaseMoneyStr.contains(".")) {
            String[] teamStr = chaseMoneyStr.split("\\.");
            String chase = teamStr[0];
            String chasePoint = teamStr.length > 1 ? teamStr[1] : "0";
            long chaseIntegerPart = chase.equals("") ? 0 : Long.valueOf(chase);
            if (chaseIntegerPart > 990000) {
                ToastUtils.showLongToast("物品数量超过最大限制");
                return false;
            }
            // A quantity of "3.25" is accepted and "3.255" is refused. Non-digit text after the
            // point makes Integer.valueOf throw NumberFormatException, which is not caught here.
            if (chasePoint.length() > 2 || Integer.valueOf(chasePoint) > 99) {
                ToastUtils.showLongToast("材料数量精确到小数点后2位");
                return false;
            }
        } else {
            if (chaseMoneyStr.equals(""))
                chaseMoneyStr = "0";
            long chaseIntegerPart = Long.valueOf(chaseMoneyStr);
            if (chaseIntegerPart > 990000) {
                ToastUtils.showLongToast("材料数量超过最大限制");
                return false;
            }
        }
        return true;
    }
}
