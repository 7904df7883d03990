package com.brivorio.app.data;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivorio.app.tool.ShareUtils;

/**
 * Handles the login response. It stores the phone and token, then passes the delegate on to
 * checkRegisterPhone.
 */
public final class TokenCallback extends DataCallback {
    public final DataCallback delegate;
    public final String phone;

    public TokenCallback(DataCallback delegate, String phone) {
        super(null);
        this.delegate = delegate;
        this.phone = phone;
    }

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Errors go straight to the delegate.
        delegate.reportError(message);
    }

    @Override
    public void handleData(Object data) {
        try {
            // Data that is not a JSONObject only shows a toast. The delegate is not called.
            if (!(data instanceof JSONObject)) {
                // Handle invalid data
                ShareUtils.showToast("数据异常");
                return;
            }
            // A missing "token" throws JSONException, which is rethrown unchecked.
            String token = ((JSONObject) data).getString("token");
            // Save token and phone
            AppData.user().phone = phone;
            AppData.user().token = token;
            Net.INSTANCE.checkRegisterPhone(delegate);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // 不经包装地抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original exception is thrown unchanged. The return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
