package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.netBase.OperateResult;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

/**
 * The teacher's own account: changing the password, resetting a forgotten one by a code, and the
 * profile (signature, e-mail, avatar).
 */
public class ProfileRoutes implements Routes {

    private final Random random = new Random();

    @Override
    public void register(Router r, Store s) {
        // The old password must match; the first sign-in's forced change is then done.
        r.post("/server/pwdReset", req -> {
            Store.User user = req.user();
            if (!user.password.equals(req.param("oldPassword"))) {
                return result(false, "旧密码错误，请重新输入！");
            }
            user.password = req.param("newPassword", "");
            user.loginFirst = false;
            return result(true, "修改密码成功");
        });

        // The code goes to the phone or e-mail of a teacher's account; here it is only kept in
        // the store. resultData is the token the app sends with the code and the new password.
        r.post("/kaptcha/sendMessageValidatorCodeByApp", req -> {
            String info = req.param("registerInfo", "");
            Store.User owner = null;
            for (Store.User u : s.users) {
                if ("5".equals(u.role) && !info.isEmpty() && (info.equals(u.phoneNum) || info.equals(u.email))) {
                    owner = u;
                }
            }
            if (owner == null) {
                return Reply.error("该手机号或邮箱未绑定教师帐号");
            }
            Store.ResetCode code = new Store.ResetCode();
            code.token = Store.newId();
            code.userId = owner.userId;
            code.registerInfo = info;
            code.code = String.format("%06d", random.nextInt(1000000));
            s.resetCodes.add(code);
            return Reply.success("验证码已发送", code.token);
        });

        r.post("/kaptcha/checkMessageCode", req -> {
            Store.ResetCode code = resetCode(s, req.param("token"));
            if (code == null || !code.registerInfo.equals(req.param("phone")) || !code.code.equals(req.param("messageCode"))) {
                return Reply.error("验证码错误，请重新输入！");
            }
            code.checked = true;
            return Reply.success("验证成功", null);
        });

        // The new password twice, base64-encoded; a checked code is used up.
        r.post("/account/resetPWDByBase", req -> {
            Store.ResetCode code = resetCode(s, req.param("token"));
            if (code == null || !code.checked) {
                return Reply.error("验证码已失效，请重新获取！");
            }
            String password = decode(req.param("newPass"));
            if (password.isEmpty() || !password.equals(decode(req.param("confirmPass")))) {
                return Reply.error("两次输入的密码不一致，请重新输入！");
            }
            s.user(code.userId).password = password;
            s.resetCodes.remove(code);
            return Reply.success("重置密码成功，请使用新密码登录！", null);
        });

        // Signature and e-mail; the avatar as the file server's URL (imageUrl), or as base64.
        r.post("/server/updateUserInfo", req -> {
            Store.User user = req.user();
            user.sign = req.param("sign", "");
            user.email = req.param("email", "");
            String imageUrl = req.param("imageUrl");
            String image = req.param("image");
            if (imageUrl != null && !imageUrl.isEmpty()) {
                user.headUrl = imageUrl;
            } else if (image != null && !image.isEmpty()) {
                byte[] bytes = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
                user.headUrl = Store.fileUrl(req.baseUrl(), s.keepFile("head.jpg", "image/jpeg", bytes));
            }
            return result(true, "更新信息成功");
        });
    }

    private static OperateResult result(boolean ok, String reason) {
        return Reply.model(OperateResult.class, "operateSuccess", ok, "reason", reason);
    }

    private static Store.ResetCode resetCode(Store s, String token) {
        for (Store.ResetCode code : s.resetCodes) {
            if (code.token.equals(token)) {
                return code;
            }
        }
        return null;
    }

    private static String decode(String base64) {
        try {
            return base64 == null ? "" : new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
