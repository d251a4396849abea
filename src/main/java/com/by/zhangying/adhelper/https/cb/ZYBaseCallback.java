/*
 * Turns ICallback's onI* calls into onError and onSuccess. Network failures map to
 * HTTP_ERROR_NETWORK, so subclasses handle one error method with a code.
 */
package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.impl.ICallback;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;

public abstract class ZYBaseCallback<T> extends IDisposableObserver<T> implements ICallback<T>
{
	@Override
	public void onIError(int code, Throwable t)
	{
		onError(code, t);
	}

	@Override
	public void onINetError(Throwable t)
	{
		onError(ADContant.HTTP_ERROR_NETWORK, t);
	}

	@Override
	public void onISuccess(T value)
	{
		onSuccess(value);
	}

	public ZYBaseCallback()
	{
		super();
	}

	public ZYBaseCallback(String result)
	{
		super(result);
	}
}
