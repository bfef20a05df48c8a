/*
 * Forwards a coordinate lookup to LocationModel.getPoiName and relays each success or error result
 * unchanged to the view callback passed to the constructor.
 */
package com.velteza.helpmehelpyou.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.bean.event.LocationCallBack;
import com.velteza.helpmehelpyou.model.LocationModel;

public class LocationPresenter {
    private LocationCallBack mView;

    public LocationPresenter(LocationCallBack mView) {
        this.mView = mView;
    }

    public void getData(final Context context, final String latitude, final String longitude){

        // These relays run on the thread of LocationModel's task, so the view receives them on
        // that thread as well.
        LocationModel.getPoiName(context, latitude, longitude, new LocationCallBack() {
            @Override
            public void LocatioSuccess(String poiName) {
                mView.LocatioSuccess(poiName);
            }

            @Override
            public void LocatioError(String message) {
                mView.LocatioError(message);
            }
        });
    }
}
