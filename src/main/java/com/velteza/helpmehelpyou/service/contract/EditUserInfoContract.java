/*
 * There are two editUserInfo overloads: one sends a user id, info and an image as OkHttp multipart
 * parts, and the other sends six plain strings. The View has a success with no data, a success
 * carrying PhoneUrl, and one shared error callback.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.PhoneUrl;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditUserInfoContract {
	public interface Presenter {
		void editUserInfo(RequestBody userId, RequestBody info, MultipartBody.Part image);

		void editUserInfo(String nickName, String sex, String address, String age, String pass,
                          String select);
		void initData();
	}

	public interface View extends BaseMvpView {
		void onEditUserInfoSuccess();
		void onEditUserInfoImageSuccess(PhoneUrl phoneUrl);
		void onError(String errorMsg);
	}
}
