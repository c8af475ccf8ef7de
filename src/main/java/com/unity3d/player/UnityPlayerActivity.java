/*
 * Hosts the Unity player view and bridges Unity game scripts to ReunionSDK. Unity-side code calls
 * the public methods here (login, payment, ads, sharing, event reporting), and SDK listener
 * results go back as UnitySendMessage calls to the "SdkReceiver" object, carrying short string
 * codes. SDK startup is gated in this order: checkPrivacy leads to openChannelPrivacy, which
 * either calls initSdk directly or requests permissions, and the permission result then calls
 * initSdk. Static flags carry the privacy state across activity instances, while isLogin, openId
 * and mAdLoadComplete hold per-instance login and ad state. Every lifecycle callback is forwarded
 * to the UnityPlayer, to ReunionSDK, or to both.
 */
package com.unity3d.player;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.bean.GaiaAdReward;
import com.lanrelor.reunion.core.config.ReunionConfig;
import com.lanrelor.reunion.core.constant.AdConstant;
import com.lanrelor.reunion.core.constant.AddictLimitType;
import com.lanrelor.reunion.core.constant.Orientation;
import com.lanrelor.reunion.core.constant.PlayerState;
import com.lanrelor.reunion.core.listener.CheckPrivacyListener;
import com.lanrelor.reunion.core.listener.GaiaLoadRewardAdListener;
import com.lanrelor.reunion.core.listener.GaiaShowRewardAdListener;
import com.lanrelor.reunion.core.listener.ReunionBindTapAccountListener;
import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.reunion.core.listener.ReunionGameQuitListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionLoginListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.ReunionOrderListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionSwitchAccountListener;
import com.lanrelor.reunion.core.listener.ReunionWebViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents, ActivityCompat.OnRequestPermissionsResultCallback
{

	/**
	 * Log tag used by every Log.i call in this class.
	 */
	private static final String TAG = "TGame";

	/**
	 * Assigned at the start of each onCreate, so it points at the most recently created activity.
	 * Callers use it to reach the bridge methods without holding their own reference.
	 */
	public static UnityPlayerActivity Instance;

	//for sdk
	private static String[] SDK_NEED_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};  //需要权限
	/**
	 * Evaluates to 100000. onRequestPermissionsResult acts only on this code and ignores any other
	 * request code.
	 */
	private int SDK_PERMISSION_REQUEST_CODE = 1000*100;
	/**
	 * Read through IsPrivacyPassed. It becomes true in either checkPrivacy agree callback, in the
	 * channel privacy agree path, or on any permission result with this class's request code.
	 */
	private static boolean isPrivacyPassed = false; //隐私验证状态
	/**
	 * Set true only when the SDK reports the user had agreed earlier. In openChannelPrivacy it
	 * decides between initializing at once and asking for permissions first.
	 */
	private static boolean hasRequestPermission = false; //是否请求权限

	//隐私协议
	private static boolean hasAgreedPrivacy = false;

	/**
	 * Channel user id taken from the last successful login. It stays an empty string until then,
	 * and both register and login reports send it as it is.
	 */
	String openId = "";

	/**
	 * Cleared on login failure, anti-addiction limit, logout success and user deletion.
	 * DoSdkLogout checks it before contacting the SDK.
	 */
	private boolean isLogin = false;
	/**
	 * Reset at the start of each reward ad load, so at most one "0" OnRewardVideoLoad is sent per
	 * load, even if both success and cached callbacks fire.
	 */
	private boolean mAdLoadComplete = false;

	/**
	 * 检测隐私协议
	 */
	public void checkPrivacy(){
		// While this is false, onWindowFocusChanged forwards nothing to the base class or to
		// Unity; it stays false until one of the agree callbacks runs.
		hasAgreedPrivacy = false;
		Log.i(TAG,"checkPrivacy");
		// hasAgreed also sets hasRequestPermission, so openChannelPrivacy's agree path initializes
		// the SDK directly. onAgree leaves that flag as it is, so a first-time agreement goes
		// through the permission request instead.
		ReunionSDK.checkPrivacy(this, new CheckPrivacyListener() {
			@Override
			public void hasAgreed() {
				hasRequestPermission = true;
				openChannelPrivacy(); //打开渠道商自己的隐私协议页面
				hasAgreedPrivacy = true;
				isPrivacyPassed = true;
			}

			@Override
			public void onAgree() {
				openChannelPrivacy(); //打开渠道商自己的隐私协议页面
				hasAgreedPrivacy = true;
				isPrivacyPassed = true;
			}

			@Override
			public void onRefuse(){
				Log.i(TAG,"channelId = "+ReunionSDK.getChannelId());
				// Refusing ends the process at once, and no message is sent to Unity.
				System.exit(0);
			}
		});
	}

	/**
	 * Returns the static flag, so the answer holds across activity recreation within the process.
	 */
	public boolean IsPrivacyPassed() {
		return isPrivacyPassed;
	}

	/**
	 * 打开渠道隐私弹窗
	 */
	private void openChannelPrivacy() {
		//打开渠道隐私弹窗
		ReunionPrivacyListener listener = new ReunionPrivacyListener() {
			@Override
			public void onAgree() {
				// If permissions were already handled, the SDK is initialized here. Otherwise the
				// permission request follows, and onRequestPermissionsResult calls initSdk when
				// its result arrives.
				if (hasRequestPermission){
					hasAgreedPrivacy = true;
					isPrivacyPassed = true;
					initSdk();
				}else {
					// Calls the static helper below, not Activity's own method, so the pre-API-23
					// fallback also applies.
					requestPermissions(UnityPlayerActivity.this, SDK_NEED_PERMISSIONS, SDK_PERMISSION_REQUEST_CODE);
				}
			}

			@Override
			public void onRefuse() {
				Log.i(TAG,"channelId = "+ReunionSDK.getChannelId());
				System.exit(0);
			}
		};
		Log.i(TAG,"openChannelPrivacy");
		ReunionSDK.openChannelPrivacy(this, listener);
	}

	/**
	 * Must run only after privacy is accepted; every path into it comes from an agree callback or
	 * a permission result. Debug and log modes are both passed as 0.
	 */
	public void initSdk() {
		ReunionSDK.init(this,new ReunionConfig.builder()
				.initDebugMode(0)
				.initLogMode(0)
				.build());

		int channelId = ReunionSDK.getChannelId();
		Log.i(TAG,"channelId = "+channelId);
		// For channel 103 an extra order listener is registered through SetOrderListenerForHuawei,
		// in addition to the one registered in onCreate.
		if (channelId == 103) {
			SetOrderListenerForHuawei();
		}
		// Tells the SDK the app runs in landscape.
		ReunionSDK.setAppOrientation(this, Orientation.LAND);
	}

	/**
	 * On API 23 and above it runs the optional request-code validator, then the framework request,
	 * and the result arrives through onRequestPermissionsResult. Below 23 there are no runtime
	 * permission prompts, so it posts a task to the main looper that reports the current grant
	 * states. The callback therefore stays asynchronous on every version.
	 */
	public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
		if (Build.VERSION.SDK_INT >= 23) {
			if (activity instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
				((ActivityCompat.RequestPermissionsRequestCodeValidator) activity)
						.validateRequestPermissionsRequestCode(requestCode);
			}
			activity.requestPermissions(permissions, requestCode);
		} else if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
			// Deliver onRequestPermissionsResult() asynchronously with the current grant states.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					// One slot per requested permission, each filled with PackageManager's granted
					// or denied value for this package.
					int[] grantResults = new int[permissions.length];

					PackageManager packageManager = activity.getPackageManager();
					String packageName = activity.getPackageName();

					final int permissionCount = permissions.length;
					for (int i = 0; i < permissionCount; i++) {
						grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
					}
					((ActivityCompat.OnRequestPermissionsResultCallback) activity)
							.onRequestPermissionsResult(requestCode, permissions, grantResults);

				}
			});
		}
	}

	/*
	 * 权限检测回调
	 * @param requestCode 唯一码
	 * @param permissions 权限名
	 * @param grantResults 授权结果
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The grant results are not read, so a denied permission still marks privacy as passed and
		// starts SDK initialization.
		if (requestCode == SDK_PERMISSION_REQUEST_CODE) {
			isPrivacyPassed = true;
			initSdk();
			return;
		}
	}

	/**
	 * Created in onCreate; the lifecycle, input and memory methods below use it directly, so they
	 * rely on onCreate having run first.
	 */
	protected UnityPlayer mUnityPlayer;
	
	// Override this in your custom UnityPlayerActivity to tweak the command line arguments passed to the Unity Android Player
	// UnityPlayerActivity calls this from 'onCreate'
	// @param cmdLine the current command line arguments, may be null
	// @return the modified command line string or null
	protected String updateUnityCommandLineArguments(String cmdLine){
		// Default hook returns the "unity" intent extra unchanged; null stays null.
		return cmdLine;
	}
	
	// Setup activity layout
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		// Set before super.onCreate so the static reference exists as early as possible.
		Instance = this;

		// Android requires window features to be requested before content is added, so this comes
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The possibly modified command line is written back into the intent before the
		// UnityPlayer is constructed.
		String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
		getIntent().putExtra("unity", cmdLine);

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		// Lets focus changes reach Unity from launch; checkPrivacy later sets it false until
		// agreement arrives again.
		hasAgreedPrivacy = true;

		ReunionSDK.onCreate(this);

		//reunion
		//切换账号监听
		ReunionSDK.setSwitchAccountListener(new ReunionSwitchAccountListener() {
			@Override
			public void onSwitch(final ReunionGameQuitListener quitListener) {
				// Logs out with flag 0 and tells Unity OnExchangeAccount on success.
				// quitListener.onQuit runs right after the logout call returns, without waiting
				// for the logout callbacks.
				ReunionSDK.logout(UnityPlayerActivity.this,new ReunionLogoutListener() {
					@Override
					public void onSuccess() {
						UnityPlayer.UnitySendMessage("SdkReceiver", "OnExchangeAccount", "");
					}

					@Override
					public void onFailed(String msg) {
					}
				},0);
				quitListener.onQuit();
			}
		});
		ReunionSDK.setReunionOrderListener(new ReunionOrderListener() {
			@Override
			public void onReplaceOrder(String cpOrder, JSONObject resultJson) {
				// Only the game-side order number is forwarded to Unity as OnGaiaReplaceOrder.
				String phtOrder = resultJson.optString("platformOrderNo");
				Log.i(TAG, "java onReplaceOrder   cpOrderNo = " + cpOrder);
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnGaiaReplaceOrder", cpOrder);
			}
		});

	}
	
	// Quit Unity
	@Override protected void onDestroy ()
	{
		Log.i(TAG,"onDestroy");
		// The player is destroyed before the base class and the SDK see onDestroy.
		mUnityPlayer.destroy();
		super.onDestroy();
		ReunionSDK.onDestroy(this);
	}
	
	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		// Base pause first, then Unity, then the SDK.
		mUnityPlayer.pause();
		ReunionSDK.onPause(this);
	}
	
	// Resume Unity
	@Override protected void onResume()
	{
		Log.i(TAG,"onResume");
		super.onResume();
		mUnityPlayer.resume();
		//reunion
		ReunionSDK.onResume(this);
	}

	@Override protected void onStart(){
		super.onStart();
		// The SDK is notified after the base class starts.
		ReunionSDK.onStart(this);
	}

	@Override protected void onStop(){
		Log.i(TAG,"onStop");
		// These call Activity's base versions directly, not this class's overrides, so the
		// UnityPlayer is not paused or told about focus here. The SDK is then told the player is
		// in the LOBBY state.
		super.onPause();
		super.onWindowFocusChanged(false);
		super.onStop();
		ReunionSDK.onStop(this, PlayerState.LOBBY,null);
	}

	@Override protected void onRestart(){
		Log.i(TAG,"onRestart");
		super.onRestart();
		// The mirror of onStop: the SDK restart report comes first, then the base resume and focus
		// handlers are called directly, bypassing this class's overrides.
		ReunionSDK.onRestart(this, PlayerState.LOBBY,null);
		super.onResume();
		super.onWindowFocusChanged(true);
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data){
		Log.i(TAG,"onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed to the SDK after the base class handles them.
		ReunionSDK.onActivityResult(this,requestCode,resultCode,data);
	}

	
	// This ensures the layout will be correct.
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Passes the new configuration to the player so its layout follows rotation and size
		// changes.
		mUnityPlayer.configurationChanged(newConfig);
	}
	
	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		Log.i(TAG,"onWindowFocusChanged");
		// While privacy is not agreed, focus changes are dropped entirely, including the base
		// class call.
		if (hasAgreedPrivacy) {
			Log.i(TAG,"hasAgreedPrivacy = true");
			super.onWindowFocusChanged(hasFocus);
			mUnityPlayer.windowFocusChanged(hasFocus);
		}
	}
	
	// Force event injection of multiple key events by overriding dispatchKeyEvent().
	@Override public boolean dispatchKeyEvent(@NonNull KeyEvent event)
	{
		// ACTION_MULTIPLE events go straight to Unity. All other key events take the normal
		// dispatch path, which ends in onKeyDown or onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}
	
	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	/**
	 * Each of these returns the player's injectEvent result as the handled flag, so unhandled
	 * events fall back to the framework.
	 */
	@Override public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(@NonNull MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(@NonNull MotionEvent event) { return mUnityPlayer.injectEvent(event); }

	@Override public void onUnityPlayerQuitted()
	{
		// Only logs.
		Log.i(TAG,"onUnityPlayerQuitted");
	}
	
	@Override public void onUnityPlayerUnloaded()
	{
		//reunion
		Log.i(TAG,"onUnityPlayerUnloaded");

		// After Unity unloads, the task moves to the background instead of finishing the activity.
		moveTaskToBack(true);
	}

	@Override protected void onNewIntent(Intent intent)
	{
		// setIntent makes later getIntent calls return this newest intent before the player
		// receives it.
		Log.i(TAG,"onNewIntent");
		//reunion
		setIntent(intent);
		mUnityPlayer.newIntent(intent);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Any low-memory signal is passed to the player.
		mUnityPlayer.lowMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only the running-critical trim level reaches the player; other levels stop at the base
		// class.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
			mUnityPlayer.lowMemory();
		}
	}

	/**
	 * If the SDK is not initialized, Unity gets OnLoginFailed "0" immediately, and on channel 103
	 * the privacy flow restarts, leading to initSdk. Unity must call DoSdkLogin again after that,
	 * because no login is queued.
	 */
	public void DoSdkLogin(){
		Log.i(TAG,"SdkLogin");
		if (!ReunionSDK.isSdkInited()){
			UnityPlayer.UnitySendMessage("SdkReceiver", "OnLoginFailed", "0");
			String Tips = "登录失败--SDK未初始化";
			Log.i(TAG,Tips);
			if (ReunionSDK.getChannelId() == 103){
				checkPrivacy();
			}
			return;
		}
		ReunionSDK.login(this,new ReunionLoginListener() {
			@Override
			public void onSuccess(JSONObject loginInfo) {
				// On success the same authCode is sent to two receiver methods, and openId is kept
				// for later report events.
				isLogin = true;
				final String authCode = loginInfo.optString("authCode");
				//${openId}-渠道自己的用户唯一标识
				openId = loginInfo.optString("openId");
				//登录成功
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnLoginGetAccountData", authCode);
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnLoginGetTokenResult", authCode);

				String Tips = "登录成功 ";
				Log.i(TAG,Tips);
			}

			@Override
			public void onFailed(int i, String s) {
				// Failure code and message are only logged; Unity always receives "0".
				isLogin = false;
				//登录失败
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnLoginFailed", "0");
				String Tips = "登录失败 ";
				Log.i(TAG,Tips +i+ " "+s);
			}

			@Override
			public void onAddictLimit(AddictLimitType addictLimitType) {
				// The limit type is not passed on; Unity gets an empty string.
				isLogin = false;
				//登录失败-防沉迷限制玩家行为
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnAddictLimit", "");
			}
		});
	}

	/**
	 * Returns the SDK value as is.
	 */
	public String GetSDKSubChannelId(){
        String subchannelId = ReunionSDK.getSubChannelId();
        Log.i(TAG,"subChannelId = "+subchannelId);
		return subchannelId;
    }

	/**
	 * Converts the numeric id to decimal text, for example 103 becomes "103".
	 */
	public String GetSDKChannelId(){
		String channelIdStr = "";
		int channelId = ReunionSDK.getChannelId();
		channelIdStr = Integer.toString(channelId);
		Log.i(TAG,"channelId = "+channelId + "  channelIdStr = " + channelIdStr);
		return channelIdStr;
	}

	/**
	 * Same conversion for the custom channel id, for example 7 becomes "7".
	 */
	public String GetSDKCustomChannelId(){
		String cpChannelIdStr = "";
		int cpChannelId = ReunionSDK.getCpChannelId();
		cpChannelIdStr = Integer.toString(cpChannelId);
		Log.i(TAG,"customChannelId = "+cpChannelId + "  customChannelIdStr = " + cpChannelIdStr);
		return cpChannelIdStr;
	}

	/**
	 * productInfo must be a JSON object with every key read below. getString and getInt throw on a
	 * missing key or wrong type, the catch only prints the stack trace, and Unity then never
	 * receives OnGetPaymentResult. For example, an amount given as "6.00" fails getInt and no
	 * payment starts.
	 */
	public void BuyProduct(int iapType, String productInfo){
		Log.i(TAG,"payment: " + iapType + "; product info: " + productInfo);
		try {
			// 解析产品信息的 JSON 对象
			JSONObject jsonObject = new JSONObject(productInfo);

			// 获取 JSON 中的键值对并赋值给相应变量
			final String appOrderNo = jsonObject.getString("appOrderNo");
			final int amount = jsonObject.getInt("amount");
			final String productId = jsonObject.getString("productId");
			final String productName = jsonObject.getString("productName");
			final String productType = jsonObject.getString("productType");
			final String productDesc = jsonObject.getString("productDesc");
			final String prePage = jsonObject.getString("prePage");
			final String notifyUrl = jsonObject.getString("notifyUrl");
			final String returnUrl = jsonObject.getString("returnUrl");
			final String expandData = jsonObject.getString("expandData");
			final int cpUserId = jsonObject.getInt("cpUserId");
			//支付方法
			ReunionSDK.pay(this,new ReunionPayListener() {
				@Override
				public void onSuccess() {
					// Success reports "0" to Unity first, then a top-up event stamped with the
					// current time in milliseconds.
					ReturnIapResult(true, "0");
					//支付成功
					ReunionSDK.reportEventInfullSuccess(appOrderNo, System.currentTimeMillis(), productId, productName, amount,
							null, null, true);
				}

				// The other outcomes send fixed codes: dealing "3300002", cancel "3300003",
				// anti-addiction "3300004". onError sends the SDK message text as the code.
				@Override
				public void onDealing(){
					//支付中
					ReturnIapResult(false, "3300002");
				}
				@Override
				public void onError(String msg) {
					//支付失败
					ReturnIapResult(false, msg);
				}

				@Override
				public void onCancel() {
					//支付取消
					ReturnIapResult(false, "3300003");
				}
				@Override
				public void onAddictLimit(AddictLimitType addictLimitType) {
					//防沉迷限制充值
					ReturnIapResult(false, "3300004");
				}
			},appOrderNo,amount,productId,productName,productType,productDesc
				,prePage,null,notifyUrl,returnUrl,expandData,1,cpUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only the code reaches Unity; the success flag is logged and nothing more.
	 */
	private void ReturnIapResult(boolean success, String code){
		Log.i(TAG,"success: " + success + "; code: " + code);
		UnityPlayer.UnitySendMessage("SdkReceiver", "OnGetPaymentResult", code);
	}

	/**
	 * When not logged in, Unity gets "1", the same code as a successful logout. Otherwise logout
	 * runs on a new background thread, forceFlag maps to 1 or 0, and isLogin is cleared only after
	 * a success message is sent.
	 */
	public void DoSdkLogout(boolean forceFlag){
		if (!isLogin){
			UnityPlayer.UnitySendMessage("SdkReceiver", "OnLogoutCallback", "1");
			//未登录
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
				ReunionSDK.logout(UnityPlayerActivity.this, new ReunionLogoutListener() {
					@Override
					public void onSuccess() {
						UnityPlayer.UnitySendMessage("SdkReceiver", "OnLogoutCallback", "1");
						isLogin = false;
					}

					@Override
					public void onFailed(String msg) {
						UnityPlayer.UnitySendMessage("SdkReceiver", "OnLogoutCallback", "-1");
					}
				},forceFlag?1:0);

            }
        }).start();

	}

	/**
	 * On confirm, the process kill is posted 500 ms ahead on a Handler bound to the calling
	 * thread's looper, and the exit event is reported right away, before that delay ends. Cancel
	 * does nothing.
	 */
	public void ExitGame(){
		ReunionSDK.exitGame(this, new ReunionExitGameListener() {
			@Override
			public void onConfirm() {
				new Handler().postDelayed(new Runnable(){
					@Override
					public void run() {
						android.os.Process.killProcess(android.os.Process.myPid());
					}

				},500);
				//关闭游戏
				ReunionSDK.reportEventAppExit(System.currentTimeMillis(),null);
			}

			@Override
			public void onCancel() {
				//取消关闭
			}
		});
	}

	/**
	 * Success clears isLogin and sends "0"; failure sends "-1" and keeps the login state.
	 */
	public void DeleteUser(){
		ReunionSDK.deleteUser(this, new ReunionListener() {
			@Override
			public void onSuccess() {
				isLogin = false;
				Log.i(TAG,"Delete User Succ");
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnDeleteUser", "0");
			}

			@Override
			public void onFailed(String msg) {
				Log.i(TAG,"Delete User Fail");
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnDeleteUser", "-1");
			}
		});
	}

	public void OnGameStart(){
		//游戏启动事件
		Log.i(TAG,"OnGameStart");
		// Reports game start with the current time and no extra data.
		ReunionSDK.reportGameStart(this,System.currentTimeMillis(),null);
	}

	public void OnReportCustomEvent(String eventName,String eventdata){
		//自定义事件
		Log.i(TAG,"eventName: " + eventName + "; event info: " + eventdata);
		// eventdata must parse as a JSON object; otherwise the exception is printed and no event
		// is reported.
		try {
			JSONObject jsonObject = new JSONObject(eventdata);
			ReunionSDK.reportEventCustom(eventName,System.currentTimeMillis(), jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void OnUserRegister(int platformType, long registerTimeMs){
		//注册
		Log.i(TAG,"UserRegister: " + registerTimeMs);
		// Sends the openId stored at the last login, which is empty if no login has succeeded yet.
		ReunionSDK.reportEventRegister(platformType,openId,registerTimeMs,null);
	}

	public void OnUserLogin(int platformType, long registerTimeMs,long recentActiveTimeMs,long lastThawTimeMs,JSONObject extra){
		//登录
		Log.i(TAG,"UserLogin: " + platformType + "," + registerTimeMs+ "," + recentActiveTimeMs+ "," + lastThawTimeMs);
		// All timestamps and the extra object pass through unchanged.
		ReunionSDK.reportEventLogin(platformType,openId,registerTimeMs,recentActiveTimeMs,lastThawTimeMs,extra);
	}

	public void ReportEventGameAdAddition(String key,int val){
		Log.i(TAG,"ReportEventGameAdAddition");
		// Stamped with the current time; no extra data.
		ReunionSDK.reportEventGameAdAddition(key,val,System.currentTimeMillis(),null);
	}

	public void ReportAdEvent(int type,int refer,String name){
		Log.i(TAG,"ReportAdEvent -- " + type + "  " + name);
		AdConstant.AdEvent adEventOfType;
		// Type 0 maps to reward trigger and type 1 to reward provide. Any other type returns
		// without reporting.
		switch (type){
			case 0:
				adEventOfType = AdConstant.AdEvent.AD_REWARD_TRIGGER;
				break;
			case 1:
				adEventOfType = AdConstant.AdEvent.AD_REWARD_PROVIDE;
				break;
			default:
				return;
		}
		//广告事件
		ReunionSDK.reportAdEvent(adEventOfType,refer,AdConstant.AdType.AWARD,name,null,System.currentTimeMillis(),null);

	}

	//角色创建
	public void ReportEventCreateRole(String roleId,String roleName,int roleLevel,String achievementLevel,String enhancementLevel ,String sqLevel,long roleOnlineTime)
	{
		// Two trailing numeric arguments are fixed at 0 and the extra data is null, the same as in
		// the other three role reports.
		Log.i(TAG,"ReportEventCreateRole -- " + roleId + "  " + roleName);
		ReunionSDK.reportEventCreateRole(this,roleId
				,roleName
				,roleLevel
				,achievementLevel
				,enhancementLevel
				,sqLevel
				,roleOnlineTime
				,0
				,0
				,null);
	}

	//角色登录
	public void ReportEventRoleLogin(String roleId,String roleName,int roleLevel,String achievementLevel,String enhancementLevel ,String sqLevel,long roleOnlineTime)
	{
		Log.i(TAG,"ReportEventRoleLogin -- " + roleId + "  " + roleName);
		ReunionSDK.reportEventRoleLogin(this,roleId
				,roleName
				,roleLevel
				,achievementLevel
				,enhancementLevel
				,sqLevel
				,roleOnlineTime
				,0
				,0
				,null);
	}

	//角色登出
	public void ReportEventRoleLogout(String roleId,String roleName,int roleLevel,String achievementLevel,String enhancementLevel ,String sqLevel,long roleOnlineTime)
	{
		Log.i(TAG,"ReportEventRoleLogout -- " + roleId + "  " + roleName);
		ReunionSDK.reportEventRoleLogout(this,roleId
				,roleName
				,roleLevel
				,achievementLevel
				,enhancementLevel
				,sqLevel
				,roleOnlineTime
				,0
				,0
				,null);
	}

	//角色升级
	public void ReportEventRoleSet(String roleId,String roleName,int roleLevel,String achievementLevel,String enhancementLevel ,String stage,long roleOnlineTime)
	{
		// The sixth argument here is the stage value, not the level string passed by the other
		// role reports.
		Log.i(TAG,"ReportEventRoleSet -- " + roleId + "  " + roleName + " stage " + stage);
		ReunionSDK.reportEventRoleSet(this,roleId
				,roleName
				,roleLevel
				,achievementLevel
				,enhancementLevel
				,stage
				,roleOnlineTime
				,0
				,0
				,null);
	}

	public void SetOrderListenerForHuawei(){
		Log.i(TAG,"SetOrderListenerForHuawei");
		// This listener only logs both order numbers and sends nothing to Unity.
		ReunionSDK.setReunionOrderListener(new ReunionOrderListener() {
			@Override
			public void onReplaceOrder(String cpOrder, JSONObject resultJson) {
				String phtOrder = resultJson.optString("platformOrderNo");
				Log.i(TAG,"cpOrderNo = "+cpOrder);
				Log.i(TAG,"platformOrderNo = "+phtOrder);
			}
		});
	}

	/**
	 * 加载激励广告
	 *
	 * @param adCode 广告位码
	 */
	public void DoReunionLoadRewardVideo(String adCode) {
		// Clearing the flag makes this load eligible to send one "0" load result.
		Log.i(TAG,"ReunionLoadRewardVideo -- " + adCode);
		//广告请求
		mAdLoadComplete = false;
		ReunionSDK.loadRewardAd(this,adCode, new GaiaLoadRewardAdListener() {
			@Override
			public void onLoadSuccess(JSONObject extra) {
				//激励广告-请求成功
				Log.i(TAG, "激励广告-请求成功");
				int channelId = ReunionSDK.getChannelId();
				Log.i(TAG,"channelId = "+channelId);
				// For channel 1 a load success sends nothing, so only onLoadCached can report the
				// ad as loaded.
				if(channelId == 1)
				{

				}
				else
				{
					if (mAdLoadComplete == false)
					{
						UnityPlayer.UnitySendMessage("SdkReceiver", "OnRewardVideoLoad", "0");
						mAdLoadComplete = true;
					}
				}
			}

			@Override
			public void onLoadCached(JSONObject extra) {
				//激励广告-缓存成功
				Log.i(TAG, "激励广告-缓存成功");
				// Guarded by the same flag, so a cached callback after a reported success sends no
				// second "0".
				if (mAdLoadComplete == false)
				{
					UnityPlayer.UnitySendMessage("SdkReceiver", "OnRewardVideoLoad", "0");
					mAdLoadComplete = true;
				}
			}

			@Override
			public void onLoadFail(int errorCode, String errorMsg, JSONObject extra) {
				//激励广告-加载失败
				Log.i(TAG, String.format("激励广告-请求失败, errorCode : %d, errorMsg : %s", errorCode, errorMsg));
				// Failure always sends "-1" and leaves the flag untouched, so a later success or
				// cached callback in the same load can still send "0".
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnRewardVideoLoad", "-1");
			}
		});
	}

	/**
	 * 展示激励广告
	 *
	 * @param adCode 广告位码
	 */
	public void DoReunionShowRewardVideo(String adCode) {
		Log.i(TAG,"ReunionShowRewardVideo -- " + adCode);
		//广告展示
		ReunionSDK.showRewardAd(this,adCode, new GaiaShowRewardAdListener() {
			@Override
			public void onAdShow(JSONObject extra) {
				//激励广告-展示
				Log.i(TAG, "激励广告-展示");
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnRewardVideoShowCallback", "Show");
			}

			@Override
			public void onAdClick(JSONObject extra) {
				//激励广告-点击
				Log.i(TAG, "激励广告-点击");
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnRewardVideoShowCallback", "Click");
			}

			@Override
			public void onAdError(int errorCode, String errorMsg, JSONObject extra) {
				//激励广告-展示失败
				Log.i(TAG, String.format("激励广告-展示失败, errorCode : %d, errorMsg : %s", errorCode, errorMsg));
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnRewardVideoShowCallback", String.format("Error|%d|%s", errorCode, errorMsg));
			}

			@Override
			public void onAdComplete(JSONObject extra) {
				//激励广告-播放完成
				Log.i(TAG, "激励广告-播放完成");
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnRewardVideoShowCallback", "Complete");
			}

			@Override
			public void onAdReward(GaiaAdReward gaiaAdRewardBean, JSONObject extra) {
				//激励广告-发放奖励
				Log.i(TAG, "激励广告-发放奖励");
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnRewardVideoShowCallback", "GaiaReward");
			}

			@Override
			public void onAdClosed(JSONObject extra) {
				//激励广告-关闭
				Log.i(TAG, "激励广告-关闭");
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnRewardVideoShowCallback", "Close");
			}

			@Override
			public void onAdSkipped(JSONObject extra) {
				//激励广告— 跳过
				Log.i(TAG, "激励广告-跳过");
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnRewardVideoShowCallback", "Skip");
			}
		});
	}

	public String GetPrivacyUrl(String privacyname){
		JSONObject config = ReunionSDK.getPrivacyConfig();
		// optString returns an empty string when the config has no key with that name.
		return config.optString(privacyname);
	}

	public void OpenWebView(String url) {
		//webview配置项(扩展项,可选字段)
		JSONObject options = new JSONObject();
		//webview窗口关闭回调（required）
		ReunionWebViewListener webViewListener = new ReunionWebViewListener() {
			@Override
			public void onSuccess() {
				//open webview
				Log.i(TAG,"WebView打开成功");
			}

			@Override
			public void onBack(JSONObject jsonObject) {
				Log.i(TAG,String.format("关闭WebView, 透传参数 : %s", jsonObject.toString()));
			}
			@Override
			public void onFailed(String error) {
				Log.i(TAG,error);
			}
		};
		int orientation = Orientation.LAND.getOrientation();
		//设置webView加载的url
		ReunionSDK.openWebView(this, url, webViewListener, options);
	}

	public void DoShare(String path,int shareType){
		System.out.println("DoShare Start!!!!!!!!!!!!!!");
		System.out.println("imgPath = "+path);
		// A one-element list holding the requested share type; the image is shared from a file
		// path.
		List<Integer> shareTypes = new ArrayList<>();

		shareTypes.add(shareType);

		// Success sends "0"; failure sends the SDK error text itself as the result.
		ReunionListener shareListener = new ReunionListener() {
			@Override
			public void onSuccess() {
				//分享成功
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnShareCallback", "0");
			}

			@Override
			public void onFailed(String error) {
				//分享失败
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnShareCallback", error);
			}
		};

		//路径分享
		ReunionSDK.shareImg(this, shareListener, false, shareTypes, path);

		System.out.println("DoShare End!!!!!!!!!!!!!!");
	}

	public boolean GetBindTapAccountStatus(){
		// Passes the SDK value through unchanged.
		return ReunionSDK.getBindTapAccountStatus();
	}
	//登录账号绑定Tap玩家信息绑定(调用接口)
	public void BindTapAccount(){
		//游戏Reunion账号绑定TapTap账号方法
		ReunionSDK.bindTapAppAccount(this, new ReunionBindTapAccountListener() {
			// Unity receives "0" on success and "-1" on failure; the failure message is only
			// logged.
			@Override
			public void onSuccess() {
				//绑定成功
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnTapBindAccount", "0");
			}

			@Override
			public void onFailed(String message) {
				//绑定失败
				Log.i(TAG,"Bind Fail ==== "+message);
				UnityPlayer.UnitySendMessage("SdkReceiver", "OnTapBindAccount", "-1");

			}
		});
	}

	public void ShowTapAchievementPage(){
		// The remaining methods pass their arguments straight to the SDK and send nothing back to
		// Unity.
		ReunionSDK.showAchievementPage();
	}

	public void TapReachAchieve(String achiveId){
		ReunionSDK.reachAchieve(achiveId);
	}

	public void TapGrowSteps(String achiveId,int stepsNum){
		ReunionSDK.growSteps(achiveId,stepsNum);
	}

	public void TapMakeSteps(String achiveId,int stepsNum){
		ReunionSDK.makeSteps(achiveId,stepsNum);
	}
}
