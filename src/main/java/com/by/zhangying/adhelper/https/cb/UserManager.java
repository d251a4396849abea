/*
 * Keeps the signed-in user across launches: a login flag and the user as JSON live in
 * SharedPreUtils, with an in-memory UserBean and a "self" map parsed from the ext entry "self".
 * Static request methods hand work to ZYHttpUtil and pass the caller's callback. The protected
 * onSuccess, onError and onLogout update the stored state and send a UserEvent to every live
 * listener. Listeners are held only through WeakReference entries in a shared stack. The singleton
 * starts loading the stored user on a background task when it is first created.
 */
package com.by.zhangying.adhelper.https.cb;

import androidx.annotation.IntDef;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.ZYHttpUtil;
import com.by.zhangying.adhelper.https.entity.UserBean;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.util.SharedPreUtils;
import com.by.zhangying.adhelper.util.ThreadUtil;
import com.google.gson.JsonParseException;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

public class UserManager
{
	private static final String TAG = "UserManager";
	/**
	 * When false, onError does nothing, and a successful update still stores the user but sends no
	 * event.
	 */
	private static AtomicBoolean sAutoManager = new AtomicBoolean(false);
	/**
	 * Used as a plain list. Only weak references are kept, so a listener stays registered only
	 * while the caller holds it strongly.
	 */
	private static Stack<WeakReference<OnUserManagerListener>> sWeakReferencesListeners = new Stack<>();
	/**
	 * The levels are compared with >= in onSuccess. Registration results are stored at level 2 or
	 * higher, and forget results for another account only at level 4.
	 */
	public static final int LOGIN_LEVEL_1_LOGIN = 1;
	public static final int LOGIN_LEVEL_2_REGISTER = 2;
	public static final int LOGIN_LEVEL_3_FORGET = 4;
	private static int sLoginLevel = LOGIN_LEVEL_2_REGISTER;
	private static final String SP_USER_LOGIN = "sp_user_login";
	private static final String SP_USER_DATA = "sp_user_data";

	public static void addOnUserManagerListener(OnUserManagerListener listener)
	{
		if (listener == null) return;
		// Because only a weak reference is stored, lambda and anonymous instances are refused. The
		// error is logged and EXCEPTION_ADD_LISTENER is thrown.
		if (ADUtil.Other.isLambdaOrAnonymousClasses(listener))
		{
			ADUtil.loge(TAG, ADContant.EXCEPTION_ADD_LISTENER.getMessage(), true);
			throw ADContant.EXCEPTION_ADD_LISTENER;
		}
		WeakReference<OnUserManagerListener> reference = findWeakReference(listener);
		// Listeners are matched by identity, so adding the same instance twice keeps one entry.
		if (reference == null || reference.get() == null)
		{
			reference = new WeakReference<>(listener);
			sWeakReferencesListeners.add(reference);
		}
	}

	/**
	 * Both the flag and a loadable user are required. Calling getUser here may itself log the user
	 * off when the stored data is missing.
	 */
	private boolean checkUser()
	{
		return isLogin() && getUser() != null;
	}

	/** 清空用户信息 */
	public static void clear()
	{
		getInstance().doLogout();
	}

	/**
	 * Sets only the flag; the user data must already be written.
	 */
	private void doLogin()
	{
		ADUtil.logi(TAG, "doLogin ");
		SharedPreUtils.getInstance().put(SP_USER_LOGIN, true);
	}

	/** 登出后清空用户数据 */
	private void doLogoff()
	{
		ADUtil.logi(TAG, "doLogoff ");
		SharedPreUtils.getInstance().remove(SP_USER_LOGIN);
		SharedPreUtils.getInstance().remove(SP_USER_DATA);
		mUser = null;
	}

	/** 登出后清空用户数据 */
	private void doLogout()
	{
		ADUtil.logi(TAG, "doLogoff ");
		SharedPreUtils.getInstance().remove(SP_USER_LOGIN);
		SharedPreUtils.getInstance().remove(SP_USER_DATA);
		mUser = null;
	}

	/**
	 * The JSON is written before the login flag is set, so once isLogin() is true, SP_USER_DATA
	 * has already been stored.
	 */
	private void doUpdate(UserBean user)
	{
		ADUtil.logi(TAG, "update ");
		String json = ADContant.getGson().toJson(user);
		SharedPreUtils.getInstance().put(SP_USER_DATA, json);
		mUser = user;
		// The "self" entry of ext holds a JSON string, read from the new user (the login flag may
		// not be set yet). A null parse result falls back to an empty map, so mSelf is never null
		// after an update.
		if ((mSelf = ADContant.getGson().fromJson(user.getExt() == null ? null : (String) user.getExt().get("self"), HashMap.class)) == null)
		{
			mSelf = new HashMap<>();
		}
		doLogin();
	}

	/**
	 * Cleared references are pruned during the search. A cleared match counts as absent, and the
	 * caller then adds a fresh reference.
	 */
	private static WeakReference<OnUserManagerListener> findWeakReference(OnUserManagerListener listener)
	{
		ListIterator<WeakReference<OnUserManagerListener>> iterator = sWeakReferencesListeners.listIterator();
		while (iterator.hasNext())
		{
			WeakReference<OnUserManagerListener> reference = iterator.next();
			OnUserManagerListener registered = reference.get();
			if (registered == null) iterator.remove();
			else if (listener == registered)
			{
				return reference;
			}
		}
		return null;
	}

	/** 忘记密码 */
	public static void forget(String uname, String vcode, String newpswd, final UserCallback callback)
	{
		ZYHttpUtil.getInstance().forget(uname, vcode, newpswd, callback);
	}

	/**
	 * The holder class creates the instance once, the first time it is initialized.
	 */
	public static UserManager getInstance()
	{
		return ADUserHelperInstance.INSTANCE;
	}

	private int getSex()
	{
		// Unboxes the user's Integer sex. It returns 0 when nobody is logged in or the value is
		// null.
		return checkUser() && getUser().getSex() != null ? getUser().getSex() : 0;
	}

	private int getSex(int defaultValue)
	{
		return checkUser() && getUser().getSex() != null ? getUser().getSex() : defaultValue;
	}

	/** 初始化用户信息 */
	private void initializeUser(UserBean user)
	{
		// Only a user with both a uid and a dtoken is stored.
		if (ADUtil.isNotNull(user, user.getUid(), user.getDtoken()))
		{
			onSuccessUpdate(user);
		}
	}

	/** 是否由管理者管理登录信息相关 */
	public static boolean isAutoManager()
	{
		return sAutoManager.get();
	}

	/** 登录 */
	public static void login(String uname, String upswd, final UserCallback callback)
	{
		ZYHttpUtil.getInstance().login(uname, upswd, callback);
	}

	/** 退出登录 */
	public static void logout(String functionName, final BooleanCallback callback)
	{
		// When logged out, the callback gets HTTP_ERROR_NEED_LOGIN at once and no request is made.
		// When logged in, the stored uid, uname and dtoken are sent.
		if (getInstance().isLogin())
		{
			ZYHttpUtil.getInstance().logout(functionName, getInstance().getUID(), getInstance().getUName(), getInstance().getDToken(), callback);
		}
		else if (callback != null)
		{
			callback.onIError(ADContant.HTTP_ERROR_NEED_LOGIN, ADContant.EXCEPTION_ERROR_NEED_LOGIN);
		}
	}

	/** 注销账号, 结果以文字回调: 网络错误到onError, 服务端拒绝到onFailer */
	public static void logout(String pwd, final LogoutListener listener)
	{
		// pwd is passed on as the functionName argument of the BooleanCallback overload.
		logout(pwd, new BooleanCallback()
		{
			@Override
			public void onSuccess(Boolean data)
			{
				// The Boolean result is handed on as text, for example "true".
				listener.onSuccess(String.valueOf(data));
			}

			@Override
			public void onError(int code, Throwable t)
			{
				// Only HTTP_ERROR_NETWORK goes to onError. Every other code, including the
				// not-logged-in error, goes to onFailer.
				if (code == ADContant.HTTP_ERROR_NETWORK) listener.onError(t.getMessage());
				else listener.onFailer(t.getMessage());
			}
		});
	}

	public interface LogoutListener
	{
		void onError(String err);

		void onFailer(String err);

		void onSuccess(String msg);
	}

	/** 收到服务端错误后清空用户数据 */
	protected static void onError(int code, Throwable t)
	{
		if (sAutoManager.get())
		{
			ADUtil.logi(TAG, "onError " + code + " " + t.getMessage());
			// Codes from 4000 up clear the stored user and send a logged-out event that carries
			// the code and throwable. A code of 3999, for example, is only logged.
			if (code >= 4000)
			{
				onErrorLogoffUpdate(code, t);
			}
		}
	}

	/** 清空用户数据并通知注销事件 */
	private static void onErrorLogoffUpdate(int code, Throwable t)
	{
		// The event has login false and keeps the error code. logoff() passes code 0 with an
		// Exception whose message is "logoff".
		getInstance().doLogoff();
		sendEvent(new UserEvent(false, code, t));
	}

	/** 收到登出Success后调用数据清空 */
	protected static void onLogout(Boolean isLogout)
	{
		getInstance().doLogout();
		sendEvent(new UserEvent(false));
	}

	/** 收到登录或忘记Success后调用数据更新 */
	protected static void onSuccess(String tag, UserBean userBean)
	{
		// Switching on a String throws NullPointerException when tag is null. Unknown tags change
		// nothing.
		switch (tag)
		{
			case ADContant.TAG_LOGIN:
			case ADContant.TAG_INFO:
				onSuccessUpdate(userBean);
				break;
			case ADContant.TAG_REGISTER:
				if (sLoginLevel >= LOGIN_LEVEL_2_REGISTER)
				{
					onSuccessUpdate(userBean);
				}
				break;
			case ADContant.TAG_FORGET:
				// A forget result for the currently logged-in uid always refreshes the user. For
				// another uid at the default level 2, the current user is kept.
				if (getInstance().isLogin() && getInstance().getUID().equals(userBean.getUid()))
				{
					onSuccessUpdate(userBean);
				}
				else if (sLoginLevel >= LOGIN_LEVEL_3_FORGET)
				{
					onSuccessUpdate(userBean);
				}
				break;
			default:
				break;
		}
	}

	/** 收到登录或忘记Success后调用数据更新 */
	private static void onSuccessUpdate(final UserBean userBean)
	{
		ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>()
		{
			@Override
			protected Void doInBackground()
			{
				getInstance().doUpdate(userBean);
				return null;
			}

			@Override
			protected void onPostExecute(Void result)
			{
				if (sAutoManager.get())
				{
					ADUtil.logi(TAG, "onSuccess refresh");
					sendEvent(new UserEvent(Boolean.TRUE));
				}
			}
		});
	}

	/** 注册 */
	public static void register(String uname, String upswd, String vcode, final UserCallback callback)
	{
		register(uname, upswd, vcode, null, null, callback);
	}

	/** 注册 */
	public static void register(String uname, String upswd, String vcode, String nickname, final UserCallback callback)
	{
		register(uname, upswd, vcode, nickname, null, callback);
	}

	/** 注册 */
	private static void register(String uname, String upswd, String vcode, String nickname, Integer sex, final UserCallback callback)
	{
		// The overloads funnel here. Only uname, upswd, vcode and nickname go to the request.
		ZYHttpUtil.getInstance().register(uname, upswd, vcode, nickname, callback);
	}

	/** 注销 */
	public static void removeOnUserManagerListener(OnUserManagerListener listener)
	{
		if (listener == null) return;
		// Removes the first reference whose listener is this instance, and prunes cleared
		// references met on the way.
		ListIterator<WeakReference<OnUserManagerListener>> iterator = sWeakReferencesListeners.listIterator();
		while (iterator.hasNext())
		{
			WeakReference<OnUserManagerListener> reference = iterator.next();
			OnUserManagerListener registered = reference.get();
			if (registered == null) iterator.remove();
			else if (listener == registered)
			{
				iterator.remove();
				break;
			}
		}
	}

	/** 发送自定义事件给Listener */
	public static void sendCustomEvent(String custom)
	{
		// The event takes its login value from the current flag, and its code is 1 when logged in,
		// otherwise 0.
		sendEvent(new UserEvent(custom));
	}

	/**
	 * Cleared references are pruned while dispatching. The walk goes over a copy, so a listener
	 * may add or remove listeners inside onUserEvent, and listeners may be added while another
	 * thread dispatches.
	 */
	private static void sendEvent(UserEvent event)
	{
		for (WeakReference<OnUserManagerListener> referenceListener : new ArrayList<>(sWeakReferencesListeners))
		{
			OnUserManagerListener listener = referenceListener.get();
			// Removes the reference from the live stack, not from the copy being walked.
			if (listener == null) sWeakReferencesListeners.remove(referenceListener);
			else listener.onUserEvent(event);
		}
	}

	/** 请求忘记验证码 */
	public static void sendForgetCode(String uname, final StringCallback callback)
	{
		// The two code requests differ only in the first argument: 1 here and 0 for registration.
		ZYHttpUtil.getInstance().sendCode(1, uname, callback);
	}

	/** 请求注册验证码 */
	public static void sendRegisterCode(String uname, final StringCallback callback)
	{
		ZYHttpUtil.getInstance().sendCode(0, uname, callback);
	}

	/** 开启或关闭登录信息自动管理 */
	public static void setAutoManager(boolean autoManager)
	{
		// Uses level 2, so registration results update the user and forget results for other
		// accounts do not.
		setAutoManager(autoManager, LOGIN_LEVEL_2_REGISTER);
	}

	/** 开启或关闭登录信息自动管理
	 * @param loginLevel 注册或忘记密码成功时是否更新用户数据的级别 */
	public static void setAutoManager(boolean autoManager, @LOGIN_LEVEL_ int loginLevel)
	{
		ADUtil.logi(TAG, "setAutoManager " + autoManager + " " + loginLevel);
		// The level is stored before the flag.
		sLoginLevel = loginLevel;
		sAutoManager.set(autoManager);
	}

	/**
	 * Uploads the file with the stored uid and dtoken and returns the server's string. Unlike
	 * userIcon, it does not change the user's profile.
	 */
	public static void upload(File file, final StringCallback callback)
	{
		if (getInstance().isLogin())
		{
			ZYHttpUtil.getInstance().uploadIcon(file, getInstance().getUID(), getInstance().getDToken(), callback);
		}
		else if (callback != null)
		{
			callback.onIError(ADContant.HTTP_ERROR_NEED_LOGIN, ADContant.EXCEPTION_ERROR_NEED_LOGIN);
		}
	}

	/** 上传图片并将返回的地址更新用户信息 */
	public static void userIcon(File icon, final UserCallback userCallback)
	{
		if (getInstance().isLogin())
		{
			// Runs in two steps. The returned string becomes the icon in a userInfo request, and
			// upload errors reach userCallback with their original code.
			ZYHttpUtil.getInstance().uploadIcon(icon, getInstance().getUID(), getInstance().getDToken(), new StringCallback()
			{
				@Override
				public void onError(int code, Throwable t)
				{
					if (userCallback != null)
					{
						userCallback.onIError(code, t);
					}
				}

				@Override
				public void onSuccess(String callbackData)
				{
					userIcon(callbackData, userCallback);
				}
			});
		}
		else if (userCallback != null)
		{
			userCallback.onIError(ADContant.HTTP_ERROR_NEED_LOGIN, ADContant.EXCEPTION_ERROR_NEED_LOGIN);
		}
	}

	/** 更新用户头像地址 */
	public static void userIcon(String icon, final UserCallback userCallback)
	{
		userInfo(null, null, icon, userCallback);
	}

	/** 更新用户信息拓展内容 */
	public static void userInfo(Map<String, Object> ext, final UserCallback callback)
	{
		userInfo(ext, null, null, callback);
	}

	public static void userInfo(final UserCallback callback)
	{
		// With every field null, the request carries only the uid and dtoken.
		userInfo(null, null, null, callback);
	}

	/** 更新昵称 */
	public static void userNickname(String nickname, final UserCallback userCallback)
	{
		userInfo(null, nickname, null, userCallback);
	}

	/** 只更新你想更新的项目,不更新的项目传null */
	public static void userInfo(Map<String, Object> ext, String nickname, String icon, final UserCallback callback)
	{
		if (getInstance().isLogin())
		{
			ZYHttpUtil.getInstance().userInfo(ext, nickname, icon, getInstance().getUID(), getInstance().getDToken(), callback);
		}
		else if (callback != null)
		{
			callback.onIError(ADContant.HTTP_ERROR_NEED_LOGIN, ADContant.EXCEPTION_ERROR_NEED_LOGIN);
		}
	}

	public String getDToken()
	{
		// The string getters return "" when nobody is logged in. The map getters return null.
		return checkUser() ? getUser().getDtoken() : "";
	}

	/** 获取用户信息拓展内容 */
	public Map<String, Object> getExt()
	{
		return checkUser() ? getUser().getExt() : null;
	}

	public Object getExt(String key)
	{
		// Returns null when nobody is logged in or the user has no ext map.
		return getExt() == null ? null : getUser().getExt().get(key);
	}

	public Object getExt(String key, Object defaultValue)
	{
		return getExt() == null || getUser().getExt().get(key) == null ? defaultValue : getUser().getExt().get(key);
	}

	public boolean getExtBoolean(String key)
	{
		return getExtBoolean(key, false);
	}

	/**
	 * A Boolean is returned as is, and a number is true when its int value is nonzero, so 0.5
	 * gives false. Strings such as "true" fall back to defaultValue.
	 */
	public boolean getExtBoolean(String key, boolean defaultValue)
	{
		Object value = getExt(key);
		if (value != null)
		{
			if (value instanceof Boolean) return (Boolean) value;
			if (value instanceof Number) return ((Number) value).intValue() != 0;
		}
		return defaultValue;
	}

	public double getExtDouble(String key)
	{
		return getExtDouble(key, 0);
	}

	/**
	 * Only numbers are converted. Gson reads untyped JSON numbers as Double, so every numeric ext
	 * value arrives here as a Double.
	 */
	public double getExtDouble(String key, double defaultValue)
	{
		Object value = getExt(key);
		if (value != null)
		{
			if (value instanceof Number) return ((Number) value).doubleValue();
		}
		return defaultValue;
	}

	public float getExtFloat(String key)
	{
		return getExtFloat(key, 0);
	}

	public float getExtFloat(String key, float defaultValue)
	{
		Object value = getExt(key);
		if (value != null)
		{
			if (value instanceof Number) return ((Number) value).floatValue();
		}
		return defaultValue;
	}

	public int getExtInt(String key)
	{
		return getExtInt(key, 0);
	}

	/**
	 * Converts with Number.intValue, so a stored 3.9 gives 3.
	 */
	public int getExtInt(String key, int defaultValue)
	{
		Object value = getExt(key);
		if (value != null)
		{
			if (value instanceof Number) return ((Number) value).intValue();
		}
		return defaultValue;
	}

	public long getExtLong(String key)
	{
		return getExtLong(key, 0);
	}

	public long getExtLong(String key, long defaultValue)
	{
		Object value = getExt(key);
		if (value != null)
		{
			if (value instanceof Number) return ((Number) value).longValue();
		}
		return defaultValue;
	}

	public String getExtString(String key)
	{
		return getExtString(key, "");
	}

	/**
	 * A number is turned into text with toString, so a Double 5 gives "5.0". A Boolean gives
	 * defaultValue.
	 */
	public String getExtString(String key, String defaultValue)
	{
		Object value = getExt(key);
		if (value != null)
		{
			if (value instanceof String) return (String) value;
			if (value instanceof Number) return value.toString();
		}
		return defaultValue;
	}

	/** 获取头像地址 */
	public String getIcon()
	{
		return checkUser() ? getUser().getIcon() : "";
	}

	/** 获取昵称 */
	public String getNickname()
	{
		return checkUser() ? getUser().getNickname() : "";
	}

	public String getNickname(String defaultValue)
	{
		// An empty nickname also yields defaultValue.
		return checkUser() && !ADUtil.isEmpty(getUser().getNickname()) ? getUser().getNickname() : defaultValue;
	}

	/** 获取用户的Self内容, 未登录时返回null */
	public Map<String, Object> getSelf()
	{
		return checkUser() ? mSelf : null;
	}

	public Object getSelf(String key)
	{
		return getSelf() == null ? null : mSelf.get(key);
	}

	public Object getSelf(String key, Object defaultValue)
	{
		return getSelf() == null || mSelf.get(key) == null ? defaultValue : mSelf.get(key);
	}

	public boolean getSelfBoolean(String key)
	{
		return getSelfBoolean(key, false);
	}

	/**
	 * The self readers follow the same conversion rules as the ext readers above.
	 */
	public boolean getSelfBoolean(String key, boolean defaultValue)
	{
		Object value = getSelf(key);
		if (value != null)
		{
			if (value instanceof Boolean) return (Boolean) value;
			if (value instanceof Number) return ((Number) value).intValue() != 0;
		}
		return defaultValue;
	}

	public double getSelfDouble(String key)
	{
		return getSelfDouble(key, 0);
	}

	public double getSelfDouble(String key, double defaultValue)
	{
		Object value = getSelf(key);
		if (value != null)
		{
			if (value instanceof Number) return ((Number) value).doubleValue();
		}
		return defaultValue;
	}

	public float getSelfFloat(String key)
	{
		return getSelfFloat(key, 0);
	}

	public float getSelfFloat(String key, float defaultValue)
	{
		Object value = getSelf(key);
		if (value != null)
		{
			if (value instanceof Number) return ((Number) value).floatValue();
		}
		return defaultValue;
	}

	public int getSelfInt(String key)
	{
		return getSelfInt(key, 0);
	}

	public int getSelfInt(String key, int defaultValue)
	{
		Object value = getSelf(key);
		if (value != null)
		{
			if (value instanceof Number) return ((Number) value).intValue();
		}
		return defaultValue;
	}

	public long getSelfLong(String key)
	{
		return getSelfLong(key, 0);
	}

	public long getSelfLong(String key, long defaultValue)
	{
		Object value = getSelf(key);
		if (value != null)
		{
			if (value instanceof Number) return ((Number) value).longValue();
		}
		return defaultValue;
	}

	public String getSelfString(String key)
	{
		return getSelfString(key, "");
	}

	public String getSelfString(String key, String defaultValue)
	{
		Object value = getSelf(key);
		if (value != null)
		{
			if (value instanceof String) return (String) value;
			if (value instanceof Number) return value.toString();
		}
		return defaultValue;
	}

	/** 获取用户ID */
	public String getUID()
	{
		return checkUser() ? getUser().getUid() : "";
	}

	/** 获取用户名 */
	public String getUName()
	{
		return checkUser() ? getUser().getUname() : "";
	}

	/**
	 * Loaded lazily from SP_USER_DATA by getUser, and replaced by doUpdate.
	 */
	private UserBean mUser;
	/**
	 * Parsed from the ext entry "self". doUpdate always sets it to a map.
	 */
	private Map<String, Object> mSelf;

	/** 获取所有用户信息, 如果返回null则用户未登录 */
	public UserBean getUser()
	{
		ADUtil.logi(TAG, "getUser ");
		if (mUser == null && isLogin())
		{
			String json = SharedPreUtils.getInstance().getString(SP_USER_DATA);
			// A set flag with empty data, or with the text "null", counts as broken. The user is
			// logged off and a logged-out event with code 0 is sent.
			if (!ADUtil.isEmpty(json) && !"null".equals(json))
			{
				try
				{
					if ((mUser = ADContant.getGson().fromJson(json, UserBean.class)) == null)
					{
						ADUtil.logi(TAG, "getUser error sp is empty");
						onErrorLogoffUpdate(0, new Exception("logoff"));
					}
					else
					{
						// mUser is already assigned, so the getExtString chain sees a cached user
						// and does not come back into the loading branch.
						json = getExtString("self");
						if (ADUtil.isNotNull(mUser.getExt(), json))
						{
							mSelf = ADContant.getGson().fromJson(json, HashMap.class);
						}
						else
						{
							mSelf = new HashMap<>();
						}
					}
				}
				catch (JsonParseException e)
				{
					// A parse failure leaves mUser null and the flag set, so the next call tries
					// the read again.
					e.printStackTrace();
					ADUtil.logi(TAG, "getUser error " + e.getMessage());
				}
			}
			else
			{
				ADUtil.logi(TAG, "getUser error sp is empty");
				onErrorLogoffUpdate(0, new Exception("logoff"));
			}
		}
		return mUser;
	}

	/** 登录判断 */
	public boolean isLogin()
	{
		// Reads only the stored flag, not whether a user object can be loaded.
		return SharedPreUtils.getInstance().getBoolean(SP_USER_LOGIN, false);
	}

	/** 主动注销用户信息, 与服务器无接口交互 */
	public void logoff()
	{
		// Clears local data and notifies listeners without any server request.
		onErrorLogoffUpdate(0, new Exception("logoff"));
	}

	public void login(UserBean userBean)
	{
		// Stores the given bean directly, with no server check. The event is sent only under auto
		// management.
		onSuccessUpdate(userBean);
	}

	/** 创建基于当前Self的编辑器 */
	public NewSelf newSelf()
	{
		// When logged in, the editor wraps the cached self map itself, so put, remove and clear
		// take effect on it right away. When logged out, it gets a new empty map.
		return new NewSelf(getSelf());
	}

	public interface OnUserManagerListener
	{
		void onUserEvent(UserEvent user);
	}

	public static class NewSelf
	{
		private Map<String, Object> mSelf;

		/** 返回编辑后的Self */
		public Map<String, Object> build()
		{
			// Returns the same map the editor changed, not a copy.
			return mSelf;
		}

		/** 清空整个Self */
		public NewSelf clear()
		{
			mSelf.clear();
			return this;
		}

		/** 存入数据 */
		public NewSelf put(String key, Object value)
		{
			mSelf.put(key, value);
			return this;
		}

		/** 删除数据 */
		public NewSelf remove(String key)
		{
			mSelf.remove(key);
			return this;
		}

		private NewSelf(Map<String, Object> self)
		{
			mSelf = self == null ? new HashMap<>() : self;
		}
	}

	/**
	 * Carries one of three kinds of event: a login change, an error logoff with code and
	 * throwable, or a custom string.
	 */
	public static class UserEvent
	{
		public UserEvent()
		{
		}

		private int code;
		/** 自定义事件 */
		private String custom;
		/** 登录或注销事件 */
		private boolean login;
		/** 事件产生的错误Throwable */
		private Throwable tr;

		public int getCode()
		{
			return code;
		}

		public String getCustom()
		{
			return custom;
		}

		public Throwable getTr()
		{
			return tr;
		}

		public boolean isLogin()
		{
			return login;
		}

		public void setCode(int code)
		{
			this.code = code;
		}

		public void setCustom(String custom)
		{
			this.custom = custom;
		}

		public void setLogin(boolean login)
		{
			this.login = login;
		}

		public void setTr(Throwable tr)
		{
			this.tr = tr;
		}

		public UserEvent(String custom)
		{
			this.custom = custom;
			// The assignment stores the current flag in login. When it is true, code becomes 1.
			if (login = UserManager.getInstance().isLogin()) code = 1;
		}

		public UserEvent(boolean login)
		{
			this.login = login;
			// A logged-in event has code 1; a logged-out one keeps code 0.
			if (login) code = 1;
		}

		public UserEvent(boolean login, int code, Throwable tr)
		{
			this.login = login;
			this.code = code;
			this.tr = tr;
		}
	}

	private UserManager()
	{
		// Loads the stored user in the background. If the stored data is broken, this can already
		// send a logoff event.
		ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>()
		{
			@Override
			protected Void doInBackground()
			{
				getUser();
				return null;
			}
		});
	}

	/**
	 * The annotation is kept only in source, for lint checks on setAutoManager's level argument.
	 */
	@IntDef({LOGIN_LEVEL_1_LOGIN, LOGIN_LEVEL_2_REGISTER, LOGIN_LEVEL_3_FORGET})
	@Retention(RetentionPolicy.SOURCE)
	public @interface LOGIN_LEVEL_
	{
	}

	/** 单例持有 */
	private static class ADUserHelperInstance
	{
		private static final UserManager INSTANCE = new UserManager();
	}
}
