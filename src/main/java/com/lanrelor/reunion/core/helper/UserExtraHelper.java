/*
 * Fetches extra user details from the server and combines them with the login data that
 * UserAuthHelper holds, into a UserExtraInfo for a ChannelUserExtraListener. Type and level come
 * from the response. Register and login times are converted to whole minutes. The id, open id,
 * name and phone flag come from local login state. A failure is logged and its code and message
 * are passed on unchanged.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.core.bean.UserExtraInfo;
import com.lanrelor.reunion.core.listener.RequestCallback;
import com.lanrelor.reunion.core.listener.ChannelUserExtraListener;
import com.lanrelor.reunion.network.BaseResponse;
import com.lanrelor.reunion.network.RequestDispatcher;
import com.lanrelor.reunion.network.RequestTask;
import com.lanrelor.reunion.params.UserExtraParams;
import com.lanrelor.reunion.response.UserExtraResponse;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

public class UserExtraHelper {

    public static void getUserExtraInfo(final ChannelUserExtraListener listener) {
        RequestTask requestTask = new RequestTask();
        // UserExtraParams is built with no arguments from this method.
        requestTask.setParams(new UserExtraParams());
        RequestDispatcher.execute(requestTask, new RequestCallback() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                UserExtraResponse response = (UserExtraResponse) baseResponse;

                // seconds to minutes
                int registerTime = response.getRegisterTime() / 60;
                // Integer division drops the remainder, so 119 seconds becomes 1 minute and 59
                // seconds becomes 0.
                int loginTime = response.getLoginTime() / 60;
                // The phone flag comes from the mobile number held locally, not from the server
                // response: 1 when it is non-blank, 0 otherwise.
                int isBindPhone = CommonUtil.isBlank(UserAuthHelper.getMobile()) ? 0 : 1;
                // The arguments are positional, so their order must match the UserExtraInfo
                // constructor.
                UserExtraInfo extraInfo = new UserExtraInfo(
                        response.getUserType(),
                        response.getUserLevel(),
                        registerTime,
                        loginTime,
                        UserAuthHelper.getUserId(),
                        UserAuthHelper.getUserOpenId(),
                        UserAuthHelper.getUserName(),
                        isBindPhone);
                listener.onSuccess(extraInfo);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ReunionLog.error(String.format("[ret : %d, msg : %s]", errorCode, errorMsg));
                // Failures go to the listener's onFailed method, not to an onFail method.
                listener.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
