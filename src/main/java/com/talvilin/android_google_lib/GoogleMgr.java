/*
 * Connects Google account sign-in and the Play in-app review dialog to the SDK's message
 * committers. Both flows share the activity held in MJSDK_GoogleLib_InitDealer._activity and run
 * asynchronously. signIn launches the chooser under request code REQUEST_GOOGLEUSERINFO, and the
 * completed task passed to handleSignInResult is reported through _commiter. appReview reports
 * through _appReview_commiter from listener callbacks, so each committer must be assigned before
 * its flow finishes.
 */
package com.talvilin.android_google_lib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleMgr {
    public static final String TAG = "GoogleMgr";

    /**
     * Receives the sign-in outcome: a JSON string on success, or an error code and message on
     * failure.
     */
    public static _IMJSDK_MsgCommiter _commiter;
    public static _IMJSDK_MsgCommiter _appReview_commiter;

    /**
     * Replaced on every signIn call, so it always holds the client built with the latest options.
     */
    static GoogleSignInClient mGoogleSignInClient;

    public static void signIn() {
        // The value stored under the key server_client_id is passed to requestIdToken, so the
        // returned account carries an ID token issued for that server client.
        String server_client_id = MJSDK_CommonMethod.getMetaDataValue(MJSDK_GoogleLib_InitDealer._activity,"server_client_id");

        //配置用户登录请求 GoogleSignInOptions
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(server_client_id)
                .requestEmail()//获得electronic mail address
                .build();

        //构造一个GoogleSignInClient，传递给GoogleSignInOptions到GoogleSignIn.getClient，用于提供google登录的API开关
        mGoogleSignInClient = GoogleSignIn.getClient(MJSDK_GoogleLib_InitDealer._activity, gso);

        // Signing out first clears any cached account, so the launched intent asks for an account
        // rather than reusing the previous one.
        mGoogleSignInClient.signOut();

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();//获取一个 google 账户的shim Intent（客户端使用intent来启动登录流程）
        // The chosen account comes back through the activity result carrying
        // REQUEST_GOOGLEUSERINFO.
        startActivityForResult(MJSDK_GoogleLib_InitDealer._activity, signInIntent, MJSDK_GoogleLib_Activity_Result.REQUEST_GOOGLEUSERINFO);
    }

    //跳过空intent的startActivityForResult
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        // The call is logged before the null check, so it is logged even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    //处理google登录结果
    public static void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        GoogleSignInAccount acct = null;
        try {
            // A failed sign-in makes getResult throw ApiException, which the outer catch reports
            // with its status code.
            acct = completedTask.getResult(ApiException.class);
            try {
                JSONObject json = new JSONObject();
                // The payload has the form {"accessToken": <ID token>, "userID": <account id>},
                // and String.valueOf turns it into JSON text for the committer.
                json.put("accessToken", acct.getIdToken()); //获取用户Google账号的 ID 令牌
                json.put("userID", acct.getId()); //获取用户Google账号的 ID

                _commiter.commitCallbackMsg(String.valueOf(json));
            } catch (JSONException e) {
                e.printStackTrace();

                _commiter.commitFail(MJSDK_GoogleLibError.C_Google_UserInfo_Fail, "获取用户信息失败, e.getMessage(): " + e.getMessage());
            }
        } catch (ApiException e) {
            Log.w(TAG, "google signInResult:failed code=" + e.getStatusCode());

            _commiter.commitFail(MJSDK_GoogleLibError.C_Google_UserInfo_Fail, "获取用户信息失败, google signInResult:failed code=" + e.getStatusCode() + ", e.getMessage(): " + e.getMessage());
        }
    }

    public static void appReview() {
        AppLog.e(TAG, "appReview");
        ReviewManager manager = ReviewManagerFactory.create(MJSDK_GoogleLib_InitDealer._activity);

        // Request review flow
        com.google.android.gms.tasks.Task<ReviewInfo> request = manager.requestReviewFlow();
        // This listener runs after the request completes, so appReview returns before any result
        // is committed.
        request.addOnCompleteListener(task -> {
            AppLog.e(TAG, "appReview task.isSuccessful(): " + task.isSuccessful());
            if (task.isSuccessful() == true) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                com.google.android.gms.tasks.Task<Void> flow = manager.launchReviewFlow(MJSDK_GoogleLib_InitDealer._activity, reviewInfo);
                // The outcome of task2 is not checked, so "appReview OnComplete" is committed
                // whenever the launched flow completes, whether or not it succeeded.
                flow.addOnCompleteListener(task2 -> {
                    // The flow has finished.
                    AppLog.e(TAG, "appReview addOnCompleteListener");
                    _appReview_commiter.commitCallbackMsg("appReview OnComplete");
                });
            } else {
                // There was some problem.
                String getMessage = task.getException().getMessage();
                AppLog.e(TAG, "appReview getMessage: " + getMessage);
                // Only a failed review-info request reaches this branch, and its exception message
                // is forwarded with C_AppReview_Fail.
                _appReview_commiter.commitFail(MJSDK_GoogleLibError.C_AppReview_Fail, "打开Google应用内评价失败, getMessage: " + getMessage);
            }
        });

    }
}
