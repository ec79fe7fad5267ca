// Stand-in for App42's App42CallBack.
package com.shephertz.app42.paas.sdk.android;

public interface App42CallBack {
	void onSuccess(Object pResponse);

	void onException(Exception pException);
}
